/*
 * Deprecated base for text primitives placed at a world point (x, y). It converts font metrics
 * into world units and derives an anchor offset (dx, dy) that places the text north, east, centre
 * and so on relative to the point. It rebuilds the bounding box through calcBox and adaptGeometry
 * after each move, transform or font change. In size mode 0 the font size follows the map scale,
 * clamped to 2..200. When the output resolution differs from the screen's, painting scales the
 * font, offsets and outline. Subclasses supply the text size, the line width, the metrics and the
 * drawing.
 */
package gis.gisterm.gcore.text;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.lib.gui.java2d.DoubleDimension;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.WorldGraphics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.LineMetrics;
import java.awt.geom.Dimension2D;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

@Deprecated
public abstract class GPText extends GraphicsPrimitive {

  /**
   * Font size at the reference scale; size mode 0 scales from it, and addToParent sets it from the
   * parent's font.
   */
  private int refFontSize;
  private boolean outlineVisible = false;
  private double x;
  private double y;
  /**
   * Text measurements in world units; all zero until anchorOffset(g, dt) or updateTextMetrics
   * replaces them.
   */
  private TextMetrics textMetrics = new TextMetrics(0, 0, 0, 0, 0);
  /**
   * Negative until the first geometry check in size mode 1, which records box width, font size and
   * pixel width as a baseline.
   */
  private double oFontWidth = -1;
  private double oFontPixWidth;
  private int oFontSize;
  /**
   * Offset from (x, y) to the drawing position, set from the anchor and the current metrics.
   */
  private double dx = 0, dy = 0;

  public GPText(double x, double y) {
      super();
      this.x = x;
      this.y = y;
  }

  /**
   * Joins the parent group and shares its graphics context instead of keeping a local one, taking
   * the parent's font size as the reference size.
   */
  protected void addToParent(GPgroup parent) {
      Ensure.ensureNotNull(parent);
      parent.addPrimitive(this);
      this.gc = parent.getGraphicsContext();
      hasLocalGc = false;
      setFontRefSize(gc.getFont().getSize());
  }

  @Override
  public boolean isPicked(double sx, double sy, IWorldBox searchBox) {
      if (!isVisible) {
          return false;
      }
      // A cheap box test against the search box comes before the point test.
      if (!bBox.intersects(searchBox)) {
          return false;
      }
      if (contains(sx, sy)) {
          return true;
      }
      return false;
  }

  @Override
  public Geometry getGeometry() {
      // Always throws, because text offers no JTS geometry.
      throw new RuntimeException("Not supported by " + this.getClass().getName());
  }

  @Override
  protected boolean checkGeometry(IWorldGraphics g, IRenderContext coordinateSystem) {
      // The baseline is recorded once, and again whenever the font size changes.
      if ((gc.getSizeMode() == 1) && ((oFontWidth < 0) || (gc.getFont().getSize() != oFontSize))) {
          // erste Berechnung der Fontbreite
          oFontSize = gc.getFont().getSize();
          oFontWidth = bBox.getWidth();
          oFontPixWidth = g.getDeviceTransformation().scaleDoubleX(oFontWidth);
      }

      // Mode 0 installs a font with the same name and style at the scale-derived size before
      // measuring.
      if (gc.getSizeMode() == 0) {
          Font f = gc.getFont();
          gc.setFontAttribute(new Font(f.getName(), f.getStyle(), calcNewFontSize(g)));
      }

      // Metrics and offsets are recomputed for the current device transformation before the box,
      // so the box fits the font now in use.
      anchorOffset(g, g.getDeviceTransformation());
      calcBox();
      return false;
  }

  private int calcNewFontSize(IWorldGraphics g) {
      int newFontSize = 1;

      if (gc.getSizeMode() == 0) {
          // Example: reference scale 10000 at current scale 20000 gives 0.5, so reference size 12
          // becomes 6; at scale 2000 it becomes 60.
          double scaleFac = gc.getFontRefScale() / g.getScale();
          newFontSize = (int) Math.round((scaleFac * (getFontRefSize())));
      } else {
          // true font-scaling on worldscale-mode
          double pixW = g.getDeviceTransformation().scaleDoubleX(oFontWidth);
          newFontSize = (int) Math.floor(((oFontSize * pixW) / oFontPixWidth));
      }

      return getValidFontSize(newFontSize);
  }

