/*
 * Builds the line renderers for a feature layer whose features are drawn as lines, one renderer
 * per legend class. For each class it reads the class's line symbol properties and converts their
 * graphics context into line sketch properties. It loads the signature image once through a
 * SignatureImageProvider, then passes properties, image and a supporting-point strategy to a
 * LineGeometryRenderer. The returned array matches the legend classes index for index.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.line;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.render.layer.DefaultSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.AbstractGeometryFeatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.AlwaysLabelVisibilityStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.featurelayer.legend.classes.ILegendSymbolProperties;

public class LineFeatureLayerRenderer extends AbstractGeometryFeatureLayerRenderer {

  public LineFeatureLayerRenderer(
      FeatureLayer layer,
      String nullValueDisplayText) {
    // The label visibility strategy is fixed here, so callers of this constructor cannot choose
    // another one.
    super(layer, nullValueDisplayText, new AlwaysLabelVisibilityStrategy());

  }

  @Override
  protected IGeometryRenderer[] createGeometryRenderers(
      ILegendClass[] allClasses,
      IWorldGraphics worldGraphics) {
    // Renderer i belongs to legend class i, and an empty class array yields an empty renderer
    // array.
    IGeometryRenderer[] renderers = new IGeometryRenderer[allClasses.length];
    for (int i = 0; i < renderers.length; i++) {
      ILegendClass legendClass = allClasses[i];
      ILegendSymbolProperties properties =
          legendClass.getSymbolProperties(GeometryType.LINE);
      LineSketchGraphicsProperties lineProperties =
          LineSketchGraphicsProperties.createLineProperties(properties
              .getGraphicsContext());
      // The provider is told whether the signature is imaged. getImage is called once per class at
      // creation, so each renderer reuses that image rather than loading it for every paint.
      SignatureImageProvider imageProvider =
          new SignatureImageProvider(
              lineProperties.getLineSignatureType().isImaged(),
              lineProperties.getImageFilePath(),
              lineProperties.getForegroundColor(),
              lineProperties.getImageResolution());
      IImageAndResolution image = imageProvider.getImage();
      // The layer's supporting-point visibility is read now and passed as a value, so a later
      // change to that setting reaches only renderers created afterwards.
      renderers[i] = new LineGeometryRenderer(
          lineProperties,
          new DefaultSupportingPointRenderingStrategy(getFeatureLayer()
              .isSupportingPointsVisible()),
          image);
    }
    return renderers;
  }
}
