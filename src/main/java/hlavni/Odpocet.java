/*
 * Starts a shared timer that runs an OdpocetUkoly countdown tick every second after one second;
 * stop needs start to have run first.
 */
package hlavni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

public class Odpocet implements ActionListener
{
  public static Timer timer1;

  public void start(){
    timer1 = new Timer();
    timer1.schedule(new OdpocetUkoly(),1000,1000);
  }
  
  public void stop(){
    timer1.cancel(); 
  }
  
  @Override
   public void actionPerformed(ActionEvent event){
  
   }
   
}
