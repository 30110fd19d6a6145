/*
 * Draws explosion boxes for map points shared by several features. When the layer enables it, each
 * paint clears the feature location memorizer and resets the rendered flags of the box set. It
 * then lets the label visibility strategy hand over each group of co-located features. For each
 * group it fetches the box, builds its layout, draws the box frame with a shadow and a connector
 * line to the point, and renders the signatures clipped to the box.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.LegendClassGeometryRenderingMapper;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.PointLabelVisibilityStrategy;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections15.Closure;

public class PointExplosionLayerRenderer implements ILayerRenderer {

  /**
   * Semi-transparent colours: the alpha values 200, 128 and 15 let the map show through the
   * background, outline and shadow.
   */
  private static final Color BOX_BACKGROUND_COLOR = new Color(250, 250, 250, 200);
  private static final Color BOX_OUTLINE_COLOR = new Color(0, 0, 0, 128);
  private static final Color BOX_SHADOW_COLOR = new Color(0, 0, 0, 15);

  private final FeatureLayer featureLayer;
  private final PointSignatureLayerRenderer pointRenderer;
  private final String nullValueDisplayText;
  private final PointLabelVisibilityStrategy pointLabelVisilibilityStrategy;

  public PointExplosionLayerRenderer(FeatureLayer featureLayer, PointSignatureLayerRenderer pointRenderer,
      String nullValueDisplayText, PointLabelVisibilityStrategy pointLabelVisilibilityStrategy) {
    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(pointRenderer);
    Ensure.ensureArgumentNotNull(pointLabelVisilibilityStrategy);
    this.featureLayer = featureLayer;
    this.pointRenderer = pointRenderer;
    this.nullValueDisplayText = nullValueDisplayText;
    this.pointLabelVisilibilityStrategy = pointLabelVisilibilityStrategy;
  }

  @Override
  public void paint(final IWorldGraphics worldGraphics) {
    if (!featureLayer.getLayerLegend().getRenderingProperties().isExplosionBoxRendered()) {
      return;
    }

    FeatureLocationMemorizer featureLocationMemorizer = featureLayer.getLayerLegend().getRenderingProperties()
        .getExplosionBoxSet().getFeatureLocationMemorizer();
    // Cleared every pass so that picks only see features placed during this paint; the same
    // memorizer is passed on to each layout builder.
    featureLocationMemorizer.clear();

    final LegendClassGeometryRenderingMapper mapper = pointRenderer.createRenderingMapper(worldGraphics);
    final int classificationAttributeIndex = pointRenderer.getClassificationAttributeIndex(featureLayer
        .getFeatureProxySet());
    ExplosionBoxSet boxSet = featureLayer.getLayerLegend().getRenderingProperties().getExplosionBoxSet();
    // Must run before the loop below re-flags the boxes drawn in this pass.
    boxSet.setAllBoxesNotRendered();

    pointLabelVisilibilityStrategy.forAllDuplicatedPointsDo(new Closure<IFeatureProxy[]>() {

      @Override
      public void execute(IFeatureProxy[] features) {
        // All features in a group share one location, so the first feature's geometry stands for
        // the group; a non-point geometry here would throw a ClassCastException.
        Point point = (Point) (features[0].getGeometry());
        renderExplosionBox(worldGraphics, point, features, mapper, classificationAttributeIndex);
      }

    });
  }

  private void renderExplosionBox(IWorldGraphics worldGraphics, Point point, IFeatureProxy[] features,
      LegendClassGeometryRenderingMapper mapper, int classificationAttributeIndex) {
    ExplosionBox box = featureLayer.getLayerLegend().getRenderingProperties().getExplosionBoxSet()
        .getExplosionBox(point);
    // Marks the box as drawn, so the box set reports it as rendered.
    box.setRendered(true);
    ExplosionBoxLayoutBuilder layoutBuilder = ExplosionBoxLayoutBuilder.createLayoutBuilder(worldGraphics, features,
        mapper, classificationAttributeIndex, box, featureLayer, nullValueDisplayText, featureLayer
            .getLayerLegend().getRenderingProperties().getExplosionBoxSet().getFeatureLocationMemorizer());
    IWorldBox worldBox = layoutBuilder.getWorldBox();
    // The frame is drawn before the signatures, so the signatures appear on top of the background.
    renderBox(worldGraphics, point, worldBox);
    IWorldBox previousClipBox = worldGraphics.getClipBox();
    // Clips the signatures to the box so overflowing items are cut off, then restores the caller's
    // clip.
    worldGraphics.setClipBox(worldBox);
    layoutBuilder.renderSignatures();
    worldGraphics.setClipBox(previousClipBox);
  }

  private void renderBox(IWorldGraphics g, Point point, IWorldBox explosionBox) {
    g.setColor(BOX_SHADOW_COLOR);
    // Converts a 4-unit device offset into world units for the shadow width and height.
    double dx = g.getDeviceTransformation().rescaleDoubleX(4d);
    double dy = g.getDeviceTransformation().rescaleDoubleY(4);

    // Right-hand shadow strip, running from lrx to lrx + dx and shifted down by dy.
    g.fillRect(new WorldBox(explosionBox.getLrx(), explosionBox.getUly() - dy, explosionBox.getLrx() + dx, explosionBox
        .getLry()
        - dy));
    // Bottom shadow strip, from ulx + dx to lrx and reaching dy below lry; together with the right
    // strip it forms an L-shaped drop shadow.
    g.fillRect(new WorldBox(explosionBox.getUlx() + dx, explosionBox.getLry(), explosionBox.getLrx(), explosionBox
        .getLry()
        - dy));

    g.setColor(BOX_BACKGROUND_COLOR);
    g.fillRect(explosionBox);

    g.setColor(BOX_OUTLINE_COLOR);
    g.drawRect(explosionBox);

    // closestPoints returns the nearest point on the map point first and the nearest point on the
    // box second, so the line joins the point to the box's nearest edge.
    Coordinate[] coordinates = DistanceOp.closestPoints(point, WorldBoxUtilities.asGeometry(explosionBox));
    g.drawLine(coordinates[0].x, coordinates[0].y, coordinates[1].x, coordinates[1].y);
  }
}
