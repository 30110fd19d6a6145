/*
 * Draws a circle around the point the cursor would snap to while editing. Each
 * previewSnappingPoint call hands the screen position to an asynchronous job processor. The job
 * gets the nearest-point finder for the edit geometry at the current scale, snaps within the
 * configured radius and registers an XOR circle under a private key, replacing any earlier
 * preview. With no finder, no snap point or an interrupted search, the preview is cleared instead,
 * and other errors are logged.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Circle;
import gis.gisterm.gcore.display.util.CircleXorGraphicsObject;

import java.awt.Point;

import net.gallanix.commons.core.asynchronous.AsynchronousDroppingJobProcessor;
import net.gallanix.commons.core.asynchronous.IJobProcessor;
import net.gallanix.commons.core.exception.IExceptionHandler;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

public class SnappingPreview {

  private static final Logger logger = Logging.getLogger(SnappingPreview.class);

  private final EditDisplayMode displayMode;
  /**
   * Identity key for the XOR object manager: setting it replaces this instance's previous circle,
   * and null removes it.
   */
  private final Object snappingPreviewKey = new Object();
  /**
   * Runs the snapping job away from the caller, passing its cancelable on to the snapping search.
   */
  private final AsynchronousDroppingJobProcessor<java.awt.Point> snappingPreviewProcessor = new AsynchronousDroppingJobProcessor<java.awt.Point>(
      new IJobProcessor<java.awt.Point>() {
        @Override
        public void process(ICancelable cancelable, java.awt.Point screenLocation) {
          try {
            // Options and scale are read inside the job, so the preview uses the values current
            // when the job runs.
            INearestPointFinder snapPointFinder = getOptions().getNearestPointFinder(
                displayMode.getModel().getData().getEditGeometry(),
                displayMode.getDisplay().getMapModel().getViewProperties().getScale());
            if (snapPointFinder == null) {
              clearSnappingPreview();
              return;
            }

            // The snapping radius bounds the search around the screen location, and the cancelable
            // lets the search stop with InterruptedException.
            com.vividsolutions.jts.geom.Point snappingPoint = SnappingUtilities.getSnappedWorldCoordinate(
                displayMode.getDeviceTransformation(),
                screenLocation,
                snapPointFinder,
                getOptions().getSnappingRadius(),
                cancelable);
            if (snappingPoint == null) {
              clearSnappingPreview();
              return;
            }

            // Centred on the snapped point's screen position, with the snapping radius as its
            // radius.
            IXorGraphicsObject snappingPreview = new CircleXorGraphicsObject(new Circle(
                getScreenCoordinate(snappingPoint),
                getOptions().getSnappingRadius()));
            displayMode.getDisplay().getXorGraphicsObjectManager().setXorGraphicsObject(
                snappingPreviewKey,
                snappingPreview);
          }
          catch (InterruptedException e) {
            // An interrupted search leaves no stale circle behind.
            clearSnappingPreview();
          }
        }
      }, new IExceptionHandler() {

        @Override
        public void handle(Throwable exception) {
          // Other failures are only logged, and any earlier circle is not cleared here.
          logger.error("Error creating snapping preview", exception);
        }
      });

  public SnappingPreview(EditDisplayMode editDisplay) {
    Ensure.ensureArgumentNotNull(editDisplay);
    displayMode = editDisplay;
  }

  private void clearSnappingPreview() {
    displayMode.getDisplay().getXorGraphicsObjectManager()
        .setXorGraphicsObject(snappingPreviewKey, null);
  }

  private ITransformation getDeviceTransformation() {
    return displayMode.getDeviceTransformation();
  }

  private EditOptions getOptions() {
    return displayMode.getModel().getOptions();
  }

  /**
   * Maps a world point to pixels through the device transformation, one axis at a time.
   */
  private java.awt.Point getScreenCoordinate(com.vividsolutions.jts.geom.Point worldCoordinate) {
    int x = getDeviceTransformation().transformX(worldCoordinate.getX());
    int y = getDeviceTransformation().transformY(worldCoordinate.getY());
    return new java.awt.Point(x, y);
  }

  public void previewSnappingPoint(java.awt.Point screenLocation) {
    snappingPreviewProcessor.startJob(screenLocation);
  }

  public void dispose() {
    // Stops the processor first, then removes the circle registered under this instance's key.
    snappingPreviewProcessor.dispose();
    clearSnappingPreview();
  }
}
