/*
 * Static helpers for feature layers. They collect layers from themes and map models, filter them
 * by type or selection state, and group layers that share one selection model. They also follow a
 * layer's data provider down to its query, feature type, schema and GIS system. That chain runs
 * getGisSystem, then getFeatureSchema, then getFeatureType, then getGisQueryIfAny, and each step
 * returns null when a link is missing, so the null passes up to the caller.
 */
package de.gallanix.gis.gisterm.map.layer.feature.util;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.selection.FeatureLayerSelectionGroup;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.management.Query;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.Transformer;

public class FeatureLayerUtilities {

  /**
   * The group holds every feature layer in the model whose inner selection model is the same
   * instance as the given layer's. The given layer joins only if the model itself lists it.
   */
  public static FeatureLayerSelectionGroup getFeatureLayerSelectionGroup(IThemeModel layerModel, FeatureLayer featureLayer) {
    FeatureLayerSelectionGroup selectionGroup = new FeatureLayerSelectionGroup();
    IFeatureSelectionModel featureSelectionModel = featureLayer.getSelectionModel().getSelectionModel();
    GenericLayer[] layers = MapModelUtilities.getAllLayers(layerModel);
    for (GenericLayer layer : layers) {
      if (layer instanceof FeatureLayer) {
        FeatureLayer currentFeatureLayer = (FeatureLayer) layer;
        // Compared by reference, so two equal but separate selection models do not group their
        // layers.
        if (currentFeatureLayer.getSelectionModel().getSelectionModel() == featureSelectionModel) {
          selectionGroup.addLayer(currentFeatureLayer);
        }
      }
    }
    return selectionGroup;
  }

  /**
   * A stored location exists only for point layers with explosion-box rendering switched on. In
   * every other case the result is null.
   */
  public static Geometry getExplosionPoint(IFeatureLayer featureLayer, IFeatureProxyId featureProxyId) {
    if (featureLayer.getBaseGeometryType() == BaseGeometryType.POINT) {
      if (featureLayer.getLayerLegend().getRenderingProperties().isExplosionBoxRendered()) {
        return featureLayer.getLayerLegend().getRenderingProperties().getExplosionBoxSet().getFeatureLocationMemorizer().getPoint(featureProxyId);
      }
    }
    return null;
  }

  public static GenericLayer[] getAllLayers(ITheme[] themes) {
    // Layers are appended theme by theme, keeping theme order. An empty themes array yields an
    // empty array, never null.
    GenericLayer[] allLayers = new GenericLayer[0];
    for (ITheme element : themes) {
      allLayers = ArrayUtilities.concat(allLayers, element.getAllLayers());
    }
    return allLayers;
  }

  public static GenericLayer[] getAllLayers(ITheme theme) {
    return theme.getAllLayers();
  }

  public static FeatureLayer[] getAllFeatureLayers(ITheme theme) {
    return getAllFeatureLayers(new ITheme[] { theme });
  }

  public static FeatureLayer[] getAllFeatureLayers(ITheme[] themes) {
    // The selection keeps only FeatureLayer instances, still in a GenericLayer array. The next
    // line copies them into a FeatureLayer array.
    GenericLayer[] featureLayers = de.gallanix.lib.tools.ArrayUtilities.select(getAllLayers(themes), new Predicate() {
      @Override
      public boolean evaluate(Object layer) {
        return layer instanceof FeatureLayer;
      }
    });
    return ArrayUtilities.transform(featureLayers, FeatureLayer.class);
  }

  /**
   * Pairs each feature layer of the theme with an id built from the theme's id and that layer's
   * id.
   */
  public static LayerWithThemeLayerId<FeatureLayer>[] getAllFeatureLayersWithThemeLayerId(final ITheme theme) {
    FeatureLayer[] allFeatureLayers = getAllFeatureLayers(theme);
    return ArrayUtilities.transform(
        allFeatureLayers,
        LayerWithThemeLayerId.class,
        new ITransformer<FeatureLayer, LayerWithThemeLayerId<FeatureLayer>>() {

          @Override
          public LayerWithThemeLayerId<FeatureLayer> transform(FeatureLayer input) {
            return new LayerWithThemeLayerId<FeatureLayer>(input, new ThemeLayerId(theme.getId(), input.getId()));
          }

        });
  }