  /**
   * ueberprueft des Werte auf max 200 und min 2
   */
  private int getValidFontSize(int newFontSize) {
      if (newFontSize < 2) {
          return 2;
      } else if (newFontSize > 200) {
          return 200;
      } else {
          return newFontSize;
      }
  }

  @Override
  public boolean overlaps(GraphicsPrimitive primitive) {
      // Text never reports overlap with another primitive.
      return false;
  }

  @Override
  public boolean contains(double sx, double sy) {
      return bBox.contains(sx, sy);
  }

  @Override
  public boolean intersects(IWorldBox aBox) {
      // True only for partial overlap: a search box lying entirely inside the text box gives
      // false.
      return bBox.intersects(aBox) && !bBox.contains(aBox);
  }

  @Override
  public final void setAnchor(Anchor anchor) {
      // Reuses the stored metrics, since only the placement relative to the point changes.
      super.setAnchor(anchor);
      anchorOffset();
      calcBox();
      adaptGeometry(this);
  }

  @Override
  public void setSizeMode(int s) {
      super.setSizeMode(s);
      // Only managed text rebuilds its box here.
      if (isManaged) {
          calcBox();
          adaptGeometry(this);
      }
  }

  @Override
  public void collectPrimitives(double sx, double sy, IWorldBox searchBox, List plist) {
      // Tests the bounding box alone; the search box is not consulted.
      if (this.isVisible() && contains(sx, sy)) {
          plist.add(this);
      }
  }

  @Override
  public void move(double dx, double dy) {
      // Box and point shift together, so the metrics and offsets stay valid.
      bBox = new WorldBox(bBox.getUlx() + dx, bBox.getUly() + dy, bBox.getLrx() + dx, bBox.getLry() + dy);
      x = x + dx;
      y = y + dy;
      adaptGeometry(this);
  }

  public void setFontRefSize(int fSize) {
      refFontSize = fSize;
  }

  public int getFontRefSize() {
      return refFontSize;
  }

  public void setOutlineVisible(boolean state) {
      outlineVisible = state;
  }

  public boolean isOutlineVisible() {
      return outlineVisible;
  }

  @Override
  public void paint(IWorldGraphics g) {
      if (!isVisible) {
          return;
      }

      // Output at another resolution scales by r = dpi / SCREEN_RESOLUTION. With r = 2, a 10-point
      // font becomes 20 and the 6-pixel arcs become 12.
      if (g.getResolution().getDpi() != ImageResolution.SCREEN.getDpi()) {

          double r = g.getResolution().getDpi() / SCREEN_RESOLUTION;
          double sdx = getDx() * r;
          double sdy = getDy() * r;

          Font font = gc.getFont();
          // Truncated, not rounded: size 11 at r = 1.5 gives 16.
          int scaledFontSize = (int) (font.getSize() * r);
          Font scaledFont = new Font(font.getName(), font.getStyle(), scaledFontSize);
          LineMetrics lm = getLineMetrics(g, scaledFont);

          Dimension2D textSize = calculateTextSize(g, scaledFont);
          // Converts device-pixel text size back into world units for the outline.
          Dimension2D scaledTextSize = new DoubleDimension(
                  g.getDeviceTransformation().rescaleDoubleX(textSize.getWidth()),
                  g.getDeviceTransformation().rescaleDoubleY(textSize.getHeight()));

          double scaledDescent = g.getDeviceTransformation().rescaleDoubleY(lm.getDescent());
          double scaledLineHeight = g.getDeviceTransformation().rescaleDoubleY(lm.getHeight());

          paintOutline(g, getX() + sdx, getY() + sdy - scaledDescent + scaledLineHeight,
                  scaledTextSize.getWidth(), scaledTextSize.getHeight(),
                  (int) Math.round(6 * r), (int) Math.round(6 * r));
          paintText(g, scaledFont, getX() + sdx, getY() + sdy, lm);

      } else {
          // At screen resolution the outline covers the bounding box with 6-pixel arcs.
          paintOutline(g, bBox.getUlx(), bBox.getUly(), bBox.getWidth(), bBox.getHeight(), 6, 6);

          LineMetrics lm = getLineMetrics(g, gc.getFont());
          paintText(g, gc.getFont(), getX() + getDx(), getY() + getDy(), lm);
      }
  }

