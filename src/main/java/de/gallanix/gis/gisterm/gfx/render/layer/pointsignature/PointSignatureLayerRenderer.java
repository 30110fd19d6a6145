/*
 * Supplies the geometry renderers for a point feature layer: one point signature renderer per
 * legend class, in the same order as the class array. Each is built from its class's point symbol
 * properties by a factory that takes images only from the repository. Every renderer is
 * initialized against the current world graphics before the array is returned, because character
 * renderers need output-specific font metrics.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.AbstractGeometryFeatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.ILabelVisibilityStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.StaticGistermRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendSymbolProperties;

public class PointSignatureLayerRenderer extends AbstractGeometryFeatureLayerRenderer {

  public PointSignatureLayerRenderer(
      FeatureLayer featureLayer,
      String nullValueDisplayText,
      ILabelVisibilityStrategy labelVisibilityStrategy) {
    super(featureLayer, nullValueDisplayText, labelVisibilityStrategy);
  }

  @Override
  protected IGeometryRenderer[] createGeometryRenderers(
      ILegendClass[] allClasses, IWorldGraphics worldGraphics) {
    // only use the repository as an image source
    IRepositoryImageProviderFactory imageProviderFactory = new StaticGistermRepositoryImageProviderFactory();
    PointSignatureRendererFactory factory = new PointSignatureRendererFactory(imageProviderFactory);
    // One slot per legend class; an empty class array yields an empty renderer array.
    IPointSignatureRenderer[] renderers = new IPointSignatureRenderer[allClasses.length];
    for (int index = 0; index < renderers.length; index++) {
      ILegendClass legendClass = allClasses[index];
      ILegendSymbolProperties properties = legendClass.getSymbolProperties(GeometryType.POINT);
      // Each renderer also gets the layer's current supporting-points visibility.
      renderers[index] = factory.createRenderer(
          PointSketchGraphicsProperties.createPointProperties(
              properties.getGraphicsContext()), getFeatureLayer().isSupportingPointsVisible());
      // Must happen before painting; a character renderer would otherwise throw when painted.
      renderers[index].initialize(worldGraphics);
    }
    return renderers;
  }
}
