/*
 * A fill symbol with a primary color inherited from Symbol, a second color, a fill style type, an
 * optional image path and resolution, and an optional outline line symbol. The outline object
 * alone decides isOutlined. The outline ID and palette name are stored separately, and the ID is
 * reset only by invalidateDbMapping. clone deep-copies the outline so that edits to a copy do not
 * reach the original.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class SimpleFillSymbol extends Symbol implements Cloneable {

  /**
   * The defaults are a solid fill at screen resolution.
   */
  private FillStyleType fillStyle = FillStyleType.SOLID;
  private IPrintNamedFilePath imageFilePath;
  private int imageResolution = ImageResolution.SCREEN.getDpi();

  /**
   * Integer.MIN_VALUE marks an outline ID that is not set; invalidateDbMapping restores it.
   */
  private int outlineSymbolID = Integer.MIN_VALUE;
  private String outlineSymbolPal;

  private SimpleLineSymbol outlineSymbol;
  private Color color2;

  public SimpleFillSymbol() {
    super();
  }

  public SimpleFillSymbol(
      int id,
      String name,
      String descr,
      FillStyleType style,
      Color color1,
      Color color2,
      int lineSymbID,
      String lineSymbPal,
      IPrintNamedFilePath imageFilePath,
      int imageResolution) {
    // Fills carry no size or rotation, so both are 0. The outline object starts as null, so
    // isOutlined is false even when lineSymbID is given; only the ID and palette name are stored.
    super(id, name, descr, SYMBOLTYPE_FILL, color1, 0, 0.0);
    this.color2 = color2;
    this.imageFilePath = imageFilePath;
    this.imageResolution = imageResolution;
    this.outlineSymbol = null;
    this.outlineSymbolID = lineSymbID;
    this.outlineSymbolPal = lineSymbPal;
    this.fillStyle = style;
  }

  public Color getColor2() {
    return this.color2;
  }

  public void setColor2(Color c2) {
    Ensure.ensureArgumentNotNull(c2);
    this.color2 = c2;
  }

  @Override
  public Object clone() {
    SimpleFillSymbol clone = (SimpleFillSymbol) super.clone();
    if (this.outlineSymbol != null) {
      clone.outlineSymbol = (SimpleLineSymbol) this.outlineSymbol.clone();
    }
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    // The superclass comparison runs first; after it, the outline object, outline ID and palette
    // name, style, image path and resolution and the second color must all match.
    if (!super.equals(obj)) {
      return false;
    }
    if (!(obj instanceof SimpleFillSymbol)) {
      return false;
    }
    SimpleFillSymbol other = (SimpleFillSymbol) obj;

    return ObjectUtilities.equals(color2, other.color2)
        && ObjectUtilities.equals(outlineSymbol, other.outlineSymbol)
        && outlineSymbolID == other.outlineSymbolID
        && ObjectUtilities.equals(outlineSymbolPal, other.outlineSymbolPal)
        && ObjectUtilities.equals(fillStyle, other.fillStyle)
        && ObjectUtilities.equals(imageFilePath, other.imageFilePath)
        && imageResolution == other.imageResolution;
  }

  public FillStyle getStyle() {
    return fillStyle.getFillStyle();
  }

  public void setStyle(FillStyle s) {
    // The signature type is kept and only the fill style is replaced, by building a new
    // FillStyleType.
    this.fillStyle = new FillStyleType(this.fillStyle.getSignatureType(), s);
  }

  public FillStyleType getFillStyle() {
    return this.fillStyle;
  }

  public void setFillStyle(FillStyleType fillStyle) {
    this.fillStyle = fillStyle;
  }

  public IPrintNamedFilePath getImageFilePath() {
    return imageFilePath;
  }

  public int getImageResolution() {
    return imageResolution;
  }

  public void setImageResolution(int imageResolution) {
    this.imageResolution = imageResolution;
  }

  public void setImageFilePath(IPrintNamedFilePath imageFilePath) {
    this.imageFilePath = imageFilePath;
  }

  public boolean isOutlined() {
    return this.outlineSymbol != null;
  }

  public Color getOutlineColor() {
    return this.outlineSymbol == null ? null : this.outlineSymbol.getColor();
  }

  public int getOutlineSymbolID() {
    return this.outlineSymbolID;
  }

  public String getOutlineSymbolPaletteName() {
    return this.outlineSymbolPal;
  }

  public void setOutlineSymbol(SimpleLineSymbol os) {
    // A null outline or one with width 0 or less stores null, which removes the outline. For
    // example, width 0 makes isOutlined false and getOutlineColor return null.
    this.outlineSymbol = ((os == null) || (os.getWidth() <= 0)) ? null : os;
  }

  public void removeOutline() {
    this.outlineSymbol = null;
  }

  public SimpleLineSymbol getOutlineSymbol() {
    return this.outlineSymbol;
  }

  @Override
  public void dump(String left) {
    System.out.println(left + "Simple fill");
    System.out.println(left + "    {");
    super.dump(left + "    ");
    // The outline lines print without the four-space indent used for the other fields.
    if (isOutlined()) {
      System.out.println(left + "Outline width = " + this.outlineSymbol.getWidth());
      System.out.println(left + "Outline symbol ID = " + getOutlineSymbolID());
      System.out.println(left + "Outline symbol palette = " + getOutlineSymbolPaletteName());
    }
    System.out.println(left + "    Style = " + this.getStyle());
    System.out.println(left + "    }");
  }

  @Override
  public int getType() {
    return SYMBOLTYPE_FILL;
  }

  /**
   * Only the outline ID is reset; the symbol's own ID is left unchanged.
   */
  public void invalidateDbMapping() {
    this.outlineSymbolID = Integer.MIN_VALUE;
  }
}
