/*
 * Holds the drawing attributes of one feature (colours, fill, font, anchor, border, line, marker
 * and image settings), each inside a small mutable holder object that several contexts may share.
 * A parallel isLocal array, indexed by the int constants below, records whether this context owns
 * each holder: the default constructor owns all of them and the copy constructor shares all of
 * them with its source. Setters write into an owned holder in place, so every context sharing it
 * sees the change, but first replace a shared holder with a new owned one, so a write never
 * reaches the source. adaptContext and adaptReference later rewire shared holders to another
 * context, and getFillPaint turns the fill attributes, or the global selection colour, into a
 * Paint through FillPaintFactory.
 */
package gis.gisterm.gcore;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.graphics.style.graphics.IGraphicsContext;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.fill.FillPaintFactory;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.io.Serializable;
import java.util.Objects;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * This class contains all information required to draw a feature both within SketchMap and within printed maps.
 * <p/>
 * Each attribute is either a local copy or a reference shared with another GraphicsContext.
 */
public class GraphicsContext implements IGraphicsContext, GraphicsConstants, Serializable {

  /**
   * Static, so it is shared by every instance: setGlobalSelectionColor changes the colour that
   * both getFillPaint variants use for selected features in all contexts at once. It starts at
   * DEFAULT_SELECTION_COLOR.
   */
  private static Color selectionColor = GraphicsContext.DEFAULT_SELECTION_COLOR;

  /**
   * Indexes into isLocal, one per attribute. The values are not contiguous (1 and 9 to 12 are
   * unused), and each must stay below LASTATTRIBUTE, which sizes the array, so a new attribute
   * needs an unused index below it or a larger LASTATTRIBUTE.
   */
  private static final int FOREGROUNDCOLOR = 0;
  private static final int FILL = 2;
  private static final int FONT = 3;
  private static final int ANCHOR = 4;
  private static final int RELIEF = 5;
  private static final int SIZEMODE = 6;
  private static final int BORDER = 7;
  private static final int BORDERCOLOR = 8;
  private static final int LINEWIDTH = 13;
  private static final int MARKERSTYLE = 14;
  private static final int MARKERANGLE = 15;
  private static final int MARKERID = 16;
  private static final int LINESTYLE = 17;
  private static final int FILLSTYLE = 18;
  private static final int MARKERSIZE = 19;
  private static final int FONTREFSCALE = 20;
  private static final int LINESTARTDECORATION = 21;
  private static final int LINEENDDECORATION = 22;
  private static final int BACKGROUNDCOLOR = 23;
  private static final int SIGNATURE_TYPE = 24;
  private static final int IMAGE_FILE_PATH = 25;
  private static final int FILL_SIGNATURE_TYPE = 26;
  private static final int FILL_IMAGE_FILE_PATH = 27;
  private static final int IMAGERESOLUTION = 28;
  private static final int FILLIMAGERESOLUTION = 29;
  /**
   * Length of isLocal, one more than the highest index in use (29).
   */
  private static final int LASTATTRIBUTE = 30;

  /**
   * Each attribute is a holder object rather than a plain value, so that contexts made by the copy
   * constructor can point at the same holder and see each other's in-place writes.
   */
  private AttributeColor foregroundColor;
  private AttributeColor backgroundColor;
  private AttributeFlag fill;
  private AttributeFont font;
  private AttributeValue anchor;
  private AttributeValue relief;
  private AttributeValue sizeMode;
  /**
   * Initialised here rather than in the default constructor. The copy constructor then overwrites
   * it with the source's holder, so for reference copies the instance created here is dropped.
   */
  private AttributeFlag hasBorder = new AttributeFlag(true);
  private AttributeColor borderColor;
  private AttributeValue lineWidth;
  private AttributeValue markerStyle;
  private AttributeValue markerAngle;
  private AttributeValue markerId;
  private AttributeValue markerSize;
  private AttributeValue lineStyle;
  private AttributeValue lineStartDecoration;
  private AttributeValue lineEndDecoration;
  private AttributeValue fillStyle;
  private AttributeDValue fontRefScale;
  private AttributeValue imageResolution;
  private AttributeValue fillImageResolution;

  /**
   * isLocal[i] is true when this context owns the holder for attribute i and may change it in
   * place. It is false when the holder may be shared with another context, so the next setter must
   * allocate a fresh holder first.
   */
  private final boolean[] isLocal = new boolean[LASTATTRIBUTE];

  /**
   * The Nullable reference type is used for the two file paths, which default to null, and the
   * NonNullable one for the two signature types, which default to NORMAL.
   */
  private NullableGraphicsAttributeReference<IPrintNamedFilePath> imageFilePath;
  private NonNullableGraphicsAttributeReference<LineSignatureType> lineSignatureType;
  private NullableGraphicsAttributeReference<IPrintNamedFilePath> fillImageFilePath;
  private NonNullableGraphicsAttributeReference<FillSignatureType> fillSignatureType;

