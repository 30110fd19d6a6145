/*
 * Rendering handler that draws nothing and only records the axis-aligned envelope of the final
 * label outline. Passing it to LabelRenderer.render yields the space a label would take, since the
 * text and line callbacks are empty.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.WorldDimension;

import java.awt.Font;

public class WorldBoxRetrievingLabelRenderingHandler implements IFeatureLabelRenderingHandler {

  /**
   * Null until the first outline callback. Each later render overwrites it, so read it right after
   * the render call it belongs to.
   */
  private IWorldBox worldBox;

  @Override
  public void handleLabelOutlinePainting(IFeatureProxy featureProxy, IWorldGraphics graphics,
      Polygon polygon) {
    worldBox = new WorldBox(polygon.getEnvelopeInternal());
  }

  @Override
  public void handleLabelTextPainting(IFeatureProxy featureProxy, IWorldGraphics graphics,
      String[] texts, Font[] fonts, Point point, double theta, WorldOffset offset, WorldDimension size,
      double[] ruleHeights, Polygon labelBoundingPolygon, TextBoxFontSetup fontMetrics) {
  }

  @Override
  public void handleCoordinateLinePainting(IWorldGraphics g, Geometry geometry, Polygon labelPolygon) {
  }

  public IWorldBox getWorldBox() {
    return worldBox;
  }

}
