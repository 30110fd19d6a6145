/*
 * Label entry of an explosion box: it measures label text via the label renderer and draws it so
 * that the label's box starts at the requested position. Rendering takes two passes through the
 * renderer. The first pass only captures where the label box would fall; the second pass draws the
 * label, shifted by that offset.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.label.DefaultRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.IFeatureLabelRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.LabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.WorldBoxRetrievingLabelRenderingHandler;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.gcore.WorldDimension;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;

public class LabelRenderableItem implements ILabelRenderableItem {

  private final LabelRenderer labelRenderer;
  private final String[] labels;
  private final IFeatureProxy feature;

  /**
   * All three arguments are required; any null argument is rejected here.
   */
  public LabelRenderableItem(LabelRenderer labelRenderer, IFeatureProxy feature, String[] labels) {
    Ensure.ensureArgumentNotNull(labelRenderer);
    Ensure.ensureArgumentNotNull(feature);
    Ensure.ensureArgumentNotNull(labels);
    this.labelRenderer = labelRenderer;
    this.feature = feature;
    this.labels = labels;
  }

  @Override
  public WorldDimension getExtent() {
    // The extent depends only on the label strings, not on the position.
    return labelRenderer.getSize(labels);
  }

  @Override
  public void render(Point position) {
    // Measuring pass: the retrieving handler collects the label's world box without drawing
    // anything visible.
    WorldBoxRetrievingLabelRenderingHandler worldBoxRetrievingHandler = new WorldBoxRetrievingLabelRenderingHandler();
    labelRenderer.render(worldBoxRetrievingHandler, feature, position, WorldOffset.EMPTY, position, labels);
    IWorldBox labelWorldBox = worldBoxRetrievingHandler.getWorldBox();

    // shift the label so that its box's upper left corner lies at the given position
    Point labelPoint = new BasicPoint(position.getX() + position.getX() - labelWorldBox.getUlx(),
        position.getY() + position.getY() - labelWorldBox.getUly());
    // Drawing pass, in black, at the corrected point.
    IFeatureLabelRenderingHandler handler = new DefaultRenderingHandler(false, null, Color.BLACK, false,
        DefaultRenderingHandler.SIMPLE_LINE);
    labelRenderer.render(handler, feature, labelPoint, WorldOffset.EMPTY, labelPoint, labels);
  }
}
