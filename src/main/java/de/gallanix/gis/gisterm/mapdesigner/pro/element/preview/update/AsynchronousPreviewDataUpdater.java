package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update;

import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.AbstractPreviewImageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.IElementPreviewData;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.ImageElementPreviewData;
import de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.MapDesignerPreviewExceptionHandler;
import de.gallanix.gis.gisterm.print.render.AbstractMapRenderingException;
import de.gallanix.gis.gisterm.print.render.MapRenderingInterruptedException;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.asynchronous.AsynchronousDroppingJobProcessor;
import net.gallanix.commons.core.asynchronous.IJobProcessor;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectEqualer;

/**
 * Requests preview images in the background and publishes each finished image into the preview
 * data model. A request equal to the last one sent is skipped, so repeated layout calls with an
 * unchanged size and zoom start no new rendering.
 */
public class AsynchronousPreviewDataUpdater implements IPreviewDataUpdater {

  private static final Logger logger = Logging.getLogger(AsynchronousPreviewDataUpdater.class);

  private final AsynchronousDroppingJobProcessor<IPreviewUpdateOptions> processor;
  private final ObjectModel<IElementPreviewData> previewDataModel;

  /**
   * The options last handed to the processor. Null means the next request always starts a job,
   * whatever its options.
   */
  private IPreviewUpdateOptions previousOptions;

  /**
   * All three arguments are required. The factory is used on the processor's thread for every job.
   */
  public AsynchronousPreviewDataUpdater(AbstractPreviewImageFactory imageFactory, ObjectModel<IElementPreviewData> previewDataModel, final BooleanModel previewBusyModel) {
    Ensure.ensureArgumentNotNull(previewDataModel);
    Ensure.ensureArgumentNotNull(previewBusyModel);
    Ensure.ensureArgumentNotNull(imageFactory);
    this.previewDataModel = previewDataModel;
    IJobProcessor<IPreviewUpdateOptions> jobProcessor = new IJobProcessor<IPreviewUpdateOptions>() {

      @Override
      public void process(ICancelable cancelable, IPreviewUpdateOptions options) throws InterruptedException {
        try {
          // The cancelable is passed on so that a superseded or cancelled job can stop rendering
          // part way through.
          BufferedImage image = imageFactory.createBufferedImage(options, cancelable);
          previewDataModel.setValue(new ImageElementPreviewData(image));
        }
        catch (MapRenderingInterruptedException e) {
          // Rendering interruption is rethrown as InterruptedException, the only checked exception
          // process declares. This keeps it apart from real rendering failures.
          throw new InterruptedException(e.getMessage());
        }
        catch (AbstractMapRenderingException e) {
          // Other rendering failures are wrapped unchecked so they leave process and are not
          // swallowed here.
          throw new RuntimeException("Error creating preview image in map designer", e); //$NON-NLS-1$
        }
      }
    };
    // The exception handler gets the same preview data model the jobs write to.
    this.processor = new AsynchronousDroppingJobProcessor<IPreviewUpdateOptions>(jobProcessor, new MapDesignerPreviewExceptionHandler(previewDataModel));

    // Mirrors the processor's busy state into the caller's model, so outside code can watch one
    // model without knowing the processor.
    processor.getBusyModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        previewBusyModel.setValue(processor.getBusyModel().getValue());
      }
    });
  }

  /**
   * Re-submits the last options, for example after the element content changed but size and zoom
   * did not. The field is cleared first because otherwise the equality check in updateTo would
   * return at once. Does nothing if nothing was submitted yet or the options were invalidated.
   */
  public synchronized void update() {
    IPreviewUpdateOptions options = previousOptions;
    previousOptions = null;
    if (options != null) {
      updateTo(options);
    }
  }

  @Override
  public void updateTo(PhysicalDimension size, double editorZoomFactor) {
    IPreviewUpdateOptions options = new PreviewUpdateOptions(size, editorZoomFactor);
    updateTo(options);
  }

  /**
   * Synchronized together with update so the compare, store and start steps cannot interleave
   * between threads.
   */
  private synchronized void updateTo(IPreviewUpdateOptions options) {
    Ensure.ensureArgumentNotNull(options);
    // Equality comes from the options' own equals, see PreviewUpdateOptions.
    if (new ObjectEqualer().equals(options, previousOptions)) {
      return;
    }
    // The options are remembered before the job starts. A failing job therefore still blocks an
    // identical request until update or invalidatePreviewOptions clears them.
    previousOptions = options;
    processor.startJob(options);
  }

  @Override
  public IElementPreviewData getPreviewObject() {
    return previewDataModel.getValue();
  }

  @Override
  public boolean isBusy() {
    return processor.getBusyModel().getValue();
  }

  /**
   * Forgets the last options so the next updateTo starts a job even when its size and zoom are
   * unchanged.
   */
  public void invalidatePreviewOptions() {
    previousOptions = null;
  }
}
