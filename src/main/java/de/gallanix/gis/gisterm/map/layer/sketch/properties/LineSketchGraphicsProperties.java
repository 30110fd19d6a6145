/*
 * Holds the drawing settings of a sketch line and converts them to and from the legacy
 * GraphicsContext. On top of the inherited color, width and image fields, it keeps the dash style,
 * the signature type and the two end decorations. Each setter rejects null, stores the value and
 * fires one change event only when the value differs. createLineProperties and
 * updateGraphicsContext move the same eight values in opposite directions, and adopt copies
 * everything with a single event.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;

import gis.gisterm.gcore.GraphicsContext;

import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;

/**
 * Line properties: color, width, dash style, signature type and decorations at both ends.
 */
public class LineSketchGraphicsProperties extends AbstractImagedSketchGraphicsProperties
    implements ILineDefiningGraphicsProperties {

  private LineStyle lineStyle = LineStyle.SOLID;
  private LineSignatureType lineSignatureType = LineSignatureType.NORMAL;
  private LineDecoration lineStartDecoration = LineDecoration.NONE;
  private LineDecoration lineEndDecoration = LineDecoration.NONE;

  /**
   * Reads the line values of a legacy graphics context.
   */
  public static LineSketchGraphicsProperties createLineProperties(GraphicsContext graphicsContext) {
    // No caller can have registered a listener on this fresh instance, so the change events fired
    // by the setters below go unheard.
    LineSketchGraphicsProperties properties = new LineSketchGraphicsProperties();
    // Going through the setters applies their null checks: a context that returns null for the
    // color, style, signature type or a decoration is rejected, while a null image path is
    // accepted.
    properties.setForegroundColor(graphicsContext.getForegroundColor());
    properties.setLineWidth(graphicsContext.getLineWidth());
    properties.setLineStyle(graphicsContext.getLineStyle());
    properties.setLineSignatureType(graphicsContext.getLineSignatureType());
    properties.setLineStartDecoration(graphicsContext.getLineStartDecoration());
    properties.setLineEndDecoration(graphicsContext.getLineEndDecoration());
    properties.setImageFilePath(graphicsContext.getImageFilePath());
    properties.setImageResolution(graphicsContext.getImageResolution());
    return properties;
  }

  @Override
  public void updateGraphicsContext(GraphicsContext graphicsContext) {
    // Writes the same eight values that createLineProperties reads; a field added to one method
    // must be added to the other, or a round trip through a context loses it.
    graphicsContext.setForegroundColor(getForegroundColor());
    graphicsContext.setLineWidth(getLineWidth());
    graphicsContext.setLineStyle(lineStyle);
    graphicsContext.setLineSignatureType(lineSignatureType);
    graphicsContext.setLineStartDecoration(lineStartDecoration);
    graphicsContext.setLineEndDecoration(lineEndDecoration);
    graphicsContext.setImageFilePath(getImageFilePath());
    graphicsContext.setImageResolution(getImageResolution());
  }

  @Override
  public LineStyle getLineStyle() {
    return lineStyle;
  }

  public void setLineStyle(LineStyle lineStyle) {
    Ensure.ensureArgumentNotNull(lineStyle);
    // Compared by identity: an event fires only when a different object is set, so setting the
    // current value again stays silent.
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

  public LineDecoration getLineStartDecoration() {
    return lineStartDecoration;
  }

  public void setLineStartDecoration(LineDecoration lineStartDecoration) {
    Ensure.ensureArgumentNotNull(lineStartDecoration);
    if (this.lineStartDecoration != lineStartDecoration) {
      this.lineStartDecoration = lineStartDecoration;
      fireChangeEvent();
    }
  }

  public LineDecoration getLineEndDecoration() {
    return lineEndDecoration;
  }

  public void setLineEndDecoration(LineDecoration lineEndDecoration) {
    Ensure.ensureArgumentNotNull(lineEndDecoration);
    if (this.lineEndDecoration != lineEndDecoration) {
      this.lineEndDecoration = lineEndDecoration;
      fireChangeEvent();
    }
  }

  /**
   * Takes over all values of the given properties and notifies the listeners once, if any
   * value changed.
   */
  public void adopt(LineSketchGraphicsProperties other) {
    // When the values already match there is nothing to copy and no event fires. Otherwise the
    // fields are written directly, bypassing the setters, so the one event at the end is the only
    // one.
    if (equals(other)) {
      return;
    }
    adoptImaged(other);
    lineStyle = other.lineStyle;
    lineSignatureType = other.lineSignatureType;
    lineStartDecoration = other.lineStartDecoration;
    lineEndDecoration = other.lineEndDecoration;
    // One event for the whole batch: changing both the style and the end decoration fires once
    // rather than twice.
    fireChangeEvent();
  }

  @Override
  public ISketchGraphicsProperties getClone() {
    // The clone starts with the defaults and takes every value through adopt; it gets none of this
    // instance's listeners, and colors and paths are shared by reference.
    LineSketchGraphicsProperties clone = new LineSketchGraphicsProperties();
    clone.adopt(this);
    return clone;
  }

  @Override
  public SketchGraphicsPropertiesType getPropertiesType() {
    return SketchGraphicsPropertiesType.LINE;
  }

  @Override
  public void accept(ISketchGraphicsPropertiesVisitor visitor) {
    visitor.visitLineProperties(this);
  }

  @Override
  public boolean equals(Object obj) {
    // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
    // instance, which keeps equals symmetric.
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    LineSketchGraphicsProperties other = (LineSketchGraphicsProperties) obj;
    return equalsImaged(other)
        && lineStyle == other.lineStyle
        && lineSignatureType == other.lineSignatureType
        && lineStartDecoration == other.lineStartDecoration
        && lineEndDecoration == other.lineEndDecoration;
  }

  @Override
  public int hashCode() {
    // Built from the same fields that equals compares, so equal properties hash alike.
    return Objects.hash(hashCodeImaged(), lineStyle, lineSignatureType, lineStartDecoration,
        lineEndDecoration);
  }
}
