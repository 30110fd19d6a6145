/*
 * Holds what a sketched text needs for drawing: its lines, font, colors, outline, anchor, rotation
 * and an optional world text height. Each setter changes its field and fires one change event only
 * when the value actually differs. adopt copies everything at once with a single event, and
 * getClone builds on adopt. The line array is copied on the way in and on the way out, so no
 * caller shares it with this object. Only font and foreground color are pushed into a
 * GraphicsContext; the other values stay here for callers to read.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.IForegroundColorProperties;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;
import java.util.Objects;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Text properties: the text lines themselves, font, colors, outline, anchor, rotation (degrees)
 * and an optional text height in world units that overrides the font size.
 */
public class TextSketchGraphicsProperties extends AbstractChangeableModel
    implements ISketchGraphicsProperties, IForegroundColorProperties {

  /**
   * Starts empty, not null, so Arrays.equals and the clones below always have an array to work on.
   */
  private String[] textLines = new String[0];
  private Font font = GraphicsConstants.DEFAULT_FONT;
  private Color foregroundColor = Color.BLACK;
  private Color outlineColor = GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR;
  private boolean outlineVisible;
  private Anchor anchor = Anchor.CENTER;
  private double rotation;
  /** NaN while no world text height is defined. */
  private float worldTextHeight = Float.NaN;

  public String[] getTextLines() {
    // Returns a copy, so callers cannot change the stored lines without going through the setter
    // and its change event.
    return textLines.clone();
  }

  public void setTextLines(String[] textLines) {
    Ensure.ensureArgumentNotNull(textLines);
    // Arrays.equals compares element by element, so passing a new array holding the same strings
    // fires nothing. Null elements compare as well.
    if (!Arrays.equals(this.textLines, textLines)) {
      this.textLines = textLines.clone();
      fireChangeEvent();
    }
  }

  /**
   * Replaces all lines by the single given line.
   */
  public void setTextLine(String textLine) {
    // A null line yields a one-element array holding null. setTextLines accepts it, because only
    // the array itself is checked.
    setTextLines(new String[] { textLine });
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    Ensure.ensureArgumentNotNull(font);
    if (!font.equals(this.font)) {
      this.font = font;
      fireChangeEvent();
    }
  }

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

  public Color getOutlineColor() {
    return outlineColor;
  }

  public void setOutlineColor(Color outlineColor) {
    Ensure.ensureArgumentNotNull(outlineColor);
    if (!outlineColor.equals(this.outlineColor)) {
      this.outlineColor = outlineColor;
      fireChangeEvent();
    }
  }

  public boolean isOutlineVisible() {
    return outlineVisible;
  }

  public void setOutlineVisible(boolean outlineVisible) {
    if (this.outlineVisible != outlineVisible) {
      this.outlineVisible = outlineVisible;
      fireChangeEvent();
    }
  }

  public Anchor getAnchor() {
    return anchor;
  }

  public void setAnchor(Anchor anchor) {
    Ensure.ensureArgumentNotNull(anchor);
    if (!anchor.equals(this.anchor)) {
      this.anchor = anchor;
      fireChangeEvent();
    }
  }

  /**
   * Rotation in degrees.
   */
  public double getRotation() {
    return rotation;
  }

  public void setRotation(double rotation) {
    // Plain double comparison: 0.0 and -0.0 count as equal here, so switching between them fires
    // nothing.
    if (this.rotation != rotation) {
      this.rotation = rotation;
      fireChangeEvent();
    }
  }

  public boolean isWorldTextHeightDefined() {
    // NaN marks an undefined height, and setWorldTextHeight can never store NaN because NaN fails
    // its positive check.
    return !Float.isNaN(worldTextHeight);
  }

  /**
   * Only meaningful when {@link #isWorldTextHeightDefined()}.
   */
  public float getWorldTextHeight() {
    return worldTextHeight;
  }

  public void setWorldTextHeight(double worldTextHeight) {
    // NaN, zero and negative values fail this check. Once a height is set, this setter cannot make
    // it undefined again; only adopt can copy a NaN back.
    Ensure.ensureArgumentTrue("World text height must be positive", worldTextHeight > 0); //$NON-NLS-1$
    // The comparison happens after narrowing to float. With 2.0f stored, 2.0000000001 becomes 2.0f
    // and fires nothing. A value beyond the float range becomes positive infinity.
    if (this.worldTextHeight != (float) worldTextHeight) {
      this.worldTextHeight = (float) worldTextHeight;
      fireChangeEvent();
    }
  }

  @Override
  public void updateGraphicsContext(GraphicsContext graphicsContext) {
    // Only these two values reach the context; outline, anchor, rotation and world height are not
    // written.
    graphicsContext.setFont(font);
    graphicsContext.setForegroundColor(foregroundColor);
  }

  /**
   * Takes over all values of the given properties and notifies the listeners once, if any
   * value changed.
   */
  public void adopt(TextSketchGraphicsProperties other) {
    if (equals(other)) {
      return;
    }
    // The array is cloned so that the two objects never share it.
    textLines = other.textLines.clone();
    font = other.font;
    foregroundColor = other.foregroundColor;
    outlineColor = other.outlineColor;
    outlineVisible = other.outlineVisible;
    anchor = other.anchor;
    rotation = other.rotation;
    worldTextHeight = other.worldTextHeight;
    fireChangeEvent();
  }

  @Override
  public ISketchGraphicsProperties getClone() {
    TextSketchGraphicsProperties clone = new TextSketchGraphicsProperties();
    clone.adopt(this);
    return clone;
  }

  @Override
  public SketchGraphicsPropertiesType getPropertiesType() {
    return SketchGraphicsPropertiesType.TEXT;
  }

  @Override
  public void accept(ISketchGraphicsPropertiesVisitor visitor) {
    visitor.visitTextProperties(this);
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof also accepts subclass instances, and compares only the fields declared here.
    if (!(obj instanceof TextSketchGraphicsProperties)) {
      return false;
    }
    TextSketchGraphicsProperties other = (TextSketchGraphicsProperties) obj;
    // Float.compare treats two NaN heights as equal, which == would not. Two objects without a
    // world height therefore still compare equal.
    return Arrays.equals(textLines, other.textLines)
        && font.equals(other.font)
        && foregroundColor.equals(other.foregroundColor)
        && outlineColor.equals(other.outlineColor)
        && outlineVisible == other.outlineVisible
        && anchor.equals(other.anchor)
        && rotation == other.rotation
        && Float.compare(worldTextHeight, other.worldTextHeight) == 0;
  }

  @Override
  public int hashCode() {
    // Hashes a subset of the fields that equals compares, so equal objects still hash alike.
    return Objects.hash(Arrays.hashCode(textLines), font, foregroundColor, anchor, rotation);
  }
}