  /**
   * A selected feature is always painted SOLID in the global selection colour, which ignores the
   * fill signature type and fill style. Otherwise the foreground colour is combined with a
   * FillStyleType built from both. In either case the background colour, dpi and image go to
   * FillPaintFactory unchanged.
   */
  public Paint getFillPaint(boolean selected, int dpi, IImageAndResolution image) {
    Color color;
    if (selected) {
      color = getSelectionColor();
    }
    else {
      color = getForegroundColor();
    }
    FillStyleType fillStyleType = selected
        ? FillStyleType.SOLID
        : new FillStyleType(getFillSignatureType(), getFillStyle());
    return FillPaintFactory
        .getFillPaint(fillStyleType, color, getBackgroundColor(), dpi, image);
  }

  /**
   * Creates a context that owns a freshly made holder for every attribute. Each call takes its
   * foreground colour from ColorServer.nextGlobalColor() rather than from a fixed default.
   */
  public GraphicsContext() {
    foregroundColor = new AttributeColor(ColorServer.nextGlobalColor());
    backgroundColor = new AttributeColor(DEFAULT_SYMBOL_BACKGROUND_COLOR);
    fill = new AttributeFlag(false);
    font = new AttributeFont();
    anchor = new AttributeValue(Anchor.NORTH_WEST.getId());
    relief = new AttributeValue(0);
    sizeMode = new AttributeValue(0);
    borderColor = new AttributeColor(Color.black);
    lineWidth = new AttributeValue(1);
    imageResolution = new AttributeValue(ImageResolution.SCREEN.getDpi());
    fillImageResolution = new AttributeValue(ImageResolution.SCREEN.getDpi());
    markerStyle = new AttributeValue(PointSignatureType.CIRCLE.getKey());
    // The cast truncates toward zero; for example, a default size of 7.9 would be stored as 7.
    markerSize = new AttributeValue((int)PointSignature.getDefaultPointSignatureSize());
    markerAngle = new AttributeValue(0);
    markerId = new AttributeValue(75);
    lineStyle = new AttributeValue(LineStyle.SOLID.getKey());
    lineStartDecoration =
        new AttributeValue(LineDecoration.NONE.getKey());
    lineEndDecoration =
        new AttributeValue(LineDecoration.NONE.getKey());
    fillStyle = new AttributeValue(FillStyle.SOLID.getKey());
    fontRefScale = new AttributeDValue(1.2e6);
    lineSignatureType = new NonNullableGraphicsAttributeReference<LineSignatureType>(
        LineSignatureType.NORMAL);
    imageFilePath = new NullableGraphicsAttributeReference<IPrintNamedFilePath>(null);
    fillSignatureType =
        new NonNullableGraphicsAttributeReference<FillSignatureType>(FillSignatureType.NORMAL);
    fillImageFilePath = new NullableGraphicsAttributeReference<IPrintNamedFilePath>(null);

    // Every holder above, and hasBorder from its field initialiser, was created for this instance
    // alone, so all are owned and setters may write into them in place.
    for (int i = 0; i < LASTATTRIBUTE; i++) {
      isLocal[i] = true;
    }
  }

  /**
   * Builds a reference copy in which every holder is the same object as in pg. Example: with A
   * from the default constructor and B = new GraphicsContext(A), A.setLineWidth(3) writes into the
   * holder B also uses, so B.getLineWidth() returns 3. A later B.setLineWidth(5) gives B its own
   * holder, and A keeps 3.
   */
  public GraphicsContext(GraphicsContext pg) {
    foregroundColor = pg.foregroundColor;
    backgroundColor = pg.backgroundColor;
    fill = pg.fill;
    font = pg.font;
    anchor = pg.anchor;
    relief = pg.relief;
    sizeMode = pg.sizeMode;
    hasBorder = pg.hasBorder;
    borderColor = pg.borderColor;
    lineWidth = pg.lineWidth;
    imageResolution = pg.imageResolution;
    fillImageResolution = pg.fillImageResolution;
    markerSize = pg.markerSize;
    markerStyle = pg.markerStyle;
    markerAngle = pg.markerAngle;
    markerId = pg.markerId;
    lineStyle = pg.lineStyle;
    lineStartDecoration = pg.lineStartDecoration;
    lineEndDecoration = pg.lineEndDecoration;
    fillStyle = pg.fillStyle;
    fontRefScale = pg.fontRefScale;
    imageFilePath = pg.imageFilePath;
    lineSignatureType = pg.lineSignatureType;
    fillImageFilePath = pg.fillImageFilePath;
    fillSignatureType = pg.fillSignatureType;

    // None of the holders belong to this context yet, so the first set of any attribute detaches
    // that attribute from pg instead of changing pg.
    for (int i = 0; i < LASTATTRIBUTE; i++) {
      isLocal[i] = false;
    }
  }

