/*
 * Draws the parts of one label when the label renderer calls back: a filled background polygon,
 * the text lines rotated about the anchor, and an optional leader line from the label box to the
 * feature's geometry. Colors, flags and the leader line style are fixed in the constructor. Text
 * painting rotates and translates the shared graphics and restores the saved transform at the end,
 * so later painting is not affected.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldDimension;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;

public class DefaultRenderingHandler implements IFeatureLabelRenderingHandler {
  public static final LineSketchGraphicsProperties SIMPLE_LINE = new LineSketchGraphicsProperties();

  private final boolean outlineVisible;
  private final Color outlineColor;
  private final Color foregroundColor;
  private final boolean coordinateLineVisible;
  private final LineSketchGraphicsProperties lineProperties;

  public DefaultRenderingHandler(boolean outlineVisible,
      Color outlineColor,
      Color foregroundColor,
      boolean coordinateLineVisible,
      LineSketchGraphicsProperties lineProperties) {
    this.outlineVisible = outlineVisible;
    this.outlineColor = outlineColor;
    this.foregroundColor = foregroundColor;
    this.coordinateLineVisible = coordinateLineVisible;
    this.lineProperties = lineProperties;
  }

  @Override
  public void handleLabelOutlinePainting(IFeatureProxy featureProxy,
      IWorldGraphics graphics,
      Polygon polygon) {
    // The outline is a fill of the exterior ring in outlineColor, so it forms a solid box behind
    // the text and any holes are ignored.
    if (!this.outlineVisible) {
      return;
    }
    final LineString lineString = polygon.getExteriorRing();
    graphics.setPaint(outlineColor);
    graphics.fillPolygon(JtsGeometryUtilities.getXs(lineString), JtsGeometryUtilities.getYs(lineString));
  }

  @Override
  public void handleLabelTextPainting(IFeatureProxy featureProxy,
      IWorldGraphics graphics,
      String[] labels,
      Font[] fonts,
      Point anchorPoint,
      double rotationAngle,
      WorldOffset offset,
      WorldDimension dimension,
      double[] lineHeights,
      Polygon labelBoundingPolygon,
      TextBoxFontSetup textBoxFontSetup) {

    // Saved so the rotate and translate below, which accumulate on the shared graphics, can be
    // undone.
    final AffineTransform previousTransform = graphics.getGraphics().getTransform();
    graphics.rotate(-rotationAngle, anchorPoint.getX(), anchorPoint.getY());
    // The offset is rotated by the same negated angle, so it stays aligned with the rotated text.
    offset = offset.getRotated(-rotationAngle);

    final double lastDescent = textBoxFontSetup.getLineDescent(labels.length - 1);
    // These values centre the text box on the offset point in world units before scaling. For an
    // offset of (10, 4) and a box of 40 by 12, tx is -10 and ty is -10. The last line's descent is
    // then subtracted in device units.
    final double tx = offset.getDx() - dimension.getWidth() / 2;
    final double ty = -offset.getDy() - dimension.getHeight() / 2;
    final DeviceTransformation transformation = graphics.getDeviceTransformation();
    graphics.translate(transformation.scaleDoubleX(tx), transformation.scaleDoubleY(ty) - lastDescent);
    graphics.setPaint(this.foregroundColor);

    double dy = 0;
    // The baselines accumulate line heights from the anchor. Heights of 12 and 10 draw the lines
    // at anchorY - 12 and anchorY - 22, and each line uses its own font.
    for (int i = 0; i < labels.length; i++) {
      graphics.setFont(fonts[i]);
      dy += lineHeights[i];
      graphics.drawString(labels[i], anchorPoint.getX(), anchorPoint.getY() - dy);
    }

    // Restored even though rotate and translate went through the world graphics, because both act
    // on this underlying transform.
    graphics.getGraphics().setTransform(previousTransform);
  }

  @Override
  public void handleCoordinateLinePainting(IWorldGraphics g,
      Geometry geometry,
      Polygon labelPolygon) {
    if (!coordinateLineVisible) {
      return;
    }
    // No leader line is drawn when the geometry crosses the label polygon.
    if (GeometryUtilities.crosses(geometry, labelPolygon)) {
      return;
    }
    // The shortest connector runs between the closest points of the label polygon and the
    // geometry.
    Coordinate[] coordinates = DistanceOp.closestPoints(labelPolygon, geometry);
    LineString lineString = new BasicLineString(new CoordinateArraySequence(coordinates));

    // The image provider and the line renderer are created anew for each leader line.
    SignatureImageProvider imageProvider = new SignatureImageProvider(lineProperties.getLineSignatureType()
        .isImaged(), lineProperties.getImageFilePath(), lineProperties.getForegroundColor(), lineProperties
        .getImageResolution());
    IImageAndResolution image = imageProvider.getImage();
    // The leader line is always painted as unselected.
    new LineGeometryRenderer(lineProperties, NullSupportingPointRenderingStrategy.getInstance(), image).paint(
        g,
        lineString,
        false,
        false);

  }
}
