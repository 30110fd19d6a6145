/*
 * Chooses a start map and loads it into a given map model, returning that same model. Names from
 * user data and from the repository's default map description become repository URLs of object
 * type MML; the configured string is resolved through the URL resource root registry or as a plain
 * URL, or, if it does not end in .mml, read as a shapefile base name. I/O, MML parse and shapefile
 * read failures are wrapped in UnableToLoadInitialMapException, and loading needs a model from a
 * completed login.
 */
package de.gallanix.gis.gisterm.pro.launch;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModelProvider;
import de.gallanix.cadenza.core.model.StaticCadenzaModelProvider;
import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.cadenza.core.usermanagement.DefaultAccessManagerUserData;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.defaultmap.DefaultMapDescription;
import de.gallanix.gis.gisterm.map.defaultmap.persistence.DefaultMapDescriptionPersister;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.gis.gisterm.resources.IUrlResourceRootRegistry;
import de.gallanix.gis.gisterm.resources.UrlResourceRootRegistry;
import de.gallanix.gis.shapefile.input.ShapefileFileInput;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;
import gis.services.persistence.layer.ShapeFileLayerBuilder;
import gis.shared.shapefile.ArcShapeException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.io.IOUtilities;
import net.gallanix.commons.core.util.Ensure;

/**
 * This class will always load the best-fitting start map. It will follow this rule to find
 * the start map:
 * 
 * 1. Check if there is a start map in user settings. If present, load that map.
 * 2. Check if there is a default map description in the repository. If present, load that map.
 * 3. Check if there is a start map in configuration. If present, load that map.
 * 4. Throw a ConfigurationException
 * 
 */
public class GisStartupDataInitializer {

  private static final Logger logger = Logging.getLogger(GisStartupDataInitializer.class);

  private final ICadenzaModelProvider cadenzaModelProvider;
  private final IGIStermProperties properties;
  private final UrlResourceRootRegistry resourceRootRegistry;

  /**
   * Reaches the GISterm module object through the model's platform; only the convenience
   * constructor uses it, to obtain the URL resource root registry.
   */
  private static GisTermModuleObject getGisTermModuleObject(ICadenzaModel cadenzaModel) {
    GIStermModule gistermModule = cadenzaModel.getPlatform().getModule(GIStermModule.class);
    return gistermModule.getModuleObject();
  }

  /**
   * Wraps the model in a fixed provider and takes the registry from the GISterm module, so that
   * module must be available on the model's platform.
   */
  public GisStartupDataInitializer(ICadenzaModel cadenzaModel, IGIStermProperties properties) {
    this(
        new StaticCadenzaModelProvider(cadenzaModel),
        getGisTermModuleObject(cadenzaModel).getRegistries().getUrlResourceRootRegistry(),
        properties);
  }

  public GisStartupDataInitializer(
      ICadenzaModelProvider cadenzaModelProvider,
      UrlResourceRootRegistry resourceRootRegistry,
      IGIStermProperties properties) {
    super();
    Ensure.ensureArgumentNotNull(cadenzaModelProvider);
    Ensure.ensureArgumentNotNull(properties);
    // The registry is not checked; with a null registry, configured strings are parsed directly as
    // URLs.
    this.resourceRootRegistry = resourceRootRegistry;
    this.cadenzaModelProvider = cadenzaModelProvider;
    this.properties = properties;
  }

  /**
   * Returns the user's standard MML name, or null when the user data is not a
   * DefaultAccessManagerUserData; Ensure rejects a missing model, that is, a call before login.
   */
  private String getStandardMmlNameFromUserData() {
    IBasicCadenzaModel cadenzaModel = cadenzaModelProvider.getCadenzaModel();
    Ensure.ensureArgumentNotNull("Login must have been performed before loading from user data.", cadenzaModel);
    if (!(cadenzaModel.getUserData() instanceof DefaultAccessManagerUserData)) {
      return null;
    }
    DefaultAccessManagerUserData userData = (DefaultAccessManagerUserData) cadenzaModel.getUserData();
    return userData.getStandardMmlName();
  }

  /**
   * Stops at the first source that yields a name; a name from user data or the repository is
   * loaded even if loading then fails, with no fallback to the later sources.
   */
  public IMapModel loadInitialMapModel(IMapModel mapModel) throws UnableToLoadInitialMapException {
    String standardMmlName = getStandardMmlNameFromUserData();
    ICadenzaModel cadenzaModel = cadenzaModelProvider.getCadenzaModel();
    if (standardMmlName != null) {
      URL mmlUrl = createRepositoryUrl(cadenzaModel, standardMmlName);
      return loadMml(mmlUrl, mapModel);
    }
    String defaultMmlName = getDefaultMmlNameFromRepository(cadenzaModel);
    if (defaultMmlName != null) {
      URL mmlUrl = createRepositoryUrl(cadenzaModel, defaultMmlName);
      return loadMml(mmlUrl, mapModel);
    }
    if (properties.isDefaultMmlSet()) {
      String defaultMml = properties.getDefaultMml();
      return loadToMapModel(defaultMml, mapModel);
    }
    throw new UnableToLoadInitialMapException(
        new ConfigurationException("There is no default map configured in gisterm configuration."));
  }

