package de.gallanix.gis.services.wms.properties;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * The user's settings for querying a WMS layer: the image format (MIME type) the maps are
 * requested in. Listeners hear every change, so the layer can reload.
 */
public class WmsLayerQueryConfiguration extends AbstractChangeableModel {

  private String imageFormat;

  public WmsLayerQueryConfiguration(String imageFormat) {
    Ensure.ensureArgumentNotNull(imageFormat);
    this.imageFormat = imageFormat;
  }

  public String getImageFormat() {
    return imageFormat;
  }

  public void setImageFormat(String imageFormat) {
    Ensure.ensureArgumentNotNull(imageFormat);
    if (imageFormat.equals(this.imageFormat)) {
      return;
    }
    this.imageFormat = imageFormat;
    fireChangeEvent();
  }
}
