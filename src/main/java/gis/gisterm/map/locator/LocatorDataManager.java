/*
 * Maintains the map model shown in the locator (overview) map. The constructor loads default
 * content from a URL, read as a map file when it ends in .mml and as a shapefile otherwise. After
 * that, the connected view properties drive which locator resource is loaded and which SRS is
 * used. A visible world box is kept in its own data reference system and is transformed into the
 * current target SRS whenever the box or the SRS changes. The result is stored as the locator
 * model's suggested world box. connectToViewProperties may succeed only once.
 */
package gis.gisterm.map.locator;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.gis.gisterm.pro.launch.GisStartupDataInitializer;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.GisTerm;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.map.layer.datasource.vector.VectorDataTransformer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.persistence.layer.ShapeFileLayerBuilder;

import java.io.File;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class LocatorDataManager implements ILocatorDataManager {

  private static final Logger logger = Logging.getLogger(LocatorDataManager.class);

  /**
   * Null until connectToViewProperties runs.
   */
  private IMapViewProperties connectedViewProperties;

  private final IMapModel locatorMapModel;

  /**
   * Its data reference system is set by setVisibleWorldBox and its target SRS by applySrs;
   * setTransformedWorldBox uses both.
   */
  private final VectorDataTransformer vectorDataTransformer = new VectorDataTransformer();

  /**
   * Stored untransformed, in the reference system last passed to setVisibleWorldBox, so a later
   * SRS change can transform it again.
   */
  private IWorldBox visibleWorldBox;

  /**
   * May be null, in which case the locator starts empty.
   */
  private final String defaultContentUrl;

  private final IMapPersistence persistenceFacade;

  public LocatorDataManager(String defaultContentUrl, IMapPersistence persistenceFacade) {
    Ensure.ensureArgumentNotNull(persistenceFacade);
    this.defaultContentUrl = defaultContentUrl;
    this.persistenceFacade = persistenceFacade;
    final MapViewProperties mapViewProperties = new MapViewProperties();
    // Scale is turned off for the locator view.
    mapViewProperties.setScaleSupported(false);
    locatorMapModel = new BasicMapModel(new ITheme[] {}, mapViewProperties);
    // Runs before any view properties are connected, so the default content is loaded with
    // whatever target SRS the transformer has by default.
    initDefaultLocatorContent();
  }

  @Override
  public void connectToViewProperties(IMapViewProperties viewProperties) {
    // A second call fails, because a previously connected instance makes connectedViewProperties
    // non-null.
    Ensure.ensureArgumentNull("Only one connect allowed", connectedViewProperties); //$NON-NLS-1$
    this.connectedViewProperties = viewProperties;
    // viewProperties must not be null; it is dereferenced here.
    this.connectedViewProperties.addMapViewPropertiesListener(new MapViewPropertiesAdapter() {
      @Override
      public void locatorUrlChanged(IMapViewProperties properties) {
        loadLocator(properties.getLocatorResource());
      }

      @Override
      public void srsChanged(IMapViewProperties properties) {
        applySrs(properties);
      }

    });
    // Applies the current resource and SRS at once, instead of waiting for the first change event.
    loadLocator(connectedViewProperties.getLocatorResource());
    applySrs(connectedViewProperties);
  }

  private void applySrs(IMapViewProperties properties) {
    // The SRS is set on the model before the transformation is tried, so on failure the model has
    // the new SRS but keeps the old suggested box.
    locatorMapModel.getViewProperties().setSrs(properties.getSrs());
    try {
      vectorDataTransformer.setTargetSrs(properties.getSrs());
      setTransformedWorldBox();
    }
    catch (TransformationFailedException e) {
      logger.error(e);
    }
  }

  private void loadLocator(IResource locatorResource) {
    // A null resource keeps the current locator content.
    if (locatorResource == null) {
      return;
    }

    // Themes are cleared before loading, so a failed load leaves the locator empty and not showing
    // the previous content.
    locatorMapModel.getThemeModel().removeAllThemes();
    try {
      persistenceFacade.loadToMap(locatorResource, locatorMapModel, true);
    }
    catch (Exception e) {
      logger.error("Unable to load locator map ", e); //$NON-NLS-1$
    }
  }

  private void initDefaultLocatorContent() {
    if (defaultContentUrl == null) {
      return;
    }
    // The suffix check ignores case, so ".MML" also counts as a map file.
    if (defaultContentUrl.toLowerCase().endsWith(".mml")) { //$NON-NLS-1$
      try {
        final String extractedFileName = FileUtilities.extractFilePath(defaultContentUrl);
        final File locatorFile = new File(extractedFileName);
        // A path that exists locally is loaded as a file; otherwise the URL is resolved against
        // the model's repository.
        if (locatorFile.exists()) {
          persistenceFacade.loadToMap(new FileResource(locatorFile), locatorMapModel, true);
        }
        else {
          final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
          final URL repositoryUrl = GisStartupDataInitializer.createRepositoryUrl(cadenzaModel, defaultContentUrl);
          persistenceFacade.loadToMap(new UrlResource(repositoryUrl), locatorMapModel, true);
        }

        // The suggested box and SRS that the loaded map brings along become the stored visible
        // box, which is then re-projected like any other.
        setVisibleWorldBox(
            locatorMapModel.getViewProperties().getSuggestedWorldBox(),
            locatorMapModel.getViewProperties().getSrs());
      }
      catch (Exception e) {
        logger.error(e);
      }
    }
    else {
      // Any non-.mml URL is treated as a shapefile.
      ShapefileQuery query = new ShapefileQuery(defaultContentUrl);
      locatorMapModel.getThemeModel().removeAllThemes();
      FeatureLayer layer = ShapeFileLayerBuilder.addLayerAndZoom(locatorMapModel, query);
      prepareFeatureLayer(layer);
      try {
        extractVisibleWorldBox(layer);
      }
      catch (TransformationFailedException e) {
        logger.error(e);
      }
    }
  }

  private void extractVisibleWorldBox(FeatureLayer layer) throws TransformationFailedException {
    IWorldBox extent = layer.getExtent();
    // The extent is given in the layer's own data reference system, so it is transformed before it
    // reaches the locator.
    setVisibleWorldBox(extent, layer.getFeatureLayerDataProvider().getDataReferenceSystem());
  }

  private void prepareFeatureLayer(FeatureLayer layer) {
    layer.getDataProvider().setActiveQueryMode(true);
    // Replaces the layer's scale range with a default-constructed ScaleRange.
    layer.setScaleRange(new ScaleRange());
  }

  @Override
  public void setLayerAndZoomToExtend(FeatureLayer layer) throws TransformationFailedException, TimeoutException {
    Ensure.ensureNotNull(layer);
    prepareFeatureLayer(layer);
    locatorMapModel.getThemeModel().removeAllThemes();
    locatorMapModel.getThemeModel().addTheme(new LayerTheme(layer));
    // Blocks until the providers finish, and can throw TimeoutException, so the extent is read
    // after the data has loaded.
    MapModelUtilities.waitForAllDataProvidersFinished(locatorMapModel.getThemeModel());
    final IWorldBox extent = layer.getExtent();
    extractVisibleWorldBox(layer);
    // A null extent leaves the suggested box as extractVisibleWorldBox set it.
    if (extent != null) {
      locatorMapModel.getViewProperties().setSuggestedWorldBox(extent);
    }
  }

  @Override
  public void setVisibleWorldBox(IWorldBox worldBox, CoordinateReferenceSystem referenceSystem) throws TransformationFailedException {
    // A null box only records the reference system; setTransformedWorldBox then changes nothing.
    visibleWorldBox = worldBox;
    vectorDataTransformer.setDataReferenceSystem(referenceSystem);
    setTransformedWorldBox();
  }

  @Override
  public void setVisibleWorldBox(IWorldBox worldBox, Srs srs) throws TransformationFailedException {
    // A null Srs is passed on as a null reference system.
    final CoordinateReferenceSystem crs = srs == null ? null : VectorDataTransformer.createCoordinateReferenceSystem(srs);
    setVisibleWorldBox(worldBox, crs);
  }

  private void setTransformedWorldBox() throws TransformationFailedException {
    if (visibleWorldBox != null) {
      Envelope visibleEnvelope = WorldBoxUtilities.asEnvelope(visibleWorldBox);
      // Converts from the data reference system to the target SRS; a failure propagates as
      // TransformationFailedException before the model is touched.
      Envelope transformedEnvelope = vectorDataTransformer.transform(visibleEnvelope);
      locatorMapModel.getViewProperties().setSuggestedWorldBox(new WorldBox(transformedEnvelope));
    }
  }

  @Override
  public IMapViewProperties getConnectedViewProperties() {
    return connectedViewProperties;
  }

  @Override
  public IMapModel getLocatorMapModel() {
    return locatorMapModel;
  }
}