  // Create a new GraphicsContext with references to all AttributeValues of the
  // passed GraphicsContext
  public static GraphicsContext createRefCopy(GraphicsContext oldGc) { return new GraphicsContext(oldGc); }

  // Create a new GraphicsContext with only copies of all AttributeValues of
  // the passed GraphicsContext
  public static GraphicsContext createCopy(GraphicsContext oldGc) {
    // Starting from the default constructor makes newGc own every holder, so each setter below
    // writes in place and nothing ends up shared with oldGc. The constructor still draws a colour
    // from ColorServer, which the next line overwrites.
    GraphicsContext newGc = new GraphicsContext();

    newGc.setForegroundColor(oldGc.getForegroundColor());
    newGc.setBackgroundColor(oldGc.getBackgroundColor());
    newGc.setBorderColor(oldGc.getBorderColor());
    newGc.setFill(oldGc.getFill());
    newGc.setFont(oldGc.getFont());
    newGc.setAnchor(oldGc.getAnchorEnum());
    newGc.setRelief(oldGc.getRelief());
    newGc.setSizeMode(oldGc.getSizeMode());
    newGc.setBorder(oldGc.getBorder());
    newGc.setLineWidth(oldGc.getLineWidth());
    newGc.setMarkerSize(oldGc.getMarkerSize());
    newGc.setMarkerStyle(oldGc.getMarkerStyle());
    newGc.setMarkerAngle(oldGc.getMarkerAngle());
    newGc.setMarkerID(oldGc.getMarkerID());
    newGc.setLineStyle(oldGc.getLineStyle());
    newGc.setLineStartDecoration(oldGc.getLineStartDecoration());
    newGc.setLineEndDecoration(oldGc.getLineEndDecoration());
    // Passes through the int key overload, which stores the same key that setFillStyle(FillStyle)
    // would.
    newGc.setFillStyle(oldGc.getFillStyle().getKey());
    newGc.setFontRefScale(oldGc.getFontRefScale());
    newGc.setImageFilePath(oldGc.getImageFilePath());
    newGc.setImageResolution(oldGc.getImageResolution());
    newGc.setLineSignatureType(oldGc.getLineSignatureType());
    newGc.setFillImageFilePath(oldGc.getFillImageFilePath());
    newGc.setFillImageResolution(oldGc.getFillImageResolution());
    newGc.setFillSignatureType(oldGc.getFillSignatureType());
    return newGc;
  }

  /**
   * Compares attribute values only, not holder identity or isLocal flags, so a reference copy and
   * a full copy of the same context stay equal as long as their values match. A null argument
   * fails the instanceof test and gives false.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof GraphicsContext)) {
      return false;
    }
    GraphicsContext other = (GraphicsContext)obj;
    return getAnchorEnum().equals(other.getAnchorEnum()) && (getBorder() == other.getBorder())
        && ObjectUtilities.equals(getBackgroundColor(), other.getBackgroundColor())
        && ObjectUtilities.equals(getBorderColor(), other.getBorderColor())
        && (getFill() == other.getFill())
        && (getFillStyle() == other.getFillStyle())
        && ObjectUtilities.equals(getFont(), other.getFont())
        && (getFontRefScale() == other.getFontRefScale())
        && ObjectUtilities.equals(getForegroundColor(), other.getForegroundColor())
        && (getLineEndDecoration() == other.getLineEndDecoration())
        && (getLineStartDecoration() == other.getLineStartDecoration())
        && (getLineStyle() == other.getLineStyle()) && (getLineWidth() == other.getLineWidth())
        && (getMarkerAngle() == other.getMarkerAngle()) && (getMarkerID() == other.getMarkerID())
        && (getMarkerSize() == other.getMarkerSize())
        && (getMarkerStyle() == other.getMarkerStyle()) && (getRelief() == other.getRelief())
        && (getSizeMode() == other.getSizeMode())
        && (getImageResolution() == other.getImageResolution())
        && (getFillImageResolution() == other.getFillImageResolution())
        && (getSizeMode() == other.getSizeMode())
        && ObjectUtilities.equals(getImageFilePath(), other.getImageFilePath())
        && ObjectUtilities.equals(getLineSignatureType(),
            other.getLineSignatureType())
        && ObjectUtilities.equals(getFillImageFilePath(), other.getFillImageFilePath())
        && ObjectUtilities.equals(getFillSignatureType(),
            other.getFillSignatureType());

  }

  /**
   * Built from attribute values compared in equals, so equal contexts have equal hash codes.
   */
  @Override
  public int hashCode() {
    // Only five of the compared attributes feed the hash, so contexts that differ only in, say,
    // font or marker size collide while equals still tells them apart. A holder can be written
    // through another context that shares it, so the hash can change without any call on this one.
    return Objects.hash(getAnchorEnum(), getForegroundColor(), getFill(), getLineWidth(),
        getSizeMode());
  }

