package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.AbstractImagedSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;

import java.util.Objects;

/**
 * Edit model of a style that may use an image signature: adds the image file and the resolution
 * the image was made for.
 */
public abstract class AbstractImagedStyleEditModel extends AbstractStyleEditModel {

  protected AbstractImagedStyleEditModel(AbstractImagedSketchGraphicsProperties properties) {
    super(properties);
  }

  private AbstractImagedSketchGraphicsProperties getImagedProperties() {
    return (AbstractImagedSketchGraphicsProperties) getCurrentProperties();
  }

  /**
   * Null while no image file is chosen.
   */
  public IPrintNamedFilePath getImageFilePath() {
    return getImagedProperties().getImageFilePath();
  }

  public void setImageFilePath(IPrintNamedFilePath imageFilePath) {
    if (Objects.equals(getImageFilePath(), imageFilePath)) {
      return;
    }
    getImagedProperties().setImageFilePath(imageFilePath);
    fireChangeEvent();
  }

  public int getImageResolution() {
    return getImagedProperties().getImageResolution();
  }

  public void setImageResolution(int imageResolution) {
    if (getImageResolution() == imageResolution) {
      return;
    }
    getImagedProperties().setImageResolution(imageResolution);
    fireChangeEvent();
  }
}