  private static LineMetrics getLineMetrics(IWorldGraphics g, Font font) {
      // Measured on a fixed sample string, not on the text itself.
      return font.getLineMetrics("jG,|+-", g.getGraphics().getFontRenderContext());
  }

  protected abstract Dimension2D calculateTextSize(IWorldGraphics g, Font font);

  private void paintText(IWorldGraphics g, Font font,
          double x, double y, LineMetrics lm) {
      // Selected text uses the shared selection colour instead of the context's foreground.
      if (isSelected()) {
          g.setPaint(GraphicsContext.getSelectionColor());
      } else {
          g.setPaint(gc.getForegroundColor());
      }
      g.setFont(font);
      paintText(g, x, y, lm);
  }

  /**
   * paint the text
   */
  protected abstract void paintText(IWorldGraphics g, double xStart,
          double yStart, LineMetrics lm);

  protected void paintOutline(IWorldGraphics g, double xStart, double yStart,
          double width,
          double height,
          int arcWidth,
          int arcHeight) {
      // Filled in the background colour; paint calls this before the text, so the outline lies
      // beneath it.
      if (isOutlineVisible()) {
          g.setPaint(gc.getBackgroundColor());
          g.fillRoundRect(xStart, yStart, width, height, arcWidth, arcHeight);
      }
  }

  /**
   *
   * wichtiger Hinweis: Bei deviceTransformationen muss eigentlich auch die
   * FontGroesse transformiert werden, diesz wuerde sonst nur skaliert werden.
   */
  @Override
  public void transform(Transformation wt) {
      // Only the point moves; the box is rebuilt from it using the existing metrics.
      x = wt.transformDoubleX(x);
      y = wt.transformDoubleY(y);
      calcBox();
      adaptGeometry(this);
  }

  @Override
  public void transform(IWorldBox wb) {
      transform(new Transformation(bBox, wb));
  }

  /**
   * Transformation um eine World-Box auf eine andere zu transformieren.
   */
  @Override
  public void transform(IWorldBox wb, DeviceTransformation t, Display d) {
      // da grafik nicht mehr gescaled wird, aendert sich eine groesse nur durch
      // aendern des fonts
      double scale;

      // Scale comes from the dimension that changed more. A 100x20 box mapped to 150x22 gives
      // diffX 50 > diffY 2, so the scale is 1.5.
      double diffX = Math.abs(wb.getWidth() - bBox.getWidth());
      double diffY = Math.abs(wb.getHeight() - bBox.getHeight());

      if (diffX > diffY) {
          // aendere breite
          scale = wb.getWidth() / bBox.getWidth();
      } else {
          // aendere hoehe
          scale = wb.getHeight() / bBox.getHeight();
      }

      // Truncated: reference size 12 becomes 18 at scale 1.5 and 15 at scale 1.3.
      setFontRefSize((int) (getFontRefSize() * scale));

      // Berechnen des DeltaX und DeltaY innerhalb der graOs
      Graphics2D graphics = (Graphics2D) d.getGraphics();
      final DisplayBox displayBox = new DisplayBox(0, 0, d.getWidth(), d.getHeight());
      // A temporary screen-resolution world graphics covering the display supplies font metrics;
      // its graphics is disposed after the second measurement.
      final IWorldGraphics worldGraphics = new WorldGraphics(graphics,
              new DefaultRenderContext(d.getWorldBox(),
                      ImageResolution.SCREEN.getDpi(), displayBox, null,
              RenderQuality.NORMAL));
      // Measured first so the box-to-box transformation below starts from an up-to-date source
      // box.
      anchorOffset(worldGraphics, t);
      calcBox();

      Transformation wt = new Transformation(bBox, wb);
      x = wt.transformDoubleX(x);
      y = wt.transformDoubleY(y);
      // Measured again after the point moves, so the final box sits at the new position.
      anchorOffset(worldGraphics, t);
      graphics.dispose();
      calcBox();

      adaptGeometry(this);
  }

