/*
 * Builds the per-legend-class renderers for a surface (polygon) feature layer. For each legend
 * class it takes the polygon symbol properties, turns them into surface graphics properties, and
 * resolves any fill image once through a SignatureImageProvider. It then creates a
 * SurfaceGeometryRenderer bound to the current render context. Labels are always visible, through
 * the visibility strategy passed to the superclass.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.surface;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.render.layer.DefaultSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.AbstractGeometryFeatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.AlwaysLabelVisibilityStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendSymbolProperties;

public class SurfaceFeatureLayerRenderer extends AbstractGeometryFeatureLayerRenderer {

  public SurfaceFeatureLayerRenderer(FeatureLayer layer, String nullValueDisplayText) {
    super(layer, nullValueDisplayText, new AlwaysLabelVisibilityStrategy());
  }

  @Override
  protected IGeometryRenderer[] createGeometryRenderers(ILegendClass[] allClasses, IWorldGraphics worldGraphics) {
    IGeometryRenderer[] renderers = new IGeometryRenderer[allClasses.length];
    for (int index = 0; index < renderers.length; index++) {
      ILegendClass legendClass = allClasses[index];
      // Only the POLYGON symbol properties of each class are used, whatever geometry type the
      // class also defines.
      ILegendSymbolProperties properties = legendClass.getSymbolProperties(GeometryType.POLYGON);
      SurfaceSketchGraphicsProperties graphicsProperties = SurfaceSketchGraphicsProperties
          .createSurfaceProperties(properties.getGraphicsContext());
      SignatureImageProvider imageProvider = new SignatureImageProvider(graphicsProperties.getFillSignatureType()
          .isImaged(), graphicsProperties.getImageFilePath(), graphicsProperties.getForegroundColor(),
          graphicsProperties.getBackgroundColor(), graphicsProperties.getImageResolution());
      // The image is resolved here, once per class and render pass, not once per feature painted.
      IImageAndResolution image = imageProvider.getImage();
      renderers[index] = new SurfaceGeometryRenderer(graphicsProperties, worldGraphics.getRenderContext(),
          new DefaultSupportingPointRenderingStrategy(getFeatureLayer().isSupportingPointsVisible()), image);
    }
    return renderers;
  }
}
