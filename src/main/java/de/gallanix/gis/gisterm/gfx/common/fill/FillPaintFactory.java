/*
 * Turns fill style descriptions into AWT Paint objects. The public entry that takes a
 * FillStyleType dispatches on its signature type: normal signatures go through the pattern path,
 * image signatures through the image path. The pattern path keeps results in a static LRU cache
 * keyed on style, both colors and dpi, and on a miss visits the FillStyle to pick the matching
 * pattern factory. The image path builds a new TexturePaint on each call, sized by the ratio of
 * target dpi to image resolution.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.IFillSignatureTypeVisitor;
import de.gallanix.lib.basics.holder.ObjectHolder;
import de.gallanix.lib.tools.cache.LRUCache;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;

public class FillPaintFactory {

  /**
   * Cache key: the fill style is compared by identity and the colors by equals, while the hash
   * uses only style and dpi, so keys that differ only in color share a hash but stay distinct.
   */
  private static final class PaintKey {
    private final FillStyle fillStyle;
    private final Color color1;
    private final Color color2;
    private final int dpi;

    public PaintKey(FillStyle fillStyle, Color color1, Color color2, int dpi) {
      this.fillStyle = fillStyle;
      this.color1 = color1;
      this.color2 = color2;
      this.dpi = dpi;
    }

    @Override
    public int hashCode() {
      return fillStyle.hashCode() + dpi;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof PaintKey)) {
        return false;
      }

      final PaintKey other = (PaintKey)obj;
      return other.dpi == dpi
          && other.fillStyle == fillStyle
          && other.color1.equals(color1)
          && other.color2.equals(color2);
    }
  }

  /**
   * Static cache constructed with 20 and shared by every caller; a paint that is no longer in it
   * is simply rebuilt by createPaint on the next request.
   */
  private static final LRUCache<PaintKey, Paint> paintCache = new LRUCache<PaintKey, Paint>(20);

  /**
   * The image argument is read only for image signatures, and the two colors only for normal ones.
   */
  public static Paint getFillPaint(final FillStyleType fillStyle,
                                                 final Color fgColor,
                                                 final Color bgColor,
                                                 final int dpi,
                                                 final IImageAndResolution image) {
    // Local visitor that captures the final parameters; the visit method that accept calls stores
    // the paint, and finish returns it.
    class PaintVisitor implements IFillSignatureTypeVisitor {

      private Paint paint;

      @Override
      public void visitNormal(FillSignatureType signatureType) {
        paint = FillPaintFactory.getFillPaint(fillStyle.getFillStyle(), fgColor, bgColor, dpi);
      }

      @Override
      public void visitImage(FillSignatureType signatureType) {
        paint = FillPaintFactory.getFillPaint(image, dpi);
      }

      public Paint finish() {
        return paint;
      }

    }
    final PaintVisitor visitor = new PaintVisitor();
    fillStyle.getSignatureType().accept(visitor);
    return visitor.finish();
  }

  /**
   * Checks the cache first, so repeated calls with the same style instance, equal colors and the
   * same dpi return the same Paint object while it stays cached.
   */
  public static Paint getFillPaint(FillStyle fillStyle, Color fgColor, Color bgColor, int dpi) {
    final PaintKey key = new PaintKey(fillStyle, fgColor, bgColor, dpi);
    Paint value = paintCache.get(key);

    // On a miss the paint is built and stored; if createPaint throws, as for the transparent
    // style, nothing is put into the cache.
    if (value == null) {
      value = createPaint(fillStyle, fgColor, bgColor, dpi);
      paintCache.put(key, value);
    }

    return value;
  }

  /**
   * Double dispatch through IFillStyleVisitor; the ObjectHolder lets the anonymous visitor pass
   * its result out, because it can only capture final locals.
   */
  private static Paint createPaint(FillStyle fillStyle, final Color fgColor, final Color bgColor,
      final int dpi) {
    final ObjectHolder<Paint> paint = new ObjectHolder<Paint>(Paint.class);
    fillStyle.accept(new IFillStyleVisitor() {

      @Override
      public void visitSolid(FillStyle objectToVisit) {
        // A Color is itself a Paint, so a solid fill needs no texture and ignores bgColor.
        paint.setValue(fgColor);
      }

      @Override
      public void visitTransparent(FillStyle objectToVisit) {
        // Transparent has no paint, so asking for one throws.
        throw new IllegalArgumentException("Unsupported fillstyle transparent.");
      }

      @Override
      public void visitHorizontal(FillStyle objectToVisit) {
        // Each pattern case builds a new factory for this dpi and bakes both colors into a new
        // texture.
        paint.setValue(new HorizontalFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));
      }

      @Override
      public void visitVertical(FillStyle objectToVisit) {
        paint.setValue(new VerticalFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));

      }

      @Override
      public void visitDiagonalUp(FillStyle objectToVisit) {
        paint.setValue(new DiagonalUpFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));

      }

      @Override
      public void visitDiagonalDown(FillStyle objectToVisit) {
        paint.setValue(new DiagonalDownFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));
      }

      @Override
      public void visitCross(FillStyle objectToVisit) {
        paint.setValue(new CrossFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));
      }

      @Override
      public void visitDiagonalCross(FillStyle objectToVisit) {
        paint.setValue(new DiagonalCrossFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));
      }

      @Override
      public void visitLightGray(FillStyle objectToVisit) {
        paint.setValue(new LightGrayFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));
      }

      @Override
      public void visitGray(FillStyle objectToVisit) {
        paint.setValue(new GrayFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));

      }

      @Override
      public void visitDarkGray(FillStyle objectToVisit) {
        paint.setValue(new DarkGrayFillPaintFactory(dpi).createFillTexture(fgColor, bgColor));
      }
    });
    return paint.getValue();
  }

  /**
   * Unlike the pattern path, this path uses no cache and builds a new paint on every call.
   */
  private static Paint getFillPaint(IImageAndResolution imageAndResolution, int dpi) {

    // Example: an image at resolution 96 requested at dpi 192 gives scale 2.0, so a 32x16 image
    // tiles as a 64x32 rectangle.
    final double scale = dpi / (double)imageAndResolution.getResolution();
    int width = getScaledValue(imageAndResolution.getImage().getWidth(), scale);
    int height = getScaledValue(imageAndResolution.getImage().getHeight(), scale);
    Rectangle anchorRect = new Rectangle(0, 0, width, height);
    // TexturePaint scales the image to fit the anchor rectangle, so the tile is stretched rather
    // than redrawn at the new resolution.
    return new TexturePaint(imageAndResolution.getImage(), anchorRect);
  }

  private static int getScaledValue(int value, double scale) {
    return (int)Math.round(value * scale);
  }

}
