/*
 * Shows one course in a window with a read-only HTML pane and five buttons. sloz builds the frame
 * at the course list window's position and fills the pane from the file chosen there. A .krz file
 * is a text descriptor whose lines give the title, five flags and the page, test and attachment
 * file names, and its motivation page is shown first; any other file is itself loaded as the page.
 * actionPerformed handles the buttons, which switch pages, go back to the list window, open
 * attachments or change opacity. Several fields are static, so they are shared class-wide rather
 * than held per window.
 */
package hlavni;

import com.sun.awt.AWTUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Listens to its own buttons, which sloz registers, so every click arrives at actionPerformed
 * keyed by its action command.
 */
public class OknoKurzProh implements ActionListener  {
      
    /**
     * Its title Hlavni is replaced in sloz by the file name, then by the course title for a .krz
     * file.
     */
    JFrame kurzyPrOkno = new JFrame("Hlavni" );
    
    JButton tlPlus = new JButton();
    JButton tlMinus = new JButton();
    JButton tlMotVyk = new JButton();
    JButton tlPrilohy = new JButton("Přílohy");
    JButton tlZpet = new JButton("Zpět");
    /**
     * Paths are relative to the working directory; ImageIcon does not throw when a file is
     * missing, and the button just shows no image.
     */
    ImageIcon iZrus=new ImageIcon("Ico/zrus.png");
    ImageIcon iplus=new ImageIcon("Ico/+.png");
    ImageIcon iminus=new ImageIcon("Ico/-.png");
    ImageIcon ipriloh=new ImageIcon("Ico/priloh.png");
    ImageIcon ivyklad=new ImageIcon("Ico/vyklad.png");
    ImageIcon imotiv=new ImageIcon("Ico/motiv.png");
    /**
     * Read-only viewer whose pages are loaded by URL with setPage; SP1 wraps it so long pages
     * scroll.
     */
    JEditorPane EP1 = new JEditorPane();
    JScrollPane SP1 = new JScrollPane(EP1);
    /**
     * Width, height and position of this window, copied just before the attachments window is
     * opened.
     */
    public static int sirka,vyska,polx,poly;
    /**
     * One flag per character of the third line of a .krz file, true only where that character is
     * 1.
     */
    public static boolean[] obs=new boolean[5];
    /**
     * Checked and reset to false after the attachments window is shown; when true, this window is
     * hidden.
     */
    public static boolean otvtest=false;
    public static String nazevK;
    /**
     * Files named on lines six, seven and eight of the .krz file, relative to its folder; they are
     * only built here, not opened.
     */
    public static File vstest,vystest,prlist;
    /**
     * kurzHTML is set only for a non-.krz file, and motivace and vyklad only for a .krz file; each
     * stays null when its step fails.
     */
    URL kurzHTML,motivace,vyklad;
    String line;
    
     public void setvisible(boolean visible) {kurzyPrOkno.setVisible(visible);}
    
