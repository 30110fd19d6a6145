/*
 * Mutable print options. By default the image is cropped to the world box and the image size is
 * 500 by 500.
 */
package gis.services.report.map;

import java.awt.Dimension;

public class DefaultMapPrintOptions implements IMapPrintOptions {

  private boolean crop = true;
  private Dimension imageSize = new Dimension(500, 500);

  @Override
  public boolean isCropToWorldBox() {
    return crop;
  }

  @Override
  public Dimension getImageSize() {
    // Returns the stored Dimension itself, so a caller who changes it also changes these options.
    return imageSize;
  }

  public void setCropToWorldBox(boolean crop) {
    this.crop = crop;
  }

  public void setImageSize(Dimension size) {
    this.imageSize = size;
  }

}