  // adapt all AttributeValues that are still references to the oldGc to the
  // newGc
  protected void adaptReference(GraphicsContext oldGc, GraphicsContext newGc) {
    // The test is identity (==), so only holders this context still shares with oldGc move to
    // newGc. Holders it owns, or shares with some other context, stay as they are. isLocal is not
    // touched.
    if (foregroundColor == oldGc.foregroundColor) {
      foregroundColor = newGc.foregroundColor;
    }
    if (backgroundColor == oldGc.backgroundColor) {
      backgroundColor = newGc.backgroundColor;
    }
    if (fill == oldGc.fill) {
      fill = newGc.fill;
    }
    if (font == oldGc.font) {
      font = newGc.font;
    }
    if (anchor == oldGc.anchor) {
      anchor = newGc.anchor;
    }
    if (relief == oldGc.relief) {
      relief = newGc.relief;
    }
    if (sizeMode == oldGc.sizeMode) {
      sizeMode = newGc.sizeMode;
    }
    if (hasBorder == oldGc.hasBorder) {
      hasBorder = newGc.hasBorder;
    }
    if (borderColor == oldGc.borderColor) {
      borderColor = newGc.borderColor;
    }
    if (lineWidth == oldGc.lineWidth) {
      lineWidth = newGc.lineWidth;
    }
    if (imageResolution == oldGc.imageResolution) {
      imageResolution = newGc.imageResolution;
    }
    if (fillImageResolution == oldGc.fillImageResolution) {
      fillImageResolution = newGc.fillImageResolution;
    }
    if (markerSize == oldGc.markerSize) {
      markerSize = newGc.markerSize;
    }
    if (markerStyle == oldGc.markerStyle) {
      markerStyle = newGc.markerStyle;
    }
    if (markerAngle == oldGc.markerAngle) {
      markerAngle = newGc.markerAngle;
    }
    if (markerId == oldGc.markerId) {
      markerId = newGc.markerId;
    }
    if (lineStyle == oldGc.lineStyle) {
      lineStyle = newGc.lineStyle;
    }
    if (lineStartDecoration == oldGc.lineStartDecoration) {
      lineStartDecoration = newGc.lineStartDecoration;
    }
    if (lineEndDecoration == oldGc.lineEndDecoration) {
      lineEndDecoration = newGc.lineEndDecoration;
    }
    if (fillStyle == oldGc.fillStyle) {
      fillStyle = newGc.fillStyle;
    }
    if (fontRefScale == oldGc.fontRefScale) {
      fontRefScale = newGc.fontRefScale;
    }
    if (lineSignatureType == oldGc.lineSignatureType) {
      lineSignatureType = newGc.lineSignatureType;
    }
    if (imageFilePath == oldGc.imageFilePath) {
      imageFilePath = newGc.imageFilePath;
    }
    if (fillSignatureType == oldGc.fillSignatureType) {
      fillSignatureType = newGc.fillSignatureType;
    }
    if (fillImageFilePath == oldGc.fillImageFilePath) {
      fillImageFilePath = newGc.fillImageFilePath;
    }
  }

  // adapt all non-local AttributeValues to the newGc
  // if it is not a local copy all AttributeValues are overwritten with the
  // complete newGc
  public void adaptContext(GraphicsContext newGc) {
    // Unlike adaptReference, the test is the isLocal flag, not identity, so every holder this
    // context does not own is replaced by newGc's, whichever context it came from. Afterwards
    // writes that newGc makes into its own holders show up here, and because the flags stay false,
    // a later set on this context still detaches.
    if (!isLocal[FOREGROUNDCOLOR]) {
      foregroundColor = newGc.foregroundColor;
    }
    if (!isLocal[BACKGROUNDCOLOR]) {
      backgroundColor = newGc.backgroundColor;
    }
    if (!isLocal[FILL]) {
      fill = newGc.fill;
    }
    if (!isLocal[FONT]) {
      font = newGc.font;
    }
    if (!isLocal[ANCHOR]) {
      anchor = newGc.anchor;
    }
    if (!isLocal[RELIEF]) {
      relief = newGc.relief;
    }
    if (!isLocal[SIZEMODE]) {
      sizeMode = newGc.sizeMode;
    }
    if (!isLocal[BORDER]) {
      hasBorder = newGc.hasBorder;
    }
    if (!isLocal[BORDERCOLOR]) {
      borderColor = newGc.borderColor;
    }
    if (!isLocal[LINEWIDTH]) {
      lineWidth = newGc.lineWidth;
    }
    if (!isLocal[IMAGERESOLUTION]) {
      imageResolution = newGc.imageResolution;
    }
    if (!isLocal[FILLIMAGERESOLUTION]) {
      fillImageResolution = newGc.fillImageResolution;
    }
    if (!isLocal[LINEWIDTH]) {
      lineWidth = newGc.lineWidth;
    }
    if (!isLocal[MARKERSIZE]) {
      markerSize = newGc.markerSize;
    }
    if (!isLocal[MARKERSTYLE]) {
      markerStyle = newGc.markerStyle;
    }
    if (!isLocal[MARKERANGLE]) {
      markerAngle = newGc.markerAngle;
    }
    if (!isLocal[MARKERID]) {
      markerId = newGc.markerId;
    }
    if (!isLocal[LINESTYLE]) {
      lineStyle = newGc.lineStyle;
    }
    if (!isLocal[LINESTARTDECORATION]) {
      lineStartDecoration = newGc.lineStartDecoration;
    }
    if (!isLocal[LINEENDDECORATION]) {
      lineEndDecoration = newGc.lineEndDecoration;
    }
    if (!isLocal[FILLSTYLE]) {
      fillStyle = newGc.fillStyle;
    }
    if (!isLocal[FONTREFSCALE]) {
      fontRefScale = newGc.fontRefScale;
    }
    if (!isLocal[SIGNATURE_TYPE]) {
      lineSignatureType = newGc.lineSignatureType;
    }
    if (!isLocal[IMAGE_FILE_PATH]) {
      imageFilePath = newGc.imageFilePath;
    }
    if (!isLocal[FILL_SIGNATURE_TYPE]) {
      fillSignatureType = newGc.fillSignatureType;
    }
    if (!isLocal[FILL_IMAGE_FILE_PATH]) {
      fillImageFilePath = newGc.fillImageFilePath;
    }
  }