     /**
      * Has to run before the window is used: it loads the page, registers the button listeners,
      * lays out and shows the frame, and makes closing the frame end the program.
      */
     public void sloz() {

 
         kurzyPrOkno.setTitle(OknoKurzy.mujFile.getName()); 
         
         
         // pack sizes the frame from this, so the window opens at 635 by 450 where the list window
         // stood.
         kurzyPrOkno.setPreferredSize( new Dimension (635,450) );
         kurzyPrOkno.setLocation(OknoKurzy.kurzyOkno.getLocation());
         // Fixed size while it is built; made resizable only after it is shown.
         kurzyPrOkno.setResizable(false);
         
         // Motivation is the first page, so the button starts labelled Výklad, the page its click
         // will show.
         tlMotVyk.setActionCommand("mot/vyk"); 
         tlMotVyk.setLabel("Výklad");
         tlMotVyk.setIcon(ivyklad);
   
         tlPlus.addActionListener(this);
         tlMinus.addActionListener(this);
         tlMotVyk.addActionListener(this);
      
         tlPrilohy.addActionListener(this);
         tlZpet.addActionListener(this);
         
         // The spaces are part of the commands, and actionPerformed compares exact strings. tlZpet
         // gets no command, so its command is its text Zpět.
         tlPlus.setActionCommand("   +    ");
         tlMinus.setActionCommand("   -    ");
         tlPrilohy.setActionCommand("Přílohy ");
      
         tlPlus.setIcon(iplus);
         tlMinus.setIcon(iminus);
         tlPrilohy.setIcon(ipriloh);
         tlZpet.setIcon(iZrus);
        
         
        // Start fully opaque so the + and - buttons step down and up from 1.0.
        AWTUtilities.setWindowOpacity(kurzyPrOkno, 1.0f);
        kurzyPrOkno.setAlwaysOnTop( true );
        EP1.setEditable(false); 
        
       
        
              // The suffix test is case sensitive, so only a name ending exactly in .krz is read
              // as a descriptor; the explanation and attachment buttons are enabled only in this
              // branch.
              if (OknoKurzy.cesta.endsWith(".krz")) {  tlMotVyk.setEnabled(true);   tlPrilohy.setEnabled(true);   
           
                                            // Try-with-resources closes the reader even when
                                            // parsing throws.
                                            try (BufferedReader br = new BufferedReader( new FileReader( OknoKurzy.mujFile ))) {
                                                 
                                                 // Line one is the course title, kept in static
                                                 // nazevK for later page titles.
                                                 nazevK=br.readLine(); kurzyPrOkno.setTitle(nazevK); 
                                              
                                                 // Line two is read and discarded; line three holds
                                                 // the flags.
                                                 line=br.readLine(); 
                                                 line=br.readLine(); 
                                                  
                                                      for (int i=0;i<5;i++) {           
                                                                              // Exactly 1 gives true and any other character
                                                                              // false, e.g. 10110 sets flags 0, 2 and 3.
                                                                              if (line.substring(i, i+1).equals("1")) obs[i]=true;
                                                                              else obs[i]=false; 
                                                                           }; 
                                               
                                                 line=br.readLine(); 
                                                 // Names are joined to the .krz folder with a
                                                 // slash, e.g. folder kurz and line mot.html give
                                                 // kurz/mot.html.
                                                 motivace = new File(OknoKurzy.mujFile.getParent()+"/"+line).toURI().toURL(); 
                                                 // Line five names the explanation page, shown by the
                                                 // mot/vyk button.
                                                 line=br.readLine(); 
                                                 vyklad = new File(OknoKurzy.mujFile.getParent()+"/"+line).toURI().toURL(); 
                                                 // Lines six to eight name the two test files and the
                                                 // attachment list; if the file ends early, readLine
                                                 // returns null and the name becomes the text null
                                                 // with no error raised here.
                                                 line=br.readLine(); 
                                                 vstest=new File(OknoKurzy.mujFile.getParent()+"/"+line);
                                                 line=br.readLine(); 
                                                 vystest=new File(OknoKurzy.mujFile.getParent()+"/"+line);
                                                 line=br.readLine(); 
                                                 prlist=new File(OknoKurzy.mujFile.getParent()+"/"+line);
                                                 } 
                                               
                                            // A missing or short third line throws a RuntimeException, reported the same way.
                                            catch ( IOException | RuntimeException e ) { new Errs("Nepodařilo se číst z vybraného souboru! \n"+OknoKurzy.mujFile.toString(), "Chyba!");
                                                             System.err.println("Nepodařilo se číst z uvedeného souboru"); }
                                          
                                             
                                            
                                             // motivace is null when reading stopped before its
                                             // page was set, and then only an error dialog is
                                             // shown and the pane stays empty.
                                             if (motivace !=null)  
                                               { try {  EP1.setPage(motivace);
        
                                               // Set only after the page loaded, so a failed load
                                               // keeps the plain course title.
                                               kurzyPrOkno.setTitle(nazevK+" - Motivace");}
                                                     
                                               catch (IOException e){ new Errs("Soubor je pravděpodobně poškozený! \n"+motivace.toString(), "Chyba!");
                                                             System.err.println("Poškozený soubor: " +motivace);}
                                               }
                                              else new Errs("Nepodařilo se otervřít soubor s motivací","Chyba!");
                                               
                                            }
                                         
  else  {  tlMotVyk.setEnabled(false); tlPrilohy.setEnabled(false);   
  
        
                 // A non-.krz file is itself the page; the explanation and attachment buttons were
                 // disabled just above.
                 try {kurzHTML = OknoKurzy.mujFile.toURI().toURL();
                 } catch ( IOException e ) { new Errs("Nepodařilo se číst z vybraného souboru! \n"+OknoKurzy.mujFile.toString(), "Chyba!");
                                             System.out.println("Soubor se nepodařilo otevřít.");
                                         
                                             }
                
                 // Null only when the URL could not be formed above.
                 if (kurzHTML != null ) {
                    try {EP1.setPage(kurzHTML);}
                 catch (IOException e){ new Errs("Soubor je pravděpodobně poškozený! \n"+kurzHTML.toString(), "Chyba!");
                                            System.err.println("Poškozený soubor: " +kurzHTML);
                                           
                 }}
                 else new Errs("Vybraný soubor je prázdný!", "Chyba!");
              
              }   
                  
        SP1.setViewportView(EP1);
        // Scroll bars appear only when the page is larger than the pane.
        SP1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        SP1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
       
        // GroupLayout needs every component in both the horizontal and the vertical group, or it
        // fails at layout time.
        GroupLayout layout = new GroupLayout(kurzyPrOkno.getContentPane());
        kurzyPrOkno.getContentPane().setLayout(layout);
       
          
      
        // Buttons sit in one row under the text pane; the pane takes any extra space, and tlMotVyk,
        // tlPrilohy and tlZpet stay 115 wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(SP1, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(tlPlus)
                       .addGap(1, 1, 1)
                        .addComponent(tlMinus)
                        .addGap(25, 25, 25)
                        .addComponent(tlMotVyk, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(tlPrilohy, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)  
                        .addComponent(tlZpet, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The pane sits above an 18-pixel gap and takes all extra height; the buttons share one
        // row 32 pixels high.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(SP1, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                   .addComponent(tlMotVyk, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                       .addComponent(tlPrilohy, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                   
                      .addComponent(tlZpet, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                       .addComponent(tlPlus, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                       .addComponent(tlMinus, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            
        );
        
    
        
        
        
 
           // pack must follow the layout so the preferred size and groups are applied before the
           // frame is shown.
           kurzyPrOkno.pack();
           
           kurzyPrOkno.setVisible(true);
           kurzyPrOkno.setResizable(true);
           
         
          
        
           // Closing this frame ends the whole program through System.exit, not just this window;
           // Zpět is the way back to the list.
           kurzyPrOkno.addWindowListener( new WindowAdapter() {
                                      public void windowClosing(WindowEvent we) { 
                                          System.exit(0);}});
           
     
     }


@Override

  
public void actionPerformed(ActionEvent e) {

 
// Each command has its own if, and the strings must match the commands set in sloz, spaces
// included.
String command = e.getActionCommand();
 

  // Hides this window and shows the list window where this one stood; any exception is ignored.
  if (command.equals("Zpět")) { try {kurzyPrOkno.setVisible(false); OknoKurzy.kurzyOkno.setLocation(kurzyPrOkno.getLocation());  OknoKurzy.kurzyOkno.setVisible(true);  }                                              
                                  catch(Exception e1){} }   
  
   // Toggles the page: on Výklad it loads vyklad and relabels the button Motivace, and the
   // reverse; a failed load only prints to standard error, and the label still flips.
   if (command.equals("mot/vyk")) { try {if (tlMotVyk.getLabel() == "Výklad") 
                                             {tlMotVyk.setLabel ("Motivace"); tlMotVyk.setIcon(imotiv);
                                         
                                            
                                             if (vyklad !=null)  
                                               { try {  EP1.setPage(vyklad); kurzyPrOkno.setTitle(nazevK+" - Výklad");}
                                               
                                               catch (IOException be){ System.err.println("Poškozený soubor: " +vyklad);}
                                               } else System.err.println("Soubor se nepodařilo otevřít");
                                          }
                          else if (tlMotVyk.getLabel() == "Motivace") 
                                     {tlMotVyk.setLabel ("Výklad"); tlMotVyk.setIcon(ivyklad);
 
                                           if (motivace !=null)  
                                               { try {  EP1.setPage(motivace); kurzyPrOkno.setTitle(nazevK+" - Motivace");}
                                               
                                                     catch (IOException be){ System.err.println("Poškozený soubor: " +motivace);}
                                               } else System.err.println("Soubor se nepodařilo otevřít");
                                     } 
                                     } //try
                                  
                                  
                                 catch(Exception e1){} }
                             
  
   // The geometry fields are filled before OknoPrilohy is created and shown; any exception becomes
   // a dialog naming the attachment list file.
   if (command.equals("Přílohy ")) {  { try {
                                             sirka=kurzyPrOkno.getSize().width;
                                             vyska=kurzyPrOkno.getSize().height;
                                             polx=kurzyPrOkno.getLocation().x;
                                             poly=kurzyPrOkno.getLocation().y;
                                             OknoPrilohy prilohy = new OknoPrilohy(); prilohy.zobraz();
                                         // If otvtest is true once zobraz returns, this window is
                                         // hidden and the flag reset so it does not carry over.
                                         if (otvtest) {kurzyPrOkno.setVisible(false); otvtest=false;} 
                                     }     
                                  catch(Exception e1){ new Errs("Nepodařilo se otevřít přílohy kurzu! \n"+prlist, "Chyba!"); } }
                              }    
                              
 
 
 
  // Raises opacity by 0.1 only from 0.9 or below, so it stays at about 1.0 at most, e.g. 0.5
  // becomes 0.6; errors are ignored.
  if (command.equals("   +    ")) {{ try {float i; if (( i=AWTUtilities.getWindowOpacity( kurzyPrOkno))<=0.9) 
                                    AWTUtilities.setWindowOpacity(kurzyPrOkno, i+0.1f);
                                  }     
                                  catch(Exception e1){} }
                              }  

  // Lowers opacity by 0.1 only from 0.2 or above, so the window stays at least about 0.1 opaque
  // and never vanishes.
  if (command.equals("   -    ")) { {try {float i; if (( i=AWTUtilities.getWindowOpacity( kurzyPrOkno))>=0.2)
                                     AWTUtilities.setWindowOpacity(kurzyPrOkno, i-0.1f);
                                  }      
                                  catch(Exception e1){} }
                      
                              } 
 
 
 } // END actionPerformed
   } // END
