/*
 * Holds the drawing settings of a sketch point signature and converts them to and from the legacy
 * GraphicsContext. On top of the inherited color, width and image fields, it keeps the shape,
 * size, fill and border switches, border color and line style, plus the font, character and angle
 * for character signatures. Each setter rejects null objects and fires a change event only when
 * the value differs. createPointProperties and updateGraphicsContext move the same thirteen values
 * in opposite directions, and adopt copies all fields with at most one event.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.properties;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;
import java.awt.Font;
import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;

/**
 * Point signature properties: signature type and size, fill color, border, and for character
 * signatures the font, character and rotation angle (degrees).
 */
public class PointSketchGraphicsProperties extends AbstractImagedSketchGraphicsProperties
    implements IBorderedGraphicsProperties {

  private static final int DEFAULT_SIGNATURE_SIZE = 8;
  private static final char DEFAULT_CHARACTER = 'K';

  private PointSignatureType pointSignatureType = PointSignatureType.CIRCLE;
  private int signatureSize = DEFAULT_SIGNATURE_SIZE;
  private Font font = GraphicsConstants.DEFAULT_FONT;
  private char character = DEFAULT_CHARACTER;
  /**
   * Zero by default, that is an unrotated character.
   */
  private int characterAngle;
  private boolean filled = true;
  private boolean borderPainted = true;
  private Color borderColor = Color.BLACK;
  private LineStyle lineStyle = LineStyle.SOLID;

  /**
   * Reads the point values of a legacy graphics context (marker size, style, id and angle).
   */
  public static PointSketchGraphicsProperties createPointProperties(GraphicsContext graphicsContext) {
    // No caller can have registered a listener on this fresh instance yet, so the setter events go
    // unheard. The setters still reject a null color, style, type, font or border color coming
    // from the context.
    PointSketchGraphicsProperties properties = new PointSketchGraphicsProperties();
    properties.setForegroundColor(graphicsContext.getForegroundColor());
    properties.setLineWidth(graphicsContext.getLineWidth());
    properties.setLineStyle(graphicsContext.getLineStyle());
    properties.setPointSignatureType(graphicsContext.getPointSignatureType());
    // The context's marker size maps to signatureSize, and its marker id and marker angle map to
    // character and characterAngle.
    properties.setSignatureSize(graphicsContext.getMarkerSize());
    properties.setFont(graphicsContext.getFont());
    // Narrowing cast to char: a marker id of 75 becomes 'K', the default character.
    properties.setCharacter((char) graphicsContext.getMarkerID());
    properties.setCharacterAngle(graphicsContext.getMarkerAngle());
    properties.setFilled(graphicsContext.getFill());
    properties.setBorderPainted(graphicsContext.getBorder());
    properties.setBorderColor(graphicsContext.getBorderColor());
    properties.setImageFilePath(graphicsContext.getImageFilePath());
    properties.setImageResolution(graphicsContext.getImageResolution());
    return properties;
  }

  @Override
  public void updateGraphicsContext(GraphicsContext graphicsContext) {
    // Writes the same thirteen values that createPointProperties reads, so a field added here must
    // be read there too.
    graphicsContext.setForegroundColor(getForegroundColor());
    graphicsContext.setLineWidth(getLineWidth());
    graphicsContext.setLineStyle(lineStyle);
    graphicsContext.setPointSignatureType(pointSignatureType);
    graphicsContext.setMarkerSize(signatureSize);
    graphicsContext.setFont(font);
    graphicsContext.setMarkerID(character);
    graphicsContext.setMarkerAngle(characterAngle);
    graphicsContext.setFill(filled);
    graphicsContext.setBorder(borderPainted);
    graphicsContext.setBorderColor(borderColor);
    graphicsContext.setImageFilePath(getImageFilePath());
    graphicsContext.setImageResolution(getImageResolution());
  }

  public PointSignatureType getPointSignatureType() {
    return pointSignatureType;
  }

  public void setPointSignatureType(PointSignatureType pointSignatureType) {
    Ensure.ensureArgumentNotNull(pointSignatureType);
    // Enum constants compare by identity, so setting the current type again fires nothing.
    if (this.pointSignatureType != pointSignatureType) {
      this.pointSignatureType = pointSignatureType;
      fireChangeEvent();
    }
  }

  /**
   * Size in pixels at screen resolution.
   */
  public int getSignatureSize() {
    return signatureSize;
  }

  public void setSignatureSize(int signatureSize) {
    // There is no range check: a size of zero or a negative size is stored as given.
    if (this.signatureSize != signatureSize) {
      this.signatureSize = signatureSize;
      fireChangeEvent();
    }
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    Ensure.ensureArgumentNotNull(font);
    // Compared with equals, so an equal but distinct Font is not stored and fires nothing, and the
    // old instance is kept.
    if (!font.equals(this.font)) {
      this.font = font;
      fireChangeEvent();
    }
  }

  public char getCharacter() {
    return character;
  }

  public void setCharacter(char character) {
    if (this.character != character) {
      this.character = character;
      fireChangeEvent();
    }
  }

  /**
   * Rotation of a character signature in degrees.
   */
  public int getCharacterAngle() {
    return characterAngle;
  }

  public void setCharacterAngle(int characterAngle) {
    // Stored as given, with no normalisation: 370 and 10 count as different angles, and each
    // change fires.
    if (this.characterAngle != characterAngle) {
      this.characterAngle = characterAngle;
      fireChangeEvent();
    }
  }

  public boolean isFilled() {
    return filled;
  }

  public void setFilled(boolean filled) {
    if (this.filled != filled) {
      this.filled = filled;
      fireChangeEvent();
    }
  }

  public boolean isBorderPainted() {
    return borderPainted;
  }

  public void setBorderPainted(boolean borderPainted) {
    if (this.borderPainted != borderPainted) {
      this.borderPainted = borderPainted;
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

  @Override
  public LineStyle getLineStyle() {
    return lineStyle;
  }

  @Override
  public void setLineStyle(LineStyle lineStyle) {
    Ensure.ensureArgumentNotNull(lineStyle);
    if (this.lineStyle != lineStyle) {
      this.lineStyle = lineStyle;
      fireChangeEvent();
    }
  }

  /**
   * Takes over all values of the given properties and notifies the listeners once, if any
   * value changed.
   */
  public void adopt(PointSketchGraphicsProperties other) {
    // When the values already match, nothing fires. Otherwise the fields are written directly,
    // bypassing the setters, so the final fireChangeEvent is the only event.
    if (equals(other)) {
      return;
    }
    adoptImaged(other);
    pointSignatureType = other.pointSignatureType;
    signatureSize = other.signatureSize;
    font = other.font;
    character = other.character;
    characterAngle = other.characterAngle;
    filled = other.filled;
    borderPainted = other.borderPainted;
    borderColor = other.borderColor;
    lineStyle = other.lineStyle;
    fireChangeEvent();
  }

  @Override
  public ISketchGraphicsProperties getClone() {
    // Starts from the defaults, then adopt copies every field; the new instance has none of this
    // one's listeners, and the font, colors and image path are shared by reference.
    PointSketchGraphicsProperties clone = new PointSketchGraphicsProperties();
    clone.adopt(this);
    return clone;
  }

  @Override
  public SketchGraphicsPropertiesType getPropertiesType() {
    return SketchGraphicsPropertiesType.POINT;
  }

  @Override
  public void accept(ISketchGraphicsPropertiesVisitor visitor) {
    visitor.visitPointProperties(this);
  }

  @Override
  public boolean equals(Object obj) {
    // An exact class match keeps equals symmetric when subclasses are involved.
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    PointSketchGraphicsProperties other = (PointSketchGraphicsProperties) obj;
    return equalsImaged(other)
        && pointSignatureType == other.pointSignatureType
        && signatureSize == other.signatureSize
        && font.equals(other.font)
        && character == other.character
        && characterAngle == other.characterAngle
        && filled == other.filled
        && borderPainted == other.borderPainted
        && borderColor.equals(other.borderColor)
        && lineStyle == other.lineStyle;
  }

  @Override
  public int hashCode() {
    // Hashes fewer fields than equals compares, leaving out the border switch and line style;
    // equal objects still get equal hashes, and any field added here must also be compared in
    // equals.
    return Objects.hash(hashCodeImaged(), pointSignatureType, signatureSize, font, character,
        characterAngle, filled, borderColor);
  }
}
