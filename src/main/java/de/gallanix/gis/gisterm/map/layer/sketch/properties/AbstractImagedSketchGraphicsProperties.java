package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.IForegroundColorProperties;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.util.Objects;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Common part of point, line and surface properties: foreground color, line width and an optional
 * image signature (file path and the resolution the image was made for).
 */
public abstract class AbstractImagedSketchGraphicsProperties extends AbstractChangeableModel
    implements ISketchGraphicsProperties, IForegroundColorProperties {

  private Color foregroundColor = Color.BLACK;
  private int lineWidth = 1;
  private IPrintNamedFilePath imageFilePath;
  private int imageResolution = ImageResolution.SCREEN.getDpi();

  @Override
  public Color getForegroundColor() {
    return foregroundColor;
  }

  @Override
  public void setForegroundColor(Color foregroundColor) {
    Ensure.ensureArgumentNotNull(foregroundColor);
    if (!foregroundColor.equals(this.foregroundColor)) {
      this.foregroundColor = foregroundColor;
      fireChangeEvent();
    }
  }

  public int getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(int lineWidth) {
    if (this.lineWidth != lineWidth) {
      this.lineWidth = lineWidth;
      fireChangeEvent();
    }
  }

  /**
   * Null when no image signature is set.
   */
  public IPrintNamedFilePath getImageFilePath() {
    return imageFilePath;
  }

  public void setImageFilePath(IPrintNamedFilePath imageFilePath) {
    if (!Objects.equals(this.imageFilePath, imageFilePath)) {
      this.imageFilePath = imageFilePath;
      fireChangeEvent();
    }
  }

  /**
   * The dpi the signature image was made for.
   */
  public int getImageResolution() {
    return imageResolution;
  }

  public void setImageResolution(int imageResolution) {
    if (this.imageResolution != imageResolution) {
      this.imageResolution = imageResolution;
      fireChangeEvent();
    }
  }

  /**
   * Copies the common values without firing; subclasses fire once after copying their own.
   */
  protected void adoptImaged(AbstractImagedSketchGraphicsProperties other) {
    foregroundColor = other.foregroundColor;
    lineWidth = other.lineWidth;
    imageFilePath = other.imageFilePath;
    imageResolution = other.imageResolution;
  }

  protected boolean equalsImaged(AbstractImagedSketchGraphicsProperties other) {
    return foregroundColor.equals(other.foregroundColor)
        && lineWidth == other.lineWidth
        && Objects.equals(imageFilePath, other.imageFilePath)
        && imageResolution == other.imageResolution;
  }

  protected int hashCodeImaged() {
    return Objects.hash(foregroundColor, lineWidth, imageFilePath, imageResolution);
  }
}
