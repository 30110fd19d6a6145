/*
 * Wraps a Graphics2D so callers can draw in world coordinates. Each call maps world x/y to device
 * pixels through a DeviceTransformation, built at construction from the render context's world box
 * and raster size, and then hands the result to the wrapped Graphics2D. Sizes given as doubles are
 * world lengths, scaled by the transformation. Sizes given as ints are pixel sizes centered on the
 * mapped point, and many of those calls multiply them by the ratio of render dpi to screen dpi.
 * Paint, stroke, clip and transform state all live in the shared Graphics2D. The transformation
 * can be swapped later, and every later call reads the current one.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.cadenza.graphics.style.graphics.IGraphicsContext;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.line.LineStrokeFactory;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.line.AbstractImageLineDrawer;
import de.gallanix.gis.gisterm.gfx.line.CombinedImageLineDrawer;
import de.gallanix.gis.gisterm.gfx.line.ImageLineDrawer;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.signature.IPolygonShapeSignature;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ILineDefiningGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.smartgraphics.util.SmartCirclePainter;

import gis.gisterm.map.primitives.IWorldImage;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Stack;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;

public class WorldGraphics implements IWorldGraphics {

  /**
   * Reference dpi for int pixel sizes. Methods that scale use the factor renderDpi /
   * SCREEN_RESOLUTION, so when the render dpi is three times this value, a 10-pixel marker is
   * drawn 30 pixels wide.
   */
  private static final double SCREEN_RESOLUTION = ImageResolution.SCREEN.getDpi();

  /**
   * Strokes saved by rememberStroke and restored in LIFO order by setLastRememberedStroke. Popping
   * with nothing pushed throws EmptyStackException, so calls must come in pairs.
   */
  private final Stack<Stroke> rememberedStrokes = new Stack<Stroke>();

  private final Graphics2D graphics;

  private final IRenderContext renderContext;

  /**
   * Not final because setDeviceTransformation may replace it. Every coordinate mapping reads this
   * field at call time.
   */
  private DeviceTransformation transformation;

  public WorldGraphics(
      final Graphics2D graphics,
      final IRenderContext renderContext) {
    Ensure.ensureArgumentNotNull(graphics);
    Ensure.ensureArgumentNotNull(renderContext);

    this.graphics = graphics;
    this.renderContext = renderContext;
    // Sets the hint on the caller's Graphics2D object itself, so it also applies to anything else
    // drawn with that object.
    this.graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);

    // The display box covers the full raster, so the world box is stretched onto the whole image.
    final DisplayBox imageDisplayBox = new DisplayBox(renderContext.getRasterSize());
    transformation = new DeviceTransformation(renderContext.getWorldBox(), imageDisplayBox);
  }

  @Override
  public IRenderContext getRenderContext() {
    return renderContext;
  }

  @Override
  public IWorldBox getWorldBox() {
    return renderContext.getWorldBox();
  }

  @Override
  public double getScale() {
    return renderContext.getLogicalScale();
  }

  @Override
  public ImageResolution getResolution() {
    // Builds a new ImageResolution on each call from the render context dpi. scaledPixelSize and
    // adaptLineStyle both go through here.
    return new ImageResolution(renderContext.getDpi());
  }

  private void setStroke(Stroke value) {
    graphics.setStroke(value);
  }
  private Stroke getStroke() {
    return graphics.getStroke();
  }

  @Override
  public void setPaint(Paint paint) {
    graphics.setPaint(paint);
  }

  /**
   * The pivot is given in world coordinates and mapped to device pixels, while theta (radians) is
   * passed on unchanged. The rotation stays on the graphics transform and affects all later
   * drawing until the caller undoes it.
   */
  @Override
  public void rotate(double theta, double x, double y) {
    graphics.rotate(theta, transformation.transformX(x), transformation.transformY(y));

  }

  /**
   * Unlike rotate, dx and dy are not mapped, so they are device units added to the graphics
   * transform.
   */
  @Override
  public void translate(double dx, double dy) {
    graphics.translate(dx, dy);
  }

  @Override
  public void setComposite(Composite compose) {
    graphics.setComposite(compose);
  }

  @Override
  public void draw3DRect(double x, double y, double width, double heigth, boolean raised) {
    // Here x,y are the world upper-left corner, and width and height are world lengths turned into
    // pixels.
    graphics.draw3DRect(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(heigth),
        raised);
  }

  /**
   * The size in Pixels is hard. This methods does not adjust itself to the resolution.
   */
  @Override
  public void draw3DRect(double x, double y, int width, int heigth, boolean raised) {
    // Centers the pixel rectangle on the mapped point using integer halves. A width of 5 gives an
    // offset of 2, so the extra pixel falls on the right. Sizes are not adjusted for dpi.
    graphics.draw3DRect(
        transformation.transformX(x) - (width / 2),
        transformation.transformY(y) - (heigth / 2),
        width,
        heigth,
        raised);
  }

  @Override
  public void drawArc(double x, double y, double width, double heigth, int startAngle, int arcAngle) {
    graphics.drawArc(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(heigth),
        startAngle,
        arcAngle);
  }

  @Override
  public void drawArc(double x, double y, int width, int height, int startAngle, int arcAngle,
      int tickness) {
    // A full 360° arc with equal sides is a circle, so it goes to drawCircle, which has its own
    // painter and thickness handling. tickness is used only on that path.
    if (width == height && startAngle == 0 && arcAngle == 360) {
      drawCircle(x, y, width, tickness);
      return;
    }

    // Exact double comparison, so any dpi other than the screen value triggers scaling. For
    // example, width 10 at factor 1.5 becomes w = 15 with an offset of 7.
    if (renderContext.getDpi() != SCREEN_RESOLUTION) {
      final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
      final int w = (int) (width * scaleFactor);
      final int h = (int) (height * scaleFactor);
      graphics.drawArc(transformation.transformX(x) - (w / 2), transformation.transformY(y) - (h / 2), w, h, startAngle, arcAngle);
    }
    else {
      graphics.drawArc(
          transformation.transformX(x) - (width / 2),
          transformation.transformY(y) - (height / 2),
          width,
          height,
          startAngle,
          arcAngle);
    }
  }

  @Override
  public void drawCircle(double x, double y, int diameter, int tickness) {
    // At a non-screen dpi the circle is always drawn with drawOval, whatever tickness is, and the
    // diameter is truncated after scaling.
    if (renderContext.getDpi() != SCREEN_RESOLUTION) {
      final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
      final int size = (int) (diameter * scaleFactor);
      graphics.drawOval(
          transformation.transformX(x) - (size / 2),
          transformation.transformY(y) - (size / 2),
          size, size);
      return;
    }

    // At screen dpi, thin circles go to SmartCirclePainter, which takes the center point. Thicker
    // ones are drawn as an oval from the upper-left corner. Line width itself comes from the
    // current stroke, and tickness only chooses the painter.
    if (tickness <= 1) {
      SmartCirclePainter.getInstance().drawCircle(
          graphics,
          transformation.transformX(x),
          transformation.transformY(y),
          diameter);
    }
    else {
      graphics.drawOval(
          transformation.transformX(x) - (diameter / 2),
          transformation.transformY(y) - (diameter / 2),
          diameter, diameter);
    }
  }

  @Override
  public void fillCircle(double x, double y, int diameter) {
    // Same dpi split as drawCircle. Scaled circles are filled as plain ovals, and screen-dpi
    // circles are filled by SmartCirclePainter around the mapped center.
    if (renderContext.getDpi() != SCREEN_RESOLUTION) {
      final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
      final int w = (int) (diameter * scaleFactor);
      graphics.fillOval(
          transformation.transformX(x) - (w / 2),
          transformation.transformY(y) - (w / 2),
          w, w);
    }
    else {
      SmartCirclePainter.getInstance().fillCircle(
          graphics,
          transformation.transformX(x),
          transformation.transformY(y),
          diameter);
    }
  }

  @Override
  public void drawImage(IWorldImage worldImage)
  {
      // Double dispatch: the image's own renderer draws it by calling back into this object's
      // methods.
      worldImage.getRenderer().render(worldImage, this);
  }

  @Override
  public void drawImage(Image image, AffineTransform affineTransformation) {
    // Works on a copy so that applying the device transformation does not change the shared
    // graphics transform.
    final Graphics2D imageGraphics = (Graphics2D) graphics.create();

    // Puts the world-to-device mapping on the copy, so affineTransformation positions the image in
    // world units.
    this.transformation.applyTo(imageGraphics);

    try {
      imageGraphics.drawImage(image, affineTransformation, null);
    }
    finally {
      // Disposed in finally so the copy's resources are freed even if drawing throws.
      imageGraphics.dispose();
    }
  }

  @Override
  public void drawImage(Image image, IWorldBox worldBox) {
    this.drawImage(image, worldBox.getUlx(), worldBox.getUly(), worldBox.getWidth(), worldBox
        .getHeight());
  }

  @Override
  @SuppressWarnings({ "SuspiciousNameCombination" })
  public boolean drawImage(final Image img, final double x, final double y, final double width,
      final double height) {
    // Here x,y are the world upper-left corner. The lower edge is y - height, so world y grows
    // upward while device y grows downward.
    final int displayUlx = transformation.transformX(x);
    final int displayUly = transformation.transformY(y);
    final int displayLrx = transformation.transformX(x + width);
    final int displayLry = transformation.transformY(y - height);

    // abs makes the size positive whatever the axis directions. The return value is
    // Graphics.drawImage's, which is false while the image is not fully loaded.
    final int displayWidth = Math.abs(displayUlx - displayLrx);
    final int displayHeight = Math.abs(displayUly - displayLry);

    return graphics.drawImage(img, displayUlx, displayUly, displayWidth, displayHeight, null);
  }

  @Override
  public void drawLine(double x1, double y1, double x2, double y2) {
    graphics.drawLine(
        transformation.transformX(x1),
        transformation.transformY(y1),
        transformation.transformX(x2),
        transformation.transformY(y2));
  }

  @Override
  public void drawLine(final LineSegment lineSegment) {
    // Coordinate 0 is the start of the segment and coordinate 1 is its end.
    drawLine(
        lineSegment.getCoordinate(0).x,
        lineSegment.getCoordinate(0).y,
        lineSegment.getCoordinate(1).x,
        lineSegment.getCoordinate(1).y);
  }

  @Override
  public void drawLineArrow(double x1, double y1, double x2, double y2)
  {
      // Draws only an arrowhead, at (x1,y1): two strokes, each 20% of the segment length, turned
      // by ±π/8 toward (x2,y2). For a segment from (0,0) to (10,0), w = 2 and h = 0, giving stroke
      // ends near (1.85, 0.77) and (1.85, -0.77).
      double w = (x2 - x1) * 0.2d;
      double h = (y2 - y1) * 0.2d;
      double alpha = Math.PI / 8d;

      // Standard 2D rotation of the vector (w,h) by alpha. It is computed in world units, so the
      // angle seen on screen follows the transformation's x/y scale.
      double wn = w * Math.cos(alpha) - h * Math.sin(alpha);
      double hn = w * Math.sin(alpha) + h * Math.cos(alpha);

      double ax1 = x1 + wn;
      double ay1 = y1 + hn;

      graphics.drawLine(
          transformation.transformX(x1),
          transformation.transformY(y1),
          transformation.transformX(ax1),
          transformation.transformY(ay1));

      // Mirrors the first stroke to form the other side of the head.
      alpha *= -1d;
      wn = w * Math.cos(alpha) - h * Math.sin(alpha);
      hn = w * Math.sin(alpha) + h * Math.cos(alpha);

      ax1 = x1 + wn;
      ay1 = y1 + hn;

      graphics.drawLine(
          transformation.transformX(x1),
          transformation.transformY(y1),
          transformation.transformX(ax1),
          transformation.transformY(ay1));

  }

  @Override
  public void drawLineArrow(final LineSegment lineSegment) {
    drawLineArrow(
        lineSegment.getCoordinate(0).x,
        lineSegment.getCoordinate(0).y,
        lineSegment.getCoordinate(1).x,
        lineSegment.getCoordinate(1).y);
  }

  @Override
  public void drawOval(double x, double y, double width, double height) {
    // The world upper-left corner and world size are mapped to pixels.
    graphics.drawOval(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(height));
  }

  @Override
  public void drawOval(double x, double y, int width, int height) {
    // Pixel-size oval centered on the mapped point. Its size is used as given at any dpi.
    graphics.drawOval(
        transformation.transformX(x) - (width / 2),
        transformation.transformY(y) - (height / 2),
        width,
        height);
  }

  @Override
  public void drawPolygon(WorldPolyline polygon) {
    drawPolygon(polygon.getXs(), polygon.getYs(), polygon.getPointCount());
  }

  /**
   * xs, ys muessen in der gleichen Reihenfolge wie im polygon.getXs, polygon.getYs sein.
   *
   * @param xs Die Reihenfolge muss die gleiche wie bei polygon.getxs, gleiches für ys.
   */
  @Override
  @SuppressWarnings("SuspiciousNameCombination")
  public synchronized void drawPolygon(final double[] xs, final double[] ys, int pointCount) {
    // Only the first pointCount entries are mapped. A count larger than either array throws
    // ArrayIndexOutOfBoundsException. Each coordinate is mapped to an int pixel.
    final int[] displayXs = new int[pointCount];
    final int[] displayYs = new int[pointCount];

    for (int i = 0; i < pointCount; ++i) {
      displayXs[i] = transformation.transformX(xs[i]);
      displayYs[i] = transformation.transformY(ys[i]);
    }
    graphics.drawPolygon(displayXs, displayYs, pointCount);
  }

  @Override
  public void drawPolyline(WorldPolyline polygon) {
    drawPolyline(polygon.getXs(), polygon.getYs(), polygon.getPointCount());
  }

  /**
   * xs, ys muessen in der gleichen Reihenfolge wie im polygon.getXs, polygon.getYs sein.
   *
   * @param xs Die Reihenfolge muss die gleiche wie bei polygon.getxs, gleiches für ys.
   */
  @SuppressWarnings({ "SuspiciousNameCombination" })
  private synchronized void drawPolyline(final double[] xs, final double[] ys, int pointCount) {
    // Same mapping as drawPolygon, but the outline is left open between the last and first point.
    final int[] displayXs = new int[pointCount];
    final int[] displayYs = new int[pointCount];

    for (int i = 0; i < pointCount; ++i) {
      displayXs[i] = transformation.transformX(xs[i]);
      displayYs[i] = transformation.transformY(ys[i]);
    }
    graphics.drawPolyline(displayXs, displayYs, pointCount);
  }

  /**
   * xs, ys muessen in der gleichen Reihenfolge wie im polygon.getXs, polygon.getYs sein.
   *
   * @param xs Die Reihenfolge muss die gleiche wie bei polygon.getxs, gleiches für ys.
   */
  @Override
  public void drawPolylineImage(final double[] xs, final double[] ys, final IImageAndResolution image) {
    // Draws the image repeatedly along the path using a plain ImageLineDrawer over the shared
    // graphics.
    drawPolylineImage(new ImageLineDrawer(graphics), image,xs,ys);
  }

  private void drawPolylineImage(AbstractImageLineDrawer imageDrawer,final IImageAndResolution image, final double[] xs,
      final double[] ys) {
    // The point count comes from xs, so ys must be at least as long. Coordinates stay double so
    // the drawer can place the image with subpixel precision.
    final int pointCount = xs.length;
    double[] displayXs = new double[pointCount];
    double[] displayYs = new double[pointCount];

    for (int i = 0; i < pointCount; ++i) {
      displayXs[i] = transformation.transformDoubleX(xs[i]);
      displayYs[i] = transformation.transformDoubleY(ys[i]);
    }

   // Passes the dpi ratio so the drawer can size the pattern image for the output resolution.
   final  double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
    imageDrawer.drawPolyline(displayXs, displayYs, pointCount, image, scaleFactor);
  }

  @Override
  public void drawCombinedPolylineImage(final double[] xs, final double[] ys, final IImageAndResolution image, LineStyle lineStyle,
      Color color) {
    // Same path as drawPolylineImage, but the drawer also gets a line style and color to combine
    // with the image.
    drawPolylineImage(new CombinedImageLineDrawer(graphics, lineStyle, color), image,xs, ys);
  }

  @Override
  public void drawRect(double x, double y, double width, double height) {
    graphics.drawRect(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(height));
  }

  @Override
  public void drawRect(double x, double y, int width, int height) {
    // Pixel-size rectangle centered on the world point, scaled by the dpi ratio inside
    // drawCenteredRectangle.
    drawCenteredRectangle(new BasicPoint(x, y), new Dimension(width, height));
  }

  @Override
  public void drawString(String text, double x, double y) {
    // Null or empty text is skipped. Otherwise the point is the left end of the baseline, as in
    // Graphics.drawString.
    if (!StringUtilities.isNullOrEmpty(text)) {
      graphics.drawString(
          text,
          transformation.transformX(x),
          transformation.transformY(y));
    }
  }

  @Override
  public void fill3DRect(double x, double y, double width, double heigth, boolean raised) {
    graphics.fill3DRect(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(heigth),
        raised);
  }

  @Override
  public void fill3DRect(double x, double y, int width, int heigth, boolean raised) {
    // Centered pixel rectangle with no dpi scaling, like the int draw3DRect.
    graphics.fill3DRect(
        transformation.transformX(x) - (width / 2),
        transformation.transformY(y) - (heigth / 2),
        width,
        heigth,
        raised);
  }

  @Override
  public void fillArc(double x, double y, double width, double heigth, int startAngle, int arcAngle) {
    graphics.fillArc(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(heigth),
        startAngle,
        arcAngle);
  }

  @Override
  public void fillArc(double x, double y, int width, int height, int startAngle, int arcAngle) {
    // As in drawArc, a full circle goes to fillCircle and its own dpi and painter handling.
    if (width == height && startAngle == 0 && arcAngle == 360) {
        fillCircle(x, y, width);
        return;
    }


    // Scales the pixel size by the dpi ratio and truncates it before centering, for example 10 at
    // factor 1.5 becomes 15 with offset 7.
    if (renderContext.getDpi() != SCREEN_RESOLUTION) {
      final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
      final int w = (int) (width * scaleFactor);
      final int h = (int) (height * scaleFactor);
      graphics.fillArc(transformation.transformX(x) - (w / 2), transformation.transformY(y) - (h / 2), w, h, startAngle, arcAngle);
    }
    else {
      graphics.fillArc(
          transformation.transformX(x) - (width / 2),
          transformation.transformY(y) - (height / 2),
          width,
          height,
          startAngle,
          arcAngle);
    }
  }

  @Override
  public void fillOval(double x, double y, double width, double height) {
    graphics.fillOval(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(height));
  }

  /**
   * The int arrays hold world coordinates, not pixels. They are mapped like the double versions.
   */
  @Override
  public synchronized void fillPolygon(final int[] xs, final int[] ys, int pointCount) {
    final int[] displayXs = new int[pointCount];
    final int[] displayYs = new int[pointCount];

    for (int i = 0; i < pointCount; ++i) {
      displayXs[i] = transformation.transformX(xs[i]);
      displayYs[i] = transformation.transformY(ys[i]);
    }
    graphics.fillPolygon(displayXs, displayYs, pointCount);
  }

  @Override
  public void fillPolygon(WorldPolyline polygon) {
    // Goes to the private double overload, which maps only the first pointCount entries.
    fillPolygon(polygon.getXs(), polygon.getYs(), polygon.getPointCount());
  }

  /**
   * xs, ys muessen in der gleichen Reihenfolge wie im polygon.getXs, polygon.getYs sein.
   *
   * @param xs Die Reihenfolge muss die gleiche wie bei polygon.getxs, gleiches für ys.
   */
  @SuppressWarnings("SuspiciousNameCombination")
  private synchronized void fillPolygon(final double[] xs, final double[] ys, int pointCount) {
    final int[] displayXs = new int[pointCount];
    final int[] displayYs = new int[pointCount];

    for (int i = 0; i < pointCount; ++i) {
      displayXs[i] = transformation.transformX(xs[i]);
      displayYs[i] = transformation.transformY(ys[i]);
    }
    graphics.fillPolygon(displayXs, displayYs, pointCount);
  }

  /**
   * The ints are world values and are mapped and scaled like the double overload's.
   */
  public void fillRect(int x, int y, int width, int heigth) {
    graphics.fillRect(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(heigth));
  }

  @Override
  public void fillRect(final double x, final double y, final double width, final double height) {
    // Translates to the mapped upper-left corner, fills from the origin, then restores the saved
    // transform so the translation does not carry into later drawing.
    AffineTransform oldTransform = graphics.getTransform();
    graphics.transform(AffineTransform.getTranslateInstance(transformation.transformX(x), transformation
        .transformY(y)));
    graphics.fillRect(0, 0, transformation.scaleX(width), transformation.scaleY(height));
    graphics.setTransform(oldTransform);
  }

  @Override
  public void fillRect(double x, double y, int width, int height) {
    // Always scales, with a factor of 1 at screen dpi. For example, 8x6 at factor 2 becomes 16x12
    // and is shifted by (8,6) so it stays centered.
    final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
    width = (int) (width * scaleFactor);
    height = (int) (height * scaleFactor);

    final AffineTransform oldTransform = graphics.getTransform();
    graphics.transform(AffineTransform.getTranslateInstance(
        transformation.transformX(x) - (width / 2),
        transformation.transformY(y) - (height / 2)));
    graphics.fillRect(0, 0, width, height);
    graphics.setTransform(oldTransform);
  }

  @Override
  public void fillRoundRect(
      double x,
      double y,
      double width,
      double height,
      int arcWidth,
      int arcHeight) {
    // Position and size are mapped, but arcWidth and arcHeight are passed as raw pixels.
    graphics.fillRoundRect(
        transformation.transformX(x),
        transformation.transformY(y),
        transformation.scaleX(width),
        transformation.scaleY(height),
        arcWidth,
        arcHeight);
  }

  @Override
  public Color getColor() {
    return graphics.getColor();
  }

  public Font getFont() {
    return graphics.getFont();
  }

  @Override
  public FontMetrics getFontMetrics() {
    return graphics.getFontMetrics();
  }

  @Override
  public FontMetrics getFontMetrics(Font f) {
    return graphics.getFontMetrics(f);
  }

  @Override
  public void setColor(Color c) {
    graphics.setColor(c);
  }

  @Override
  public void setFont(Font font) {
    graphics.setFont(font);
  }

  @Override
  public void setPaintMode() {
    graphics.setPaintMode();
  }

  @Override
  public void setXORMode(Color c1) {
    graphics.setXORMode(c1);
  }

  @Override
  public String toString() {
    // Multi-line dump of the mapping and render context values, for debugging.
    return new StringBuilder()
        .append(getClass().getName()).append("{\n")
        .append("transformation: ").append(transformation).append(",\n")
        .append("displayBox: ").append(renderContext.getDisplayBox()).append(",\n")
        .append("resolution: ").append(renderContext.getDpi()).append(",\n")
        .append("scale: ").append(renderContext.getLogicalScale()).append(",\n")
        .append("worldBox: ").append(renderContext.getWorldBox())
        .append("}")
        .toString();
  }

  @Override
  public Graphics2D getGraphics() {
    return graphics;
  }

  @Override
  public DeviceTransformation getDeviceTransformation() {
    return transformation;
  }

  @Override
  public void setDeviceTransformation(DeviceTransformation transformation) {
    // Replaces the mapping for all later calls. A clip already set stays in the device pixels it
    // was set in.
    this.transformation = transformation;
  }

  @Override
  public FontRenderContext getFontRenderContext() {
    return graphics.getFontRenderContext();
  }

  @Override
  public void setStroke(LineStyle style, int width) {
    // Width goes through scaledPixelSize, so 0 is treated as 1 pixel before dpi scaling.
    setStroke(LineStrokeFactory.getStroke(style,scaledPixelSize(width)));
  }

  @Override
  public double rescalePixelWidth(int value) {
    // Turns a pixel count, first scaled for dpi, into a world width through the transformation's
    // reverse scale.
    return transformation.rescaleDoubleX(scaledPixelSize(value));
  }

  @Override
  public double rescalePixelHeight(int value) {
    return transformation.rescaleDoubleY(scaledPixelSize(value));
  }

  /**
   * Zero becomes one pixel, then the value is multiplied by the dpi ratio and truncated, so 3 at
   * factor 1.5 gives 4. Negative values pass through scaled.
   */
  private int scaledPixelSize(int value) {
    if (value == 0) {
      value = 1;
    }
    return (int) (value * (getResolution().getDpi() / SCREEN_RESOLUTION));
  }

  @Override
  @Deprecated
  public void adaptLineStyle(IGraphicsContext properties) {
    // Only NORMAL line signatures change the stroke. The stroke is replaced only when the dpi
    // differs from screen, the width is over 1 or the style is not solid. Otherwise the current
    // stroke stays.
    if (properties.getLineSignatureType() == LineSignatureType.NORMAL) {
      final int tickness = properties.getLineWidth();
      final LineStyle lineStyle = properties.getLineStyle();
      if (getResolution().getDpi() != ImageResolution.SCREEN.getDpi() || tickness > 1 || lineStyle != LineStyle.SOLID) {
        // Widths of 0 and 1 both start at 1. The dpi ratio is applied afterwards and truncated to
        // an int.
        int width = 1;
        if (tickness > 1) {
          width = tickness;
        }
        if (getResolution().getDpi() != ImageResolution.SCREEN.getDpi()) {
          width = (int) (width * (getResolution().getDpi() / SCREEN_RESOLUTION));
        }
        setStroke(LineStrokeFactory.getStroke(lineStyle, width));
      }
    }
  }

  @Override
  public void adaptLineStyle(ILineDefiningGraphicsProperties properties) {
    // Same rules as the deprecated overload, but the width is kept as a float, so a scaled width
    // such as 1.5 is not truncated.
    if (properties.getLineSignatureType() == LineSignatureType.NORMAL) {
      if (getResolution().getDpi() != ImageResolution.SCREEN.getDpi() || properties.getLineWidth() > 1 || properties.getLineStyle() != LineStyle.SOLID) {
        float width = 1f;
        if (properties.getLineWidth() > 1) {
          width = properties.getLineWidth();
        }
        if (getResolution().getDpi() != ImageResolution.SCREEN.getDpi()) {
          if (width == 0) {
            width = 1f;
          }
          width = (float) (width * (getResolution().getDpi() / SCREEN_RESOLUTION));
        }
        setStroke(LineStrokeFactory.getStroke(properties.getLineStyle(), width));
      }
    }
  }

  @Override
  public void fillPolygon(double[] xs, double[] ys) {
    fillPolygon(xs, ys, xs.length);
  }

  @Override
  public void drawPolyline(double[] xs, double[] ys) {
    drawPolyline(xs, ys, xs.length);
  }

  @Override
  public void drawPolygon(double[] xs, double[] ys) {
    drawPolygon(xs, ys, xs.length);
  }

  @Override
  public void drawIcon(Icon icon,  Point worldPoint, java.awt.Point iconFoot) {
    // iconFoot is the icon pixel that lands on the world point. It must lie inside the icon bounds
    // or Ensure fails. For example, a 16x16 icon with foot (8,15) sits with its bottom center on
    // the point.
    final int w = icon.getIconWidth();
    final int h = icon.getIconHeight();

    Ensure.ensureTrue("Icon foot x out of icon.", iconFoot.x > -1 && iconFoot.x < w);
    Ensure.ensureTrue("Icon foot y out of icon.", iconFoot.y > -1 && iconFoot.y < h);

    final java.awt.Point screenPoint = transformation.transform(worldPoint);

    // No component is passed, so the icon paints only from its own data.
    icon.paintIcon(null, graphics, screenPoint.x - iconFoot.x, screenPoint.y - iconFoot.y);
  }

  @Override
  public void fillSignature(IPolygonShapeSignature signature, Point point, int size) {
    // The signature polygon is built around the mapped device point, and only its size depends on
    // dpi.
    final int x =  transformation.transformX(point.getX());
    final int y =  transformation.transformY(point.getY());

    // At a non-screen dpi the size is scaled by the ratio and truncated. At screen dpi it is used
    // as given.
    if (renderContext.getDpi() != SCREEN_RESOLUTION) {
      final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
      final int pixelSize = (int) (size * scaleFactor);
      graphics.fillPolygon(signature.createPolygon(x, y, pixelSize));
    }
    else {
      graphics.fillPolygon(signature.createPolygon(x, y, size));
    }
  }

  @Override
  public void drawSignature(IPolygonShapeSignature signature, Point point, int size) {
    final int x =  transformation.transformX(point.getX());
    final int y =  transformation.transformY(point.getY());

    // Same sizing as fillSignature, but only the outline is drawn.
    if (renderContext.getDpi() != SCREEN_RESOLUTION) {
      final double scaleFactor = renderContext.getDpi() / SCREEN_RESOLUTION;
      final int pixelSize = (int) (size * scaleFactor);
      graphics.drawPolygon(signature.createPolygon(x, y, pixelSize));
    }
    else {
      graphics.drawPolygon(signature.createPolygon(x, y, size));
    }
  }

  @Override
  public void fillRect(IWorldBox worldBox) {
    // The box's upper-left corner and world size go to the world-unit fillRect.
    this.fillRect(worldBox.getUlx(), worldBox.getUly(), worldBox.getWidth(), worldBox.getHeight());
  }

  @Override
  public void drawRect(IWorldBox worldBox) {
    this.drawRect(worldBox.getUlx(), worldBox.getUly(), worldBox.getWidth(), worldBox.getHeight());
  }

  @Override
  public void setClipBox(IWorldBox clipBox) {
    // A null box removes the clip entirely. Otherwise the clip is replaced, not intersected.
    if (clipBox == null) {
      graphics.setClip(null);
      return;
    }
    final Rectangle2D rectangle = transformToRectangle(clipBox);
    graphics.setClip(rectangle);
  }

  @Override
  public void clipBox(IWorldBox clipBox) {
    // Intersects with the current clip. Unlike setClipBox, it has no null case, so clipBox must be
    // non-null.
    final Rectangle2D rectangle = transformToRectangle(clipBox);
    graphics.clip(rectangle);
  }

  private Rectangle2D transformToRectangle(IWorldBox worldBox) {
    // Maps the upper-left corner and scales the size in double precision, so clip edges are not
    // rounded to whole pixels.
    final Rectangle2D.Double rectangle =
        new Rectangle2D.Double(
            transformation.transformDoubleX(worldBox.getUlx()),
            transformation.transformDoubleY(worldBox.getUly()),
            transformation.scaleDoubleX(worldBox.getWidth()),
            transformation.scaleDoubleY(worldBox.getHeight()));
    return rectangle;
  }

  @Override
  public IWorldBox getClipBox() {
    Rectangle clipBounds = graphics.getClipBounds();
    // Null means the graphics has no clip.
    if (clipBounds == null) {
      return null;
    }
    // The device top-left corner becomes the world upper-left. The device bottom-right, at x +
    // width and y + height, becomes the world lower-right.
    final double ulx = transformation.retransformDoubleX(clipBounds.x);
    final double uly = transformation.retransformDoubleY(clipBounds.y);
    final double lrx = transformation.retransformDoubleX(clipBounds.x + clipBounds.width);
    final double lry = transformation.retransformDoubleY(clipBounds.y + clipBounds.height);

    return new WorldBox(ulx, uly, lrx, lry);
  }

  @Override
  public void drawHorizontalLine(final double x1, final double x2, final double y) {
    drawLine(x1, y, x2, y);
  }

  @Override
  public void drawVerticalLine(final double x, final double y1, final double y2) {
    drawLine(x, y1, x, y2);
  }

  @Override
  public void rememberStroke() {
    // Saves the stroke currently set on the graphics, whether it was set here or elsewhere.
    rememberedStrokes.push(getStroke());
  }

  @Override
  public void setLastRememberedStroke() {
    // Restores the most recently saved stroke and removes it from the stack.
    setStroke(rememberedStrokes.pop());
  }

  @Override
  public void setSolidStroke(int width) {
    // Goes through setStroke, so the width is dpi-scaled and 0 becomes 1.
    setStroke(LineStyle.SOLID, width);
  }

  @Override
  public void drawCenteredImage(BufferedImage image, Point point, double screenWidth, double screenHeight) {
    // Converts the pixel size to world units and multiplies by the dpi ratio, so the image covers
    // screenWidth × ratio device pixels.
    final double worldWidth = ((transformation.rescaleDoubleX(screenWidth)) * renderContext.getDpi()) / ImageResolution.SCREEN.getDpi();
    final double worldHeight = ((transformation.rescaleDoubleY(screenHeight)) * renderContext.getDpi()) / ImageResolution.SCREEN.getDpi();

    final double dx =  worldWidth / 2;
    final double dy = worldHeight / 2;
    // Moves from the center to the upper-left corner: left by half the width and up, with world y
    // growing, by half the height.
    final double worldX = point.getX() - dx;
    final double worldY = point.getY() + dy;
    drawImage(image, worldX, worldY, worldWidth, worldHeight);
  }

  @Override
  public void drawCenteredRectangle(Point point, Dimension screenSize) {
    // Scales the pixel size by the dpi ratio and rounds it. For example, 10x4 at factor 1.5 gives
    // a 15x6 box offset by 7.5 and 3 before rounding.
    final double resolutionFactor = (renderContext.getDpi() / SCREEN_RESOLUTION);
    final double width = screenSize.getWidth() * resolutionFactor;
    final double height = screenSize.getHeight() * resolutionFactor;
    graphics.drawRect(
        (int) Math.round(transformation.transformDoubleX(point.getX()) - (width / 2)),
        (int) Math.round(transformation.transformY(point.getY()) - (height / 2)),
        (int) Math.round(width),
        (int) Math.round(height));
  }
}
