/*
 * Progress bar registered as the time slider service, whose legacy methods are routed through the
 * task API. setMaximum starts a new unnamed task, and reset restores an idle 0-to-100 bar.
 */
package gis.gisterm.dialog;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;

import net.gallanix.commons.swing.dialog.progress.ProgressMonitorBar;

public class DefaultTimeSlider extends ProgressMonitorBar implements TimeSlider, GisTermService {


   public String getServiceName() {
       return "gis.gisterm.dialog.TimeSlider";
   }

   public void initService(GisTerm gisterm) {
       //nothing to initialize
   }

   public void destroyService(){
       //nothing to release
   }

   /**
    *
    * @deprecated
    */
   @Override
   @Deprecated
   public void reset() {
    setStringPainted(false);
    setCanceled(false);
    setMinimum(0);
    setIndeterminate(false);
    // Calls the superclass directly because the overridden setMaximum would begin a new task
    // instead of only setting the range.
    super.setMaximum(100);
    setValue(0);
   }

   /**
    *
    * @deprecated use beginTask
    */
   @Override
   @Deprecated
   public void setMaximum(int maximum) {
     // The requested maximum becomes the total work of a task with an empty name.
     beginTask("", maximum);
   }

   /**
    *
    * @deprecated use worked
    */
   @Override
   @Deprecated
   public void setValue(int value) {
     super.setValue(value);
   }
}
