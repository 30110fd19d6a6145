package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldDimension;

import java.awt.Font;

/**
 * LabelRenderer.render calls these in order: outline, coordinate line, then text.
 */
public interface IFeatureLabelRenderingHandler {

  /**
   * @param labelOutline Polygon model for the outline's path. Converted to current rotation.
   */
  void handleLabelOutlinePainting(
      IFeatureProxy featureProxy,
      IWorldGraphics graphics,
      Polygon labelOutline);

  /**
   * Called only when the feature has a related geometry. labelOutline is the same rotated and
   * translated polygon given to the outline callback.
   */
  void handleCoordinateLinePainting(
      IWorldGraphics graphics,
      Geometry geometry,
      Polygon labelOutline);

  /**
   * @param location The label position the outline is rotated around.
   * @param labelOutline Outline model of the surface the label is to be drawn on. All points have
   *          the given <code>offset</code> applied.
   */
  void handleLabelTextPainting(
      IFeatureProxy feature,
      IWorldGraphics graphics,
      String[] labelTexts,
      Font[] scaledFonts,
      Point location,
      double rotateAngle,
      WorldOffset offset,
      WorldDimension worldSize,
      double[] textRuleHeight,
      Polygon labelOutline,
      TextBoxFontSetup fontMetrics);
}
