/*
 * A line symbol pairing a LineStyleType, which combines a signature type with a line style, with
 * an optional image path and resolution. The width has no field of its own: getWidth and setWidth
 * map it onto the size inherited from Symbol, so setSize and setWidth change the same value.
 * equals builds on the superclass comparison and then requires the line style, image path and
 * resolution to match.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.LineStyleType;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;

import net.gallanix.commons.core.util.ObjectUtilities;

public final class SimpleLineSymbol extends Symbol implements Cloneable {

  /**
   * The defaults are a normal, solid line at screen resolution.
   */
  private LineStyleType lineStyle = new LineStyleType(LineSignatureType.NORMAL, LineStyle.SOLID);
  private IPrintNamedFilePath imageFilePath;
  private int imageResolution = ImageResolution.SCREEN.getDpi();

  public SimpleLineSymbol() {
    super();
  }

  public SimpleLineSymbol(
      int id,
      String name,
      String descr,
      LineStyleType style,
      Color color,
      int width,
      IPrintNamedFilePath imageFilePath,
      int imageResolution) {
    // The width is passed to the superclass as the size; rotation is always 0 for lines.
    super(id, name, descr, SYMBOLTYPE_LINE, color, width, 0.0);
    this.lineStyle = style;
    this.imageFilePath = imageFilePath;
    this.imageResolution = imageResolution;
  }

  @Override
  public Object clone() {
    // No field of this class is copied again, so a clone shares its LineStyleType and image path
    // with the original.
    return super.clone();
  }

  @Override
  public boolean equals(Object obj) {
    if (!super.equals(obj)) {
      return false;
    }
    if (!(obj instanceof SimpleLineSymbol)) {
      return false;
    }
    SimpleLineSymbol other = (SimpleLineSymbol) obj;

    return this.lineStyle.equals(other.lineStyle)
        && ObjectUtilities.equals(imageFilePath, other.imageFilePath)
        && imageResolution == other.imageResolution;
  }

  public LineStyle getStyle() {
    return this.lineStyle.getLineStyle();
  }

  /**
   * The signature type is kept and only the line style is replaced, by building a new
   * LineStyleType.
   */
  public void setStyle(LineStyle ls) {
    this.lineStyle = new LineStyleType(this.lineStyle.getSignatureType(), ls);
  }

  public LineStyleType getLineStyle() {
    return this.lineStyle;
  }

  public void setLineStyle(LineStyleType lineStyle) {
    this.lineStyle = lineStyle;
  }

  public IPrintNamedFilePath getImageFilePath() {
    return imageFilePath;
  }

  public void setImageFilePath(IPrintNamedFilePath imageFilePath) {
    this.imageFilePath = imageFilePath;
  }

  public int getImageResolution() {
    return imageResolution;
  }

  public void setImageResolution(int imageResolution) {
    this.imageResolution = imageResolution;
  }

  @Override
  public void dump(String left) {
    System.out.println(left + "Simple line");
    System.out.println(left + "    {");
    super.dump(left + "    ");
    System.out.println(left + "    Style = " + this.getStyle());
    System.out.println(left + "    }");
  }

  /**
   * The width is the inherited size, so a width of 3 is also reported by getSize as 3.
   */
  public int getWidth() {
    return getSize();
  }

  public void setWidth(int w) {
    setSize(w);
  }

  @Override
  public int getType() {
    return SYMBOLTYPE_LINE;
  }
}