  // AttributeColor
  @Deprecated
  public void setForegroundColor(AttributeColor att) {
    // Installs the caller's holder as it is and marks it not owned. A later
    // setForegroundColor(Color) therefore allocates a new holder rather than writing into att, and
    // adaptContext may replace it.
    this.foregroundColor = att;
    this.isLocal[FOREGROUNDCOLOR] = false;
  }

  public void setForegroundColor(Color c) {
    // Null is rejected before any holder is touched, so a failed call leaves the context
    // unchanged.
    Ensure.ensureArgumentNotNull(c);
    if (isLocal[FOREGROUNDCOLOR]) {
      foregroundColor.setValue(c);
    }
    else {
      // The current holder may be shared, and writing into it would recolour the source context
      // too, so a fresh owned holder is installed instead. Every other copy-on-write setter below
      // follows this same pattern.
      foregroundColor = new AttributeColor(c);
      isLocal[FOREGROUNDCOLOR] = true;
    }
  }

  public void setBackgroundColor(Color c) {
    // Null is refused with IllegalArgumentException before any holder changes, as in
    // setBorderColor.
    if (c == null) {
      throw new IllegalArgumentException("Background color may not be null");
    }
    if (isLocal[BACKGROUNDCOLOR]) {
      backgroundColor.setValue(c);
    }
    else {
      backgroundColor = new AttributeColor(c);
      isLocal[BACKGROUNDCOLOR] = true;
    }
  }

  /**
   * Reads through the holder, so the result reflects the latest in-place write by any context that
   * shares it.
   */
  public Color getBackgroundColor() {
    return backgroundColor.getValue();
  }

  public Color getForegroundColor() {
    return foregroundColor.getValue();
  }

  // AttributeFlag
  public void setFill(boolean b) {
    // Changes the owned flag in place, or detaches from a shared one, under the same rule as the
    // colour setters.
    if (isLocal[FILL]) {
      fill.f = b;
    }
    else {
      fill = new AttributeFlag(b);
      isLocal[FILL] = true;
    }
  }

  // AttributeFlag
  public boolean getFill() {
    return fill.f;
  }

  // AttributeFont
  public void setFont(Font f) {
    // Follows the same copy-on-write rule. Compare setFontAttribute, which always writes into the
    // current holder.
    if (isLocal[FONT]) {
      this.font.setFont(f);
    }
    else {
      this.font = new AttributeFont(f);
      this.isLocal[FONT] = true;
    }
  }

  public Font getFont() {
    return this.font.getFont();
  }

  // AttributeDValue
  public void setFontRefScale(double r) {
    // This is the only attribute held as a double. equals compares it with ==, so two values must
    // match exactly to count as equal.
    if (isLocal[FONTREFSCALE]) {
      this.fontRefScale.v = r;
    }
    else {
      this.fontRefScale = new AttributeDValue(r);
      this.isLocal[FONTREFSCALE] = true;
    }
  }

  public double getFontRefScale() {
    return this.fontRefScale.v;
  }

  // AttributeValue
  @Deprecated
  public void setAnchor(int a) {
    // Stores the raw id that getAnchorEnum maps back through Anchor.getById. The Anchor overload
    // passes anchor.getId() here, so both paths share this copy-on-write logic.
    if (isLocal[ANCHOR]) {
      this.anchor.setValue(a);
    }
    else {
      this.anchor = new AttributeValue(a);
      this.isLocal[ANCHOR] = true;
    }
  }

