/*
 * Holds the drawing values of a sketched surface and moves them to and from a legacy
 * GraphicsContext: createSurfaceProperties reads a context into a new object, and
 * updateGraphicsContext writes the same values back. Foreground color, line width and the fill
 * image live in the superclass and are reached through its accessors; everything else lives in the
 * fields below. Each setter declared here changes its field only when the value differs, and then
 * fires one change event. adopt and equals combine the superclass helpers adoptImaged and
 * equalsImaged with these fields, and getClone is built on adopt.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.IBackgroundColorProperties;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;
import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;

/**
 * Surface properties: fill (pattern or image, with foreground and background color) and border
 * (color, width, dash style). The image file path is the fill image.
 */
public class SurfaceSketchGraphicsProperties extends AbstractImagedSketchGraphicsProperties
    implements IBackgroundColorProperties, IBorderedGraphicsProperties,
    ILineDefiningGraphicsProperties {

  /**
   * A new instance starts from these values, which is also where getClone's copy begins before
   * adopt overwrites it.
   */
  private Color backgroundColor = Color.WHITE;
  private Color borderColor = Color.BLACK;
  private boolean borderPainted = true;
  private LineStyle lineStyle = LineStyle.SOLID;
  private LineSignatureType lineSignatureType = LineSignatureType.NORMAL;
  private FillStyle fillStyle = FillStyle.SOLID;
  private FillSignatureType fillSignatureType = FillSignatureType.NORMAL;

  /**
   * Reads the surface values of a legacy graphics context.
   */
  public static SurfaceSketchGraphicsProperties createSurfaceProperties(
      GraphicsContext graphicsContext) {
    // Every value goes through its setter, so the setter's Ensure check sees a null color, style
    // or signature type before it is stored. A value equal to the default fires no event.
    SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();
    properties.setForegroundColor(graphicsContext.getForegroundColor());
    properties.setBackgroundColor(graphicsContext.getBackgroundColor());
    properties.setBorderColor(graphicsContext.getBorderColor());
    properties.setBorderPainted(graphicsContext.getBorder());
    properties.setLineWidth(graphicsContext.getLineWidth());
    properties.setLineStyle(graphicsContext.getLineStyle());
    properties.setLineSignatureType(graphicsContext.getLineSignatureType());
    properties.setFillStyle(graphicsContext.getFillStyle());
    properties.setFillSignatureType(graphicsContext.getFillSignatureType());
    properties.setImageFilePath(graphicsContext.getFillImageFilePath());
    properties.setImageResolution(graphicsContext.getFillImageResolution());
    return properties;
  }

  @Override
  public void updateGraphicsContext(GraphicsContext graphicsContext) {
    // Mirrors createSurfaceProperties value for value. Superclass values come through getters, and
    // the values declared here are read straight from the fields.
    graphicsContext.setForegroundColor(getForegroundColor());
    graphicsContext.setBackgroundColor(backgroundColor);
    graphicsContext.setBorderColor(borderColor);
    graphicsContext.setBorder(borderPainted);
    graphicsContext.setLineWidth(getLineWidth());
    graphicsContext.setLineStyle(lineStyle);
    graphicsContext.setLineSignatureType(lineSignatureType);
    graphicsContext.setFillStyle(fillStyle);
    graphicsContext.setFillSignatureType(fillSignatureType);
    graphicsContext.setFillImageFilePath(getImageFilePath());
    graphicsContext.setFillImageResolution(getImageResolution());
  }

  @Override
  public Color getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public void setBackgroundColor(Color backgroundColor) {
    // Ensure checks for null before the equals call below, which would otherwise fail on a null
    // color. An equal color leaves both the field and the listeners untouched.
    Ensure.ensureArgumentNotNull(backgroundColor);
    if (!backgroundColor.equals(this.backgroundColor)) {
      this.backgroundColor = backgroundColor;
      fireChangeEvent();
    }
  }

  @Override
  public Color getBorderColor() {
    return borderColor;
  }

  @Override
  public void setBorderColor(Color borderColor) {
    Ensure.ensureArgumentNotNull(borderColor);
    if (!borderColor.equals(this.borderColor)) {
      this.borderColor = borderColor;
      fireChangeEvent();
    }
  }

  public boolean isBorderPainted() {
    return borderPainted;
  }

  public void setBorderPainted(boolean borderPainted) {
    // Setting the current value fires nothing.
    if (this.borderPainted != borderPainted) {
      this.borderPainted = borderPainted;
      fireChangeEvent();
    }
  }

  @Override
  public LineStyle getLineStyle() {
    return lineStyle;
  }

  @Override
  public void setLineStyle(LineStyle lineStyle) {
    Ensure.ensureArgumentNotNull(lineStyle);
    // Enum constants are singletons, so identity comparison is enough to detect a change; the same
    // holds for the other enum setters below.
    if (this.lineStyle != lineStyle) {
      this.lineStyle = lineStyle;
      fireChangeEvent();
    }
  }

  @Override
  public LineSignatureType getLineSignatureType() {
    return lineSignatureType;
  }

  public void setLineSignatureType(LineSignatureType lineSignatureType) {
    Ensure.ensureArgumentNotNull(lineSignatureType);
    if (this.lineSignatureType != lineSignatureType) {
      this.lineSignatureType = lineSignatureType;
      fireChangeEvent();
    }
  }

  public FillStyle getFillStyle() {
    return fillStyle;
  }

  public void setFillStyle(FillStyle fillStyle) {
    Ensure.ensureArgumentNotNull(fillStyle);
    if (this.fillStyle != fillStyle) {
      this.fillStyle = fillStyle;
      fireChangeEvent();
    }
  }

  public FillSignatureType getFillSignatureType() {
    return fillSignatureType;
  }

  public void setFillSignatureType(FillSignatureType fillSignatureType) {
    Ensure.ensureArgumentNotNull(fillSignatureType);
    if (this.fillSignatureType != fillSignatureType) {
      this.fillSignatureType = fillSignatureType;
      fireChangeEvent();
    }
  }

  /**
   * Takes over all values of the given properties and notifies the listeners once, if any
   * value changed.
   */
  public void adopt(SurfaceSketchGraphicsProperties other) {
    // Returns early when every compared value already matches, so adopting an equal object fires
    // no event.
    if (equals(other)) {
      return;
    }
    adoptImaged(other);
    // Fields are assigned directly rather than through the setters, which would each fire their
    // own event.
    backgroundColor = other.backgroundColor;
    borderColor = other.borderColor;
    borderPainted = other.borderPainted;
    lineStyle = other.lineStyle;
    lineSignatureType = other.lineSignatureType;
    fillStyle = other.fillStyle;
    fillSignatureType = other.fillSignatureType;
    fireChangeEvent();
  }

  @Override
  public ISketchGraphicsProperties getClone() {
    // The fresh instance holds the defaults. adopt then copies every value, or returns at once
    // when the source still equals that fresh state.
    SurfaceSketchGraphicsProperties clone = new SurfaceSketchGraphicsProperties();
    clone.adopt(this);
    return clone;
  }

  @Override
  public SketchGraphicsPropertiesType getPropertiesType() {
    return SketchGraphicsPropertiesType.SURFACE;
  }

  @Override
  public void accept(ISketchGraphicsPropertiesVisitor visitor) {
    // Dispatches to the visitor's surface-specific method, so a visitor can handle each properties
    // kind without instanceof checks.
    visitor.visitSurfaceProperties(this);
  }

  @Override
  public boolean equals(Object obj) {
    // Because getClass is compared, a subclass instance never equals a plain one, even with
    // identical values.
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    SurfaceSketchGraphicsProperties other = (SurfaceSketchGraphicsProperties) obj;
    return equalsImaged(other)
        && backgroundColor.equals(other.backgroundColor)
        && borderColor.equals(other.borderColor)
        && borderPainted == other.borderPainted
        && lineStyle == other.lineStyle
        && lineSignatureType == other.lineSignatureType
        && fillStyle == other.fillStyle
        && fillSignatureType == other.fillSignatureType;
  }

  @Override
  public int hashCode() {
    // lineSignatureType is not mixed into the hash. Objects that differ only there share a hash
    // code, and equals still tells them apart.
    return Objects.hash(hashCodeImaged(), backgroundColor, borderColor, borderPainted, lineStyle,
        fillStyle, fillSignatureType);
  }
}
