package hlavni;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class CmdExec
{  
    public CmdExec(String cesta)
    {    
          // Any failure, such as an unsupported desktop or a file with no associated application,
          // shows the dialog.
          try  {  Desktop desktop = Desktop.getDesktop();
          
          try {
          
               desktop.open(new File(cesta));

          }  catch (IOException ioe) {ioe.printStackTrace();
               new Errs("Nepodařilo se otevřít vybraný soubor! \n" + cesta, "Chyba!");}
          
        }catch (Exception err) {
            new Errs("Nepodařilo se otevřít vybraný soubor! \n" + cesta, "Chyba!");
          System.out.println("EXEC failed: " + err.toString());
    	  err.printStackTrace();
    	
    }
      
     
    }
   
}