  /**
   * A null anchor fails at getId() before the context changes.
   */
  public void setAnchor(Anchor anchor) { setAnchor(anchor.getId()); }

  @Deprecated
  public int getAnchor() {
    return this.anchor.getValue();
  }

  /**
   * The default from the constructor is Anchor.NORTH_WEST. equals and hashCode both read the
   * anchor through this method.
   */
  public Anchor getAnchorEnum() { return Anchor.getById(getAnchor()); }

  // AttributeValue
  public void setRelief(int r) {
    // Plain int with no range check. The constructor default is 0.
    if (isLocal[RELIEF]) {
      this.relief.setValue(r);
    }
    else {
      this.relief = new AttributeValue(r);
      this.isLocal[RELIEF] = true;
    }
  }

  public int getRelief() {
    return this.relief.getValue();
  }

  // AttributeValue
  public void setSizeMode(int m) {
    // Plain int with no range check. The constructor default is 0, and it takes part in both
    // equals and hashCode.
    if (isLocal[SIZEMODE]) {
      this.sizeMode.setValue(m);
    }
    else {
      this.sizeMode = new AttributeValue(m);
      this.isLocal[SIZEMODE] = true;
    }
  }

  public int getSizeMode() {
    return this.sizeMode.getValue();
  }

  // AttributeFlag
  public void setBorder(boolean b) {
    // isBorderPainted also needs a positive line width, so setting true alone does not make it
    // return true.
    if (isLocal[BORDER]) {
      this.hasBorder.f = b;
    }
    else {
      this.hasBorder = new AttributeFlag(b);
      this.isLocal[BORDER] = true;
    }
  }

  public boolean getBorder() {
    return this.hasBorder.f;
  }

  // AttributeColor
  public void setBorderColor(Color c) {
    // Null is refused with IllegalArgumentException before the holder is touched.
    if (c == null) {
      throw new IllegalArgumentException("Border color may not be null");
    }

    if (isLocal[BORDERCOLOR]) {
      this.borderColor.setValue(c);
    }
    else {
      this.borderColor = new AttributeColor(c);
      this.isLocal[BORDERCOLOR] = true;
    }
  }

  public Color getBorderColor() {
    return this.borderColor.getValue();
  }

  /**
   * Changes the selection colour for every context, and for the static getFillPaint, at once.
   * There is no null check here.
   */
  public static void setGlobalSelectionColor(Color c) {
    selectionColor = c;
  }

  /**
   * Returns the same static field as getGlobalSelectionColor.
   */
  public static Color getSelectionColor() {
    return selectionColor;
  }

  // AttributeValue
  public void setLineWidth(int w) {
    // No range check. A width of 0 or below makes isBorderPainted return false even when the
    // border flag is set.
    if (isLocal[LINEWIDTH]) {
      this.lineWidth.setValue(w);
    }
    else {
      this.lineWidth = new AttributeValue(w);
      isLocal[LINEWIDTH] = true;
    }
  }

  @Override
  public int getLineWidth() {
    return this.lineWidth.getValue();
  }

  /**
   * Holds a plain int size with no range check. The default comes from
   * PointSignature.getDefaultPointSignatureSize().
   */
  public void setMarkerSize(int size) {
    if (isLocal[MARKERSIZE]) {
      this.markerSize.setValue(size);
    }
    else {
      this.markerSize = new AttributeValue(size);
      isLocal[MARKERSIZE] = true;
    }
  }

  public int getMarkerSize() {
    return this.markerSize.getValue();
  }

  // AttributeValue
  @Deprecated
  public void setMarkerStyle(int s) {
    // Holds a PointSignatureType key, CIRCLE by default. setPointSignatureType and
    // getPointSignatureType convert to and from this key.
    if (isLocal[MARKERSTYLE]) {
      this.markerStyle.setValue(s);
    }
    else {
      this.markerStyle = new AttributeValue(s);
      this.isLocal[MARKERSTYLE] = true;
    }
  }

  /**
   * A null type fails at getKey() before the context changes.
   */
  public void setPointSignatureType(PointSignatureType pointSignatureType) {
    setMarkerStyle(pointSignatureType.getKey());
  }

  public PointSignatureType getPointSignatureType() {
    // Maps the stored key back with PointSignatureType.getByKey on every read.
    return PointSignatureType.getByKey(getMarkerStyle());
  }

  @Deprecated
  public int getMarkerStyle() {
    return this.markerStyle.getValue();
  }

  // AttributeValue
  public void setMarkerAngle(int a) {
    // Stored as given. No wrapping into an angle range is done here.
    if (isLocal[MARKERANGLE]) {
      this.markerAngle.setValue(a);
    }
    else {
      this.markerAngle = new AttributeValue(a);
      this.isLocal[MARKERANGLE] = true;
    }
  }

  public int getMarkerAngle() {
    return this.markerAngle.getValue();
  }

