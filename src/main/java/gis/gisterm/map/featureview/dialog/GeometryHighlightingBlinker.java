/*
 * Highlights geometries briefly. blink adds one GeometryHighlightingGisObject per geometry to the
 * given temporary render list. It then schedules a task on a new timer that removes those objects
 * again after 700 milliseconds and cancels that timer.
 */
package gis.gisterm.map.featureview.dialog;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObject;
import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObjectList;

import net.gallanix.commons.core.thread.ITimer;
import net.gallanix.commons.core.thread.ITimerTask;
import net.gallanix.commons.core.thread.TimerFactory;

/**
 * Zeigt Geometrieobjekte kurzzeitig hervorgehoben in einer uebergebenen
 * Liste temporaer gerenderter Objekte an.
 */ 
public class GeometryHighlightingBlinker {

   public static void blink(
            final ITemporaryRenderedGisObjectList graphicsObjectManager,
            Geometry[] geometries) {
      // An empty array returns before any timer is created; the array itself must not be null.
      if (geometries.length == 0) {
         return;
      }
      final ITemporaryRenderedGisObject[] objects = createTemporaryGraphicsObjects(geometries);
      graphicsObjectManager.add(objects);
      final ITimer timer = TimerFactory.createTimer("Highlighting");
      timer.schedule(new ITimerTask() {
         @Override
         public void run() {
            // Removes the same array instance that was added, then cancels the timer created for
            // this call.
            graphicsObjectManager.remove(objects);
            timer.cancel();
         }
      }, 700);
   }

   /**
    * Keeps the index order of the input; a null element is rejected by the object's constructor.
    */
   private static ITemporaryRenderedGisObject[] createTemporaryGraphicsObjects(Geometry[] geometries) {
      ITemporaryRenderedGisObject[] objects = new ITemporaryRenderedGisObject[geometries.length];
      for (int i = 0; i < objects.length; i++) {
         objects[i] = new GeometryHighlightingGisObject(geometries[i]);
      }
      return objects;
   }

}