  /**
   * Returns null when there is no model, no stored description, or reading fails; a read error is
   * only logged, so startup moves on to the configured map.
   */
  private String getDefaultMmlNameFromRepository(ICadenzaModel cadenzaModel) {
    if (cadenzaModel == null) {
      return null;
    }
    DefaultMapDescription defaultMapDescription;
    try {
      defaultMapDescription = new DefaultMapDescriptionPersister(cadenzaModel).readDefaultMapDescription();
    }
    catch (DisyIOException e) {
      logger.error(e);
      return null;
    }
    if (defaultMapDescription == null) {
      return null;
    }
    return defaultMapDescription.getDefaultMmlName();
  }

  /**
   * Only the ending decides, ignoring case: Start.MML is loaded as MML, while data/roads is
   * treated as a shapefile base name.
   */
  public IMapModel loadToMapModel(String contentSourceString, IMapModel mapModel)
      throws UnableToLoadInitialMapException {
    if (contentSourceString.toLowerCase().endsWith(".mml")) {
      URL mmlUrl = createMapUrlFromConfigString(contentSourceString);
      return loadMml(mmlUrl, mapModel);
    }
    else {
      return loadShapeFile(contentSourceString, mapModel);
    }
  }

  private URL createMapUrlFromConfigString(String mmlString) {
    return createMapUrlFromConfigString(cadenzaModelProvider.getCadenzaModel(), resourceRootRegistry, mmlString);
  }

  /**
   * Loads into the passed model and returns that same instance, wrapping IOException and
   * MMLParseException.
   */
  private IMapModel loadMml(URL mmlUrl, IMapModel mapModel) throws UnableToLoadInitialMapException {
    try {
      MMLService.loadToMap(mmlUrl, mapModel, true);
      return mapModel;
    }
    catch (IOException e) {
      throw new UnableToLoadInitialMapException(e);
    }
    catch (MMLParseException e) {
      throw new UnableToLoadInitialMapException(e);
    }
  }

  /**
   * Opens the shapefile only to read its header as a check, closes it, then lets
   * ShapeFileLayerBuilder add the layer and zoom to it.
   */
  private IMapModel loadShapeFile(String baseName, IMapModel mapModel) throws UnableToLoadInitialMapException {
    ShapefileQuery query = new ShapefileQuery(baseName);
    ShapefileFileInput input = null;
    try {
      input = new ShapefileFileInput(query.getFilePath());
      input.readHeader();
    }
    catch (ArcShapeException e) {
      // The helper always throws, so both catch blocks leave the method with
      // UnableToLoadInitialMapException before any layer is added.
      createUnableToLoadInitialMapException(baseName, e);
    }
    catch (IOException e) {
      createUnableToLoadInitialMapException(baseName, e);
    }
    finally {
      // Runs in both the success and the failure path, so the header reader is closed before the
      // layer is added.
      IOUtilities.close(input);
    }
    // When configured, the default MML name becomes the query's name; otherwise the name is left
    // as ShapefileQuery set it.
    if (properties.hasDefaultMmlName()) {
      query.setName(properties.getDefaultMmlName());
    }
    ShapeFileLayerBuilder.addLayerAndZoom(mapModel, query);
    return mapModel;
  }

  /**
   * Despite its name, this throws the exception instead of returning it, wrapping the cause in a
   * ConfigurationException that names the base name.
   */
  private void createUnableToLoadInitialMapException(String baseName, Exception e)
      throws UnableToLoadInitialMapException {
    throw new UnableToLoadInitialMapException(new ConfigurationException("Loading of Shapefile " + baseName
        + " failed.", e));
  }

  /**
   * Resolves through the registry when one is given, otherwise as a literal URL. On
   * MalformedURLException the string is tried as a repository item name; if that throws, a
   * RuntimeException carrying the first MalformedURLException is thrown, and without a model the
   * fallback returns null.
   */
  public static URL createMapUrlFromConfigString(
      IBasicCadenzaModel cadenzaModel,
      IUrlResourceRootRegistry resourceRootRegistry,
      String mmlString) {
    try {
      if (resourceRootRegistry != null) {
        String printName = "";
        IGisResource resource = resourceRootRegistry.readGisResource(new UnresolvedPath(mmlString), mmlString, printName);
        return new URL(resource.getUrlString());
      }
      return new URL(mmlString);
    }
    catch (MalformedURLException ex) {

      try {
        return createRepositoryUrl(cadenzaModel, mmlString);
      }
      catch (Exception exception) {
        // Only throw the first exception.
        String message = "Start map in gisterm configuration is not a valid url: " + mmlString;
        throw new RuntimeException(message, ex); //$NON-NLS-1$
      }

    }
  }

  /**
   * Builds the repository URL of the item named mmlName under object type MML; returns null when
   * no model is given.
   */
  public static URL createRepositoryUrl(IBasicCadenzaModel cadenzaModel, String mmlName) {
    if (cadenzaModel == null) {
      return null;
    }
    RepositoryItemKey itemKey = RepositoryItemKey.createItemKey(mmlName);
    return cadenzaModel.getRepositoryModel()
        .createUrl(cadenzaModel.getPlatform().getObjectTypeRegistry().getObjectType("MML"), itemKey);
  }

}