  // AttributeValue
  public void setMarkerID(int i) {
    if (isLocal[MARKERID]) {
      this.markerId.setValue(i);
    }
    else {
      this.markerId = new AttributeValue(i);
      this.isLocal[MARKERID] = true;
    }
  }

  public int getMarkerID() {
    return this.markerId.getValue();
  }

  /**
   * Private, so code outside this class can store only keys taken from a LineStyle, through the
   * public overload below that delegates here.
   */
  private void setLineStyle(int s) {
    if (isLocal[LINESTYLE]) {
      this.lineStyle.setValue(s);
    }
    else {
      this.lineStyle = new AttributeValue(s);
      this.isLocal[LINESTYLE] = true;
    }
  }

  public void setLineStyle(LineStyle lineStyle) {
    setLineStyle(lineStyle.getKey());
  }

  @Override
  public LineStyle getLineStyle() {
    // Converts the stored key back through LineStyle.getByKey on every read. The default is SOLID.
    return LineStyle.getByKey(this.lineStyle.getValue());
  }

  /**
   * Private like setLineStyle(int), and reached only through the LineDecoration overload. The
   * default is LineDecoration.NONE.
   */
  private void setLineStartDecoration(int s) {
    if (isLocal[LINESTARTDECORATION]) {
      this.lineStartDecoration.setValue(s);
    }
    else {
      this.lineStartDecoration = new AttributeValue(s);
      this.isLocal[LINESTARTDECORATION] = true;
    }
  }

  /**
   * A null decoration fails at getKey() before the context changes.
   */
  public void setLineStartDecoration(LineDecoration decoration) {
    setLineStartDecoration(decoration.getKey());
  }

  public void setLineEndDecoration(LineDecoration decoration) {
    setLineEndDecoration(decoration.getKey());
  }

  public LineDecoration getLineStartDecoration() {
    return LineDecoration.getByKey(lineStartDecoration.getValue());
  }

  /**
   * The end-decoration counterpart of setLineStartDecoration(int), with its own LINEENDDECORATION
   * slot.
   */
  private void setLineEndDecoration(int s) {
    if (isLocal[LINEENDDECORATION]) {
      this.lineEndDecoration.setValue(s);
    }
    else {
      this.lineEndDecoration = new AttributeValue(s);
      this.isLocal[LINEENDDECORATION] = true;
    }
  }

  public LineDecoration getLineEndDecoration() {
    return LineDecoration.getByKey(lineEndDecoration.getValue());
  }

  @Deprecated
  public void setFillStyle(int s) {
    if (isLocal[FILLSTYLE]) {
      this.fillStyle.setValue(s);
    }
    else {
      this.fillStyle = new AttributeValue(s);
      this.isLocal[FILLSTYLE] = true;
    }
  }

  public void setFillStyle(FillStyle fillStyle) {
    setFillStyle(fillStyle.getKey());
  }

  /**
   * getFillPaint reads this to build the FillStyleType for unselected features. The default is
   * FillStyle.SOLID.
   */
  public FillStyle getFillStyle() {
    return FillStyle.getByKey(fillStyle.getValue());
  }

  @Override
  public String toString() {
    // Prints this context's hashCode, then each holder's hashCode next to its value, for the two
    // colours, width, line style, fill, fill style, size mode, border and anchor. Other attributes
    // are left out.
    return "[hash=" + this.hashCode() + " fCol{" + this.foregroundColor.hashCode() + "}=("
        + this.foregroundColor.getValue().getRed() + ","
        + this.foregroundColor.getValue().getGreen() + "," + this.foregroundColor.getValue().getBlue()
        + ")" + " bCol{" + this.backgroundColor.hashCode() + "}=("
        + this.backgroundColor.getValue().getRed() + ","
        + this.backgroundColor.getValue().getGreen() + "," + this.backgroundColor.getValue().getBlue()
        + ")" + " width{" + this.lineWidth.hashCode() + "}=" + this.lineWidth.getValue()
        + " lineStyle{" + this.lineStyle.hashCode() + "}=" + this.lineStyle.getValue() + " fill{"
        + this.fill.hashCode() + "}=" + this.fill.f + " fillStyle{" + this.fillStyle.hashCode()
        + "}=" + this.fillStyle.getValue() + " size{" + this.sizeMode.hashCode() + "}="
        + this.sizeMode.getValue() + " border{" + this.hasBorder.hashCode() + "}="
        + this.hasBorder.f + " anchor{" + this.anchor.hashCode() + "}=" + this.anchor.getValue()
        + "]";
  }

  /**
   * Returns the constant rather than the current global colour. Passing the result to
   * setGlobalSelectionColor restores the starting state.
   */
  public static Color getDefaultSelectionColor() {
    return DEFAULT_SELECTION_COLOR;
  }

  public static Color getGlobalSelectionColor() {
    return selectionColor;
  }