  public static FeatureLayer[] getFeatureLayersWithSelection(FeatureLayer[] layers) {
    return ArrayUtilities.filter(layers, new IPredicate<FeatureLayer>() {
      @Override
      public boolean evaluate(FeatureLayer value) {
        // A layer is kept only while its selection model holds at least one selection.
        return !value.getSelectionModel().isSelectionEmpty();
      }
    });
  }

  public static FeatureLayer getFeatureLayerByName(IMapModel mapModel, String layerName) {
    GenericLayer layer = MapModelUtilities.getLayerByName(mapModel, layerName);
    // Returns null both when no layer has the name and when the named layer is not a feature
    // layer, because instanceof is false for null.
    if (!(layer instanceof FeatureLayer)) {
      return null;
    }
    return (FeatureLayer) layer;
  }

  public static FeatureLayerSelectionModel[] getAllSelectionModels(ITheme[] themes) {
    FeatureLayer[] allFeatureLayers = getAllFeatureLayers(themes);
    // Returns one entry per feature layer, in layer order, with no removal of duplicates.
    return de.gallanix.lib.tools.ArrayUtilities.transform(
        allFeatureLayers,
        FeatureLayerSelectionModel.class,
        new Transformer() {
          @Override
          public Object transform(Object input) {
            return ((FeatureLayer) input).getSelectionModel();
          }
        });
  }

  public static FeatureSchema getFeatureSchema(IFeatureLayer featureLayer) {
    FeatureType featureType = getFeatureType(featureLayer);
    if (featureType == null) {
      return null;
    }
    return featureType.getOwnerSchema();
  }

  public static GisSystemInterface getGisSystem(IFeatureLayer featureLayer) {
    FeatureSchema featureSchema = getFeatureSchema(featureLayer);
    if (featureSchema == null) {
      return null;
    }
    return featureSchema.getGisSystem();
  }

  public static FeatureType getFeatureType(IFeatureLayer layer) {
    GisQuery gisQuery = getGisQueryIfAny(layer);
    if (gisQuery == null) {
      return null;
    }
    IFeatureTypeProvider<FeatureType> featureTypeProvider = gisQuery.getFeatureTypeProvider();
    // The feature type comes from the query's provider, which is read only after the null check on
    // the query.
    return featureTypeProvider.getRequiredFeatureType();
  }

  public static GisQuery getGisQueryIfAny(IFeatureLayer featureLayer) {
    IFeatureLayerDataProvider dataProvider = featureLayer.getFeatureLayerDataProvider();
    // Only a FeatureLayerDataProvider exposes a query. Any other provider, or null, means the
    // layer has no GIS query.
    if (!(dataProvider instanceof FeatureLayerDataProvider)) {
      return null;
    }
    FeatureLayerDataProvider featureLayerDataProvider = (FeatureLayerDataProvider) dataProvider;
    Query query = featureLayerDataProvider.getQuery();
    // A query of any other kind, or a null query, also gives null.
    if (query instanceof GisQuery) {
      return (GisQuery) query;
    }
    return null;
  }

  /**
   * True when the layer reads its features through a ShapefileQuery.
   */
  public static boolean isShapeFile(IFeatureLayer featureLayer) {
    IFeatureLayerDataProvider dataProvider = featureLayer.getFeatureLayerDataProvider();
    // Uses the same provider check as getGisQueryIfAny, but asks for a ShapefileQuery instead of a
    // GisQuery.
    return dataProvider instanceof FeatureLayerDataProvider
        && ((FeatureLayerDataProvider) dataProvider).getQuery() instanceof ShapefileQuery;
  }

  public static boolean isSnappable(GenericLayer layer) {
    // A layer counts as snappable only while generalized loading is off for its data provider.
    return !layer.getDataProvider().isGeneralizedLoadEnabled();
  }

}
