package hlavni;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class CmdExec
{  
    public CmdExec(String cesta)
    {    
          // Only non-IO failures, such as an unsupported desktop, show the dialog; an IOException
          // from open is only printed.
          try  {  Desktop desktop = Desktop.getDesktop();
          
          try {
          
               desktop.open(new File(cesta));

          }  catch (IOException ioe) {ioe.printStackTrace();}
          
        }catch (Exception err) {
            new Errs("Nepodařilo se otevřít vybraný soubor! \n" + cesta, "Chyba!");
          System.out.println("EXEC failed: " + err.toString());
    	  err.printStackTrace();
    	
    }
      
     
    }
   
}