  protected double getDx() {
      return dx;
  }

  protected double getDy() {
      return dy;
  }

  public void setX(double x) {
      this.x = x;
      calcBox();
      adaptGeometry(this);
  }

  public void setY(double y) {
      this.y = y;
      calcBox();
      adaptGeometry(this);
  }

  protected void setPoint(double x, double y) {
      this.x = x;
      this.y = y;
      calcBox();
      adaptGeometry(this);
  }

  public double getX() {
      return x;
  }

  public double getY() {
      return y;
  }

  protected double getDescent() {
      return textMetrics.getDescent();
  }

  protected double getWidth() {
      return textMetrics.getMaxLineWidth();
  }

  protected double getAscent() {
      return textMetrics.getAscent();
  }

  /**
   * Calculate the maximal line width
   */
  protected abstract int getMaxLineWidth(FontMetrics fontMetrics);

  /**
   * Converts pixel measurements into world units through dt, stores them as the current metrics,
   * then derives the anchor offsets from them.
   */
  protected void anchorOffset(IWorldGraphics g, DeviceTransformation dt) {
      FontMetrics fm = g.getFontMetrics(gc.getFont());
      LineMetrics lineMetrics = gc.getFont().getLineMetrics("-.#+ A",
              g.getFontRenderContext());

      double width = dt.rescaleDoubleX(getMaxLineWidth(fm));
      double ascent = dt.rescaleDoubleY(lineMetrics.getAscent());
      double descent = dt.rescaleDoubleY(lineMetrics.getDescent());
      double strikeThroughOffset = dt.rescaleDoubleY(lineMetrics.getStrikethroughOffset());
      double height = dt.rescaleDoubleY(lineMetrics.getHeight());
      textMetrics = new TextMetrics(width, ascent, descent, height, strikeThroughOffset);

      anchorOffset();
  }

  /**
   * Example: NORTH with width 40 and ascent 10 gives dx -20, dy -10; SOUTH_WEST keeps both at 0,
   * and so does any anchor not listed.
   */
  private void anchorOffset() {
      dy = 0;
      dx = 0;
      switch (gc.getAnchorEnum()) {
          case NORTH:
              dy = -textMetrics.getAscent();
              dx = (-textMetrics.getMaxLineWidth() / 2.0);
              break;
          case NORTH_EAST:
              dy = -textMetrics.getAscent();
              dx = -textMetrics.getMaxLineWidth();
              break;
          case EAST:
              dy = -textMetrics.getAscent() / 2.0;
              dx = -textMetrics.getMaxLineWidth();
              break;
          case SOUTH_EAST:
              dy = 0;
              dx = -textMetrics.getMaxLineWidth();
              break;
          case SOUTH:
              dy = 0;
              dx = (-textMetrics.getMaxLineWidth() / 2.0);
              break;
          case SOUTH_WEST:
              dy = 0;
              dx = 0;
              break;
          case WEST:
              dy = -textMetrics.getAscent() / 2.0;
              dx = 0;
              break;
          case NORTH_WEST:
              dy = -textMetrics.getAscent();
              dx = 0;
              break;
          case CENTER:
              dy = (-textMetrics.getAscent() / 2.0);
              dx = (-textMetrics.getMaxLineWidth() / 2.0);
              break;
          default:
      }

  }

  @Override
  public void setFont(Font newFont) {
      // Managed text keeps its current size, takes only the new name and style, and asks the layer
      // to recheck geometry. Unmanaged text takes the font as given and is remeasured at once.
      if (isManaged) {
          super.setFont(new Font(newFont.getName(), newFont.getStyle(), gc.getFont().getSize()));
          layer.setCheckGeometry(true);
      } else {
          super.setFont(newFont);
          updateTextMetrics();
      }
  }

  /**
   * Order matters: metrics first, then offsets from them, then the box, then adaptGeometry.
   */
  protected void updateTextMetrics() {
      this.textMetrics = createTextMetrics();
      anchorOffset();
      calcBox();
      adaptGeometry(this);
  }

  protected abstract TextMetrics createTextMetrics();

}
