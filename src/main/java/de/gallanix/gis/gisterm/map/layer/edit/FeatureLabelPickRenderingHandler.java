/*
 * Rendering handler used to hit-test labels. During a label render pass it receives each label
 * outline and records an editable label object whenever GeometryUtilities.crosses reports that the
 * outline and the selection geometry cross. The text and coordinate-line callbacks do nothing, so
 * only outlines take part. After the pass, getPickedLabelObjects returns what was collected.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.gfx.render.layer.label.IFeatureLabelRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.label.TextBoxFontSetup;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxyWorldBoxProvider;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelOffsetModel;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldDimension;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLabelPickRenderingHandler implements IFeatureLabelRenderingHandler {

  /**
   * Grows with every matching outline callback and is never cleared, so one handler serves a
   * single pick pass.
   */
  private final List<FeatureLabelEditableGraphicsObject> pickedGraphicsObjects = new ArrayList<FeatureLabelEditableGraphicsObject>();

  private final Geometry selectionGeometry;

  private final IFeatureLabelOffsetModel labelOffsetModel;

  private final IFeatureProxyWorldBoxProvider worldBoxProvider;

  public FeatureLabelPickRenderingHandler(IFeatureLabelOffsetModel labelOffsetModel,
      Geometry selectionGeometry, IFeatureProxyWorldBoxProvider worldBoxProvider) {
    // All three collaborators are required; the offset model and box provider are handed on to
    // every picked object.
    Ensure.ensureArgumentNotNull(selectionGeometry);
    Ensure.ensureArgumentNotNull(labelOffsetModel);
    Ensure.ensureArgumentNotNull(worldBoxProvider);
    this.labelOffsetModel = labelOffsetModel;
    this.selectionGeometry = selectionGeometry;
    this.worldBoxProvider = worldBoxProvider;
  }

  @Override
  public void handleLabelOutlinePainting(IFeatureProxy featureProxy, IWorldGraphics graphics,
      Polygon polygon) {
    // An outline handled twice for the same feature yields two objects that compare equal.
    if (GeometryUtilities.crosses(polygon, selectionGeometry)) {
      pickedGraphicsObjects.add(new FeatureLabelEditableGraphicsObject(labelOffsetModel,
          featureProxy, worldBoxProvider));
    }
  }

  @Override
  public void handleLabelTextPainting(IFeatureProxy featureProxy, IWorldGraphics graphics,
      String[] texts, Font[] fonts, Point point, double theta, WorldOffset offset,
      WorldDimension size, double[] lineHeights, Polygon labelBoundingPolygon,
      TextBoxFontSetup fontMetrics) {
    // nothing to do here
  }

  public IEditableGraphicsObject[] getPickedLabelObjects() {
    // Returns a new array in the order the outlines were handled.
    return pickedGraphicsObjects
        .toArray(new IEditableGraphicsObject[pickedGraphicsObjects.size()]);
  }

  @Override
  public void handleCoordinateLinePainting(IWorldGraphics g, Geometry geometry, Polygon labelPolygon) {
    // nothing to do
  }
}
