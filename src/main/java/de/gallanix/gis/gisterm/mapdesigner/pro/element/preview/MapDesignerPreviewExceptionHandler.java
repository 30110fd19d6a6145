/*
 * Handles failures while a preview is being computed. It logs the error and then stores an
 * ErrorElementPreviewData in the shared preview model. Listeners on that model, such as
 * MapGraphicsObject, are then notified, and the renderer draws the error icon.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import net.gallanix.commons.core.exception.IExceptionHandler;
import net.gallanix.commons.core.model.ObjectModel;

public final class MapDesignerPreviewExceptionHandler implements IExceptionHandler {

  private static final Logger logger = Logging.getLogger(MapDesignerPreviewExceptionHandler.class);

  private final ObjectModel<IElementPreviewData> previewDataModel;

  public MapDesignerPreviewExceptionHandler(ObjectModel<IElementPreviewData> previewDataModel) {
    super();
    this.previewDataModel = previewDataModel;
  }

  @Override
  public void handle(Throwable exception) {
    logger.error("Error creating preview image in map designer", exception);
    // The error result replaces whatever preview the model held before, including an earlier
    // image.
    previewDataModel.setValue(new ErrorElementPreviewData(exception));
  }
}
