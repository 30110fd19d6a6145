/*
 * Paints line geometries with the line signature of one legend class. Collections are unpacked
 * recursively down to line strings, and a line string whose envelope misses the visible world box
 * is skipped. Otherwise a visitor on the signature type chooses one of three drawings: a plain
 * polyline with optional end arrows, an image along the line, or a combined image-and-line
 * drawing. Selected lines use the selection colour, and image signatures use a tinted copy of the
 * image that is built on first use and kept in a mutable field. After each line string the stroke
 * is reset and supporting points are drawn.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.line;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.ImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.line.ILineDecorationVisitor;
import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.gis.gisterm.map.layer.feature.ILineSignatureTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.lib.image.ImageUtilities;

import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class LineGeometryRenderer implements IGeometryRenderer {

  private final LineSketchGraphicsProperties properties;
  private final ISupportingPointRenderingStrategy supportingPointRenderingStrategy;
  /**
   * Colour for selected lines, and the tint laid over the image for selected image signatures.
   */
  private final Color selectionColor;

  private final IImageAndResolution imageAndResolution;
  /**
   * Cache for the tinted image; null until getSelectedImage first runs, then reused for the life
   * of this renderer.
   */
  private IImageAndResolution selectedImageAndResolution;

  public LineGeometryRenderer(
      LineSketchGraphicsProperties properties,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy,
      IImageAndResolution image) {
    // Reads the selection colour from GraphicsContext once, at construction, and keeps that value.
    this(
        properties,
        supportingPointRenderingStrategy,
        GraphicsContext.getSelectionColor(),
        image);
  }

  public LineGeometryRenderer(
      LineSketchGraphicsProperties properties,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy,
      Color selectionColor,
      IImageAndResolution image) {
    this.properties = properties;
    this.supportingPointRenderingStrategy = supportingPointRenderingStrategy;
    this.selectionColor = selectionColor;
    this.imageAndResolution = image;
  }

  @Override
  public void paint(
      final IWorldGraphics graphics,
      Geometry geometry,
      final boolean selected,
      final boolean secondSelected) {
    // A GeometryCollection, which in JTS includes MultiLineString, is painted member by member
    // through this same method, so nested collections are flattened. Any other geometry must be a
    // LineString, or the cast throws ClassCastException.
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection) geometry;
      for (int i = 0; i < collection.getNumGeometries(); i++) {
        paint(graphics, collection.getGeometryN(i), selected, secondSelected);
      }
    }
    else {
      final LineString lineString = (LineString) geometry;
      paintLineString(graphics, lineString, selected, secondSelected);
    }
  }

  private void paintLineString(
      final IWorldGraphics g,
      final LineString lineString,
      final boolean selected,
      final boolean secondSelected) {
    // Envelope culling: a line from (0,0) to (10,5) has an envelope of x 0..10 and y 0..5. If the
    // visible box spans x 20..30, nothing is drawn, not even its supporting points.
    IWorldBox worldBox = new WorldBox(lineString.getEnvelopeInternal());
    if (!worldBox.intersects(g.getWorldBox())) {
      return;
    }
    // The signature type selects the drawing path through this visitor; all three paths read the
    // same selected and secondSelected flags.
    properties.getLineSignatureType().accept(new ILineSignatureTypeVisitor() {
      @Override
      public void visitNormal(LineSignatureType type) {
        drawNormalLineString(g, lineString, selected, secondSelected);
      }

      @Override
      public void visitCombined(LineSignatureType type) {
        final Color color = getLineColor(selected, secondSelected);
        final double[] xs = JtsGeometryUtilities.getXs(lineString);
        final double[] ys = JtsGeometryUtilities.getYs(lineString);
        // The combined drawing receives the image, tinted when the line is selected, together with
        // the line style and the chosen colour.
        g.drawCombinedPolylineImage(
            xs,
            ys,
            selected ? getSelectedImage() : imageAndResolution,
            properties.getLineStyle(),
            color);
      }

      @Override
      public void visitImage(LineSignatureType value) {
        final double[] xs = JtsGeometryUtilities.getXs(lineString);
        final double[] ys = JtsGeometryUtilities.getYs(lineString);
        g.drawPolylineImage(xs, ys, selected
            ? getSelectedImage()
            : imageAndResolution);
      }
    });
    // Puts back a solid stroke of width 1 after adaptLineStyle or the image drawing, so the
    // supporting points and later painting do not inherit the line's stroke.
    g.setStroke(LineStyle.SOLID, 1);
    paintSupportingPoints(g, lineString);
  }

  private void drawNormalLineString(
      final IWorldGraphics g,
      final LineString lineString,
      final boolean selected,
      final boolean secondSelected) {
    final Color color = getLineColor(selected, secondSelected);
    g.setPaint(color);
    // The style is applied before drawPolyline so the polyline uses it.
    g.adaptLineStyle(properties);
    final double[] xs = JtsGeometryUtilities.getXs(lineString);
    final double[] ys = JtsGeometryUtilities.getYs(lineString);
    g.drawPolyline(xs, ys);
    // The start arrow gets the first vertex and then the second, and the end arrow gets the last
    // vertex and then the one before it. Both decorations therefore pass the end vertex first, and
    // both need at least two coordinates.
    properties.getLineStartDecoration().accept(new ILineDecorationVisitor() {

      @Override
      public void visitArrow(LineDecoration arrow) {
        g.drawLineArrow(xs[0], ys[0], xs[1], ys[1]);
      }

      @Override
      public void visitNone(LineDecoration none) {
        // do nothing
      }
    });
    properties.getLineEndDecoration().accept(new ILineDecorationVisitor() {

      @Override
      public void visitArrow(LineDecoration arrow) {
        g.drawLineArrow(
            xs[xs.length - 1],
            ys[ys.length - 1],
            xs[xs.length - 2],
            ys[ys.length - 2]);
      }

      @Override
      public void visitNone(LineDecoration none) {
        // do nothing
      }
    });
  }

  /**
   * Selection takes precedence. The second-selected and unselected branches both return the
   * foreground colour, so a second-selected line looks like an unselected one.
   */
  private Color getLineColor(final boolean selected, final boolean secondSelected) {
    final Color color;
    if (selected) {
      color = selectionColor;
    }
    else if (secondSelected) {
      color = properties.getForegroundColor();
    }
    else {
      color = properties.getForegroundColor();
    }
    return color;
  }

  /**
   * Supporting points are always drawn in black whatever the selection state; whether any appear
   * is left to the strategy.
   */
  private void paintSupportingPoints(IWorldGraphics g, LineString lineString) {
    CoordinateSequence coordinates = lineString.getCoordinateSequence();
    supportingPointRenderingStrategy.paintSupportingPoints(
        g,
        coordinates,
        Color.BLACK);

  }

  /**
   * Only reached for selected lines with image or combined signatures. The tinted copy keeps the
   * original resolution so it scales the same way as the untinted image.
   */
  private IImageAndResolution getSelectedImage() {
    if (selectedImageAndResolution != null) {
      return selectedImageAndResolution;
    }
    BufferedImage selectedImageImage =
        createSelectedPaintedInstance(imageAndResolution.getImage());
    this.selectedImageAndResolution =
        new ImageAndResolution(
            selectedImageImage,
            imageAndResolution.getResolution());
    return selectedImageAndResolution;
  }

  private BufferedImage createSelectedPaintedInstance(BufferedImage image) {
    BufferedImage selectedImage =
        ImageUtilities.createBufferedImage(new Dimension(image.getWidth(), image
            .getHeight()), true);
    Graphics graphics = selectedImage.getGraphics();
    graphics.drawImage(image, 0, 0, null);
    // The selection colour at alpha 128 of 255, so the tint lets the underlying image show through
    // at about half strength.
    graphics.setColor(new Color(selectionColor.getRed(), selectionColor
        .getGreen(), selectionColor.getBlue(), 128));
    // Each pixel that is not fully transparent in the source gets a one-pixel line of the tint
    // drawn over it, so the symbol's shape is tinted and transparent areas stay clear. This costs
    // width times height getRGB calls, for example 1024 for a 32×32 image.
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        if (!ImageUtilities.isCompleteTransparentPixelRgbValue(image.getRGB(
            x,
            y))) {
          graphics.drawLine(x, y, x, y);
        }
      }
    }
    graphics.dispose();
    return selectedImage;
  }
}
