/*
 * Gives menu scripts access to one feature layer and to the map. Selection reads and cloning
 * resolve the layer from its id on each call. Cloning asks the attribute factory for edited
 * values, then inserts a copy of the selected geometry through a fresh edit transaction and
 * reloads the layer's data. Raster catalog layers are read through the persistence configuration's
 * resource registry and image reader, then added to the map's theme model as a new theme.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;
import de.gallanix.gis.gisterm.imagecatalog.PreliminaryImageCatalogQuery;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureSaveException;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditTransaction;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.map.RasterCatalogLayer;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;
import gis.gisterm.map.layer.datasource.RasterCatalogLayerDataProvider;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import net.gallanix.commons.core.creation.IFactory;
import net.gallanix.commons.core.util.ArrayUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

public class ScriptingMenuContext
    implements
      IScriptingMenuContext {

  /**
   * getFeatureLayer is called at the start of each operation; no layer reference is kept in this
   * object.
   */
  private final IFeatureLayerAndThemeLayerId featureLayerId;
  private final IMapPersistenceConfiguration configuration;
  private final IMapModel mapModel;
  private final IFactory<IFeatureLayerEditTransaction, TransactionFailedException> transactionFactory;
  private final IAttributeFactory attributeFactory;
  private final IFeatureLayerBuilderFactory featureLayerBuilderFactory;

  public ScriptingMenuContext(
      IMapPersistenceConfiguration configuration,
      IMapModel mapModel,
      IFactory<IFeatureLayerEditTransaction, TransactionFailedException> transactionFactory,
      IFeatureLayerAndThemeLayerId featureLayerId,
      IAttributeFactory attributeFactory,
      IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
    this.configuration = configuration;
    this.mapModel = mapModel;
    this.transactionFactory = transactionFactory;
    this.featureLayerId = featureLayerId;
    this.attributeFactory = attributeFactory;
    this.featureLayerBuilderFactory = featureLayerBuilderFactory;
  }

  @Override
  public IFeature[] getSelectedFeatures() {
    IFeatureLayer featureLayer = featureLayerId.getFeatureLayer();
    FeatureLayerSelectionModel selectionModel = featureLayer.getSelectionModel();
    IFeatureProxyId[] featureProxyIds = selectionModel.getSelectedFeatureProxyIds();
    // Each selected id becomes a Feature that reads attributes lazily, so values reflect the layer
    // at read time, not at selection time.
    FeatureTransformer transformer = new FeatureTransformer(featureLayer);
    return ArrayUtilities.transform(featureProxyIds, IFeature.class, transformer);
  }

  @Override
  public boolean cloneSelectedFeature() throws TransactionFailedException, IOException, GeometryValidationException {
    IFeatureLayer featureLayer = featureLayerId.getFeatureLayer();
    IFeatureProxy[] selectedFeatureProxies = featureLayer.getSelectionModel().getSelectedFeatureProxies();
    // Exactly one selected feature is required; with none or with two, the message reports 0 or 2
    // features selected and nothing is edited or inserted.
    if(selectedFeatureProxies.length != 1) {
      throw new IllegalStateException(MessageFormat.format(
          "Cloning only allowed for single feature selection: {0} features selected.",
          selectedFeatureProxies.length));
    }
    IFeatureProxy original = selectedFeatureProxies[0];

    AttributeValuePairList attributes = attributeFactory.create(featureLayer, original);
    // A null list comes from a cancelled edit dialog; returning false before any transaction is
    // created leaves the layer untouched.
    if(attributes == null) {
      // user canceled.
      return false;
    }

    IFeatureLayerEditTransaction transaction = transactionFactory.createInstance();
    // The copy takes the original's geometry unchanged, paired with the edited attributes rather
    // than the original's values.
    transaction.insertNew(featureLayerId, original.getGeometry(), attributes);
    try {
      transaction.commitOrRollback();
      // Reload runs only after a successful commit, so the layer's data then includes the inserted
      // feature; a FeatureSaveException skips it and is rethrown as TransactionFailedException.
      featureLayer.getDataProvider().reload();
      return true;
    }
    catch(FeatureSaveException e) {
      throw new TransactionFailedException(e);
    }
  }

  @Override
  public void addRasterCatalogLayer(String mmlString) throws IOException {
      // The same string serves as the path to resolve and as the second argument of
      // readGisResource; the resource is turned into an initialized catalog query with the
      // configured image reader, and its library exception is rethrown as IOException.
      UnresolvedPath mmlPath = new UnresolvedPath(mmlString);
      IImageRepresentationReader imageReader = configuration
          .getImageReader();
      ImageCatalogQuery query;
      try {
        query = new PreliminaryImageCatalogQuery(configuration.getUrlResourceRootRegistry()
            .readGisResource(mmlPath, mmlString, "")).getInitializedImageCatalogQuery(imageReader);
      }
      catch (DisyIOException e) {
        throw new IOException(e);
      }

      // Provider and query use the same image reader; the layer takes the query's name, which the
      // added theme then shows.
      RasterCatalogLayerDataProvider provider=new RasterCatalogLayerDataProvider(imageReader);
      
      RasterCatalogLayer layer=new RasterCatalogLayer(provider); 
      layer.getRasterCatalogLayerDataProvider().setQuery(query);
      layer.setName(query.getName());
      mapModel.getThemeModel().addTheme(new LayerTheme(layer));
  }

  @Override
  public void addRasterCatalogLayer(URL catalogUrl) throws IOException {
    // Delegates with the URL's external string form, so both overloads take the same resolving
    // path.
    this.addRasterCatalogLayer(catalogUrl.toExternalForm());
    
  }

 
}
