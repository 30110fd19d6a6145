/*
 * Builds feature layers from shape files. Each public constructor picks a query factory for a base
 * path, a GIS resource or a shape file entry, optionally with projection properties. createLayer
 * asks that factory for a query and tries to load a legend from the factory's base path. The
 * static addLayerAndZoom needs no builder: it adds a layer for a given query to a map model and
 * suggests the layer's extent for the view.
 */
package gis.services.persistence.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.gis.gisterm.shapefile.BasePathShapefileQueryFactory;
import de.gallanix.gis.gisterm.shapefile.FileEntryShapefileQueryFactory;
import de.gallanix.gis.gisterm.shapefile.GisResourceShapefileQueryFactory;
import de.gallanix.gis.gisterm.shapefile.IShapefileQueryFactory;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.urlres.ShapeFile;
import gis.gistermserver.abstraction.legend.Legend;
import gis.services.persistence.legend.LmlLoader;

import java.util.Properties;

public class ShapeFileLayerBuilder {

  private final static Logger logger = Logging.getLogger(ShapeFileLayerBuilder.class);

  /**
   * Supplies both the query and the base path used to find the legend.
   */
  private final IShapefileQueryFactory factory;

  public ShapeFileLayerBuilder(String baseName) {
    this(new BasePathShapefileQueryFactory(baseName));
  }

  private ShapeFileLayerBuilder(IShapefileQueryFactory factory) {
    this.factory = factory;
  }

  public ShapeFileLayerBuilder(String baseName, Properties projectionProperties) {
    this(new BasePathShapefileQueryFactory(baseName, projectionProperties));
  }

  public ShapeFileLayerBuilder(IGisResource view) {
    this(new GisResourceShapefileQueryFactory(view));
  }

  public ShapeFileLayerBuilder(IGisResource view, Properties projectionProperties) {
    this(new GisResourceShapefileQueryFactory(view, projectionProperties));
  }

  public ShapeFileLayerBuilder(ShapeFile shapeFile) {
    this(new FileEntryShapefileQueryFactory(shapeFile));
  }

  /**
   * When the loader returns null, the layer's current legend is left as it is.
   */
  private void loadLegend(FeatureLayer layer) throws XmlParseException {
    LmlLoader lmlLoader = new LmlLoader(getBaseName());
    Legend legend = lmlLoader.loadLegend();
    if (legend != null) {
      layer.setLegend(legend);
    }
  }

  private String getBaseName() {
    return factory.getBasePath();
  }

  public FeatureLayer createLayer(boolean activeQueryMode) {
    FeatureLayer layer = new FeatureLayer();
    ShapefileQuery query = factory.createQuery();
    layer.getDataProvider().setActiveQueryMode(activeQueryMode);
    layer.setQuery(query);
    // Any failure while loading the legend is only logged, so the layer is still returned, just
    // without that legend.
    try {
      loadLegend(layer);
    }
    catch (Exception exception) {
      logger.error("Legend for shape file '" + getBaseName() + "' could not be loaded.", exception);
    }
    return layer;
  }

  /**
   * Wraps the query in a new feature layer and adds it to the map's theme model as a LayerTheme.
   */
  public static FeatureLayer addLayerAndZoom(IMapModel mapModel, ShapefileQuery query) {
    FeatureLayer featureLayer = new FeatureLayer();
    featureLayer.setQuery(query);
    mapModel.getThemeModel().addTheme(new LayerTheme(featureLayer));
    IWorldBox extent = featureLayer.getExtent();
    // A layer without an extent stays in the theme model; only the suggested view box is skipped,
    // and a warning is logged.
    if (extent == null) {
      logger
          .warn("Shape file theme " + query.getFilePath() + " has no extent."); //$NON-NLS-1$ //$NON-NLS-2$
    }
    else {
      mapModel.getViewProperties().setSuggestedWorldBox(extent);
    }
    return featureLayer;
  }
}
