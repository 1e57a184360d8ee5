/*
 * Counts down one second per run from the test's minute setting, ends the test at 00:00, and
 * writes the remaining time as mm:ss on the active question.
 */
package hlavni;

import java.util.TimerTask;

public class OdpocetUkoly extends TimerTask {
  
   /**
    * Seconds start at zero, so a setting of 5 shows 04:59 on the first run.
    */
   int minuty=OknoTesty.minuty,sekundy=0;
   String minutyS,sekundyS;
   

@Override  
public void run(){
 
  if (sekundy==0) {minuty--;sekundy=59;}
  else sekundy--;
  
  // time is up: jump to the last question and evaluate the test
  if (minuty==0 && sekundy==0) {  OknoTesty.otazky[OknoTesty.pocetOt-1].setlocation(OknoTesty.otazky[OknoTesty.aktivniOt].getlocation());
                                    OknoTesty.otazky[OknoTesty.pocetOt-1].setvisible(true);
                                OknoTesty.otazky[OknoTesty.aktivniOt].setvisible(false);
                                OknoTesty.aktivniOt=OknoTesty.pocetOt-1; 
                                OknoTesty.otazky[0].vyhodnot(); }
 

  minutyS=Integer.toString(minuty);
  sekundyS=Integer.toString(sekundy);
  
  // Pad to two digits, so 4 becomes 04.
  if (minutyS.length()==1) minutyS="0"+minutyS;
  if (sekundyS.length()==1) sekundyS="0"+sekundyS;
 
   OknoTesty.otazky[OknoTesty.aktivniOt].cas(minutyS+":"+sekundyS+"  ");
 
 }


}