  // AttributeFont
  public void setFontAttribute(Font font) {
    // Unlike setFont, this writes into the current holder even when it is shared, so every context
    // sharing it sees the new font, and isLocal is left unchanged.
    this.font.setFont(font);
  }

  /**
   * Null is accepted and is also the constructor default, since the holder is the nullable
   * reference type.
   */
  public void setImageFilePath(IPrintNamedFilePath imageFilePath) {
    if (isLocal[IMAGE_FILE_PATH]) {
      this.imageFilePath.setValue(imageFilePath);
    }
    else {
      this.imageFilePath =
          new NullableGraphicsAttributeReference<IPrintNamedFilePath>(imageFilePath);
      this.isLocal[IMAGE_FILE_PATH] = true;
    }
  }

  /**
   * Follows the same rules as setImageFilePath, under its own FILL_IMAGE_FILE_PATH slot, so the
   * two paths detach independently.
   */
  public void setFillImageFilePath(IPrintNamedFilePath imageFilePath) {
    if (isLocal[FILL_IMAGE_FILE_PATH]) {
      fillImageFilePath.setValue(imageFilePath);
    }
    else {
      fillImageFilePath =
          new NullableGraphicsAttributeReference<IPrintNamedFilePath>(imageFilePath);
      isLocal[FILL_IMAGE_FILE_PATH] = true;
    }
  }

  /**
   * Given in dpi with no range check. The default is ImageResolution.SCREEN.getDpi().
   */
  public void setImageResolution(int dpi) {
    if (isLocal[IMAGERESOLUTION]) {
      imageResolution.setValue(dpi);
    }
    else {
      imageResolution = new AttributeValue(dpi);
      isLocal[IMAGERESOLUTION] = true;
    }
  }

  public int getImageResolution() {
    return imageResolution.getValue();
  }

  /**
   * Fill-image counterpart of setImageResolution, with the same SCREEN default and its own
   * FILLIMAGERESOLUTION slot.
   */
  public void setFillImageResolution(int dpi) {
    if (isLocal[FILLIMAGERESOLUTION]) {
      fillImageResolution.setValue(dpi);
    }
    else {
      fillImageResolution = new AttributeValue(dpi);
      isLocal[FILLIMAGERESOLUTION] = true;
    }
  }

  public int getFillImageResolution() {
    return fillImageResolution.getValue();
  }

  /**
   * Returns null, the constructor default, until a path has been set.
   */
  public IPrintNamedFilePath getImageFilePath() {
    return this.imageFilePath.getValue();
  }

  public IPrintNamedFilePath getFillImageFilePath() {
    return this.fillImageFilePath.getValue();
  }

  /**
   * Follows the same rules as the instance getFillPaint, but reads the colours, fill signature
   * type and fill style from a SurfaceSketchGraphicsProperties. When selected, it again forces
   * SOLID and the global selection colour while keeping the properties' background colour.
   */
  public static Paint getFillPaint(SurfaceSketchGraphicsProperties properties, boolean selected,
                                   int dpi, IImageAndResolution image) {

    if (selected) {
      return FillPaintFactory.getFillPaint(FillStyleType.SOLID, getSelectionColor(),
          properties.getBackgroundColor(), dpi, image);
    }
    return FillPaintFactory
        .getFillPaint(new FillStyleType(properties.getFillSignatureType(), properties
            .getFillStyle()), properties.getForegroundColor(), properties.getBackgroundColor(), dpi, image);
  }

  /**
   * Example: border flag true with line width 0 gives false. The defaults, border true from the
   * field initialiser and width 1, give true.
   */
  public boolean isBorderPainted() {
    return getBorder() && getLineWidth() > 0;
  }

  @Override
  public LineSignatureType getLineSignatureType() {
    return lineSignatureType.getValue();
  }

  public FillSignatureType getFillSignatureType() {
    return fillSignatureType.getValue();
  }

  public void setLineSignatureType(LineSignatureType signatureType) {
    // The SIGNATURE_TYPE slot covers the line signature only. The fill signature type has its own
    // FILL_SIGNATURE_TYPE slot, so each detaches independently.
    if (isLocal[SIGNATURE_TYPE]) {
      lineSignatureType.setValue(signatureType);
    }
    else {
      lineSignatureType =
          new NonNullableGraphicsAttributeReference<LineSignatureType>(signatureType);
      isLocal[SIGNATURE_TYPE] = true;
    }
  }

  public void setFillSignatureType(FillSignatureType signatureType) {
    // getFillPaint reads this through getFillSignatureType for unselected features. For a selected
    // feature it is ignored.
    if (isLocal[FILL_SIGNATURE_TYPE]) {
      fillSignatureType.setValue(signatureType);
    }
    else {
      fillSignatureType =
          new NonNullableGraphicsAttributeReference<FillSignatureType>(signatureType);
      isLocal[FILL_SIGNATURE_TYPE] = true;
    }
  }
}
