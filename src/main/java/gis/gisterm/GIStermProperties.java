/*
 * Exposes GISterm settings through IGIStermProperties, reading them from a generated configuration
 * tree and from the Cadenza platform. The constructor stores both sources and at once rejects a
 * configuration that lists the same trimmed service class twice, so such a file fails when this
 * object is created. Getters walk the configuration tree on each call and keep no state beyond the
 * two references. Several getters test optional sections with isSet or null checks and fall back
 * to fixed defaults. The RIPS getters and the Oracle Spatial connection getters throw when their
 * adapter section is missing, and the RIPS connection details come from a Cadenza data source
 * resolved through the repository model.
 */
package gis.gisterm;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.config.generated.GistermConfigurationType.GeneralType.IMapOutputConfiguration;
import gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IOracleSpatialConfiguration;
import gis.gisterm.config.generated.GistermConfigurationType.GisTermServerType.InternalGISAdaptersType.IRipsConfiguration;
import gis.gisterm.config.generated.GistermConfigurationType.ITuningConfiguration;
import gis.gisterm.config.generated.GistermConfigurationType.TuningType.IDisplayTuningConfiguration;
import gis.gisterm.config.generated.IGIStermConfiguration;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

public class GIStermProperties implements IGIStermProperties {

  /**
   * Mode strings compared with the GISterm server mode and with the adapter modes; "none" disables
   * the server or an adapter, and "local" marks the server as local.
   */
  private static final String VALUE_LOCAL = "local";
  private static final String VALUE_NONE = "none";
  private static final String PROPERTY_SHAPE_ADAPTER_METADATA = "shapeAdapterMetadata";

  private static final Logger logger = Logging.getLogger(GIStermProperties.class);

  /**
   * Both references are non-null, because the constructor checks them before storing.
   */
  private final IGIStermConfiguration configuration;
  private final ICadenzaPlatform platform;

  public GIStermProperties(final IGIStermConfiguration configuration, final ICadenzaPlatform platform) {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(platform);
    this.configuration = configuration;
    this.platform = platform;
    // Validation runs last because it reads the configuration field through
    // getGIStermServicesList, so both fields must be assigned first.
    ensureConfigurationValid();
  }

  private void ensureConfigurationValid() {
    ensureNoDuplicateServices();
  }

  /**
   * Names are compared after trimming and with case, e.g. the entries " a.B " and "a.B" both
   * become "a.B", so the second one throws a ConfigurationException that quotes "a.B".
   */
  private void ensureNoDuplicateServices() {
    final Set<String> knownNames = new HashSet<String>();
    for (String serviceClassName : getGIStermServicesList()) {
      if (knownNames.contains(serviceClassName)) {
        throw new ConfigurationException(MessageFormat.format(
            "Duplicate entry ''{0}'' for <gisTermService> in gisterm configuration file not allowed.", serviceClassName));
      }
      knownNames.add(serviceClassName);
    }
  }

  @Override
  public boolean isSaveToFileSystem() {
    return configuration.getGeneral().isSaveToFileSystem();
  }

  @Override
  public boolean isSaveToRepository() {
    return configuration.getGeneral().isSaveToRepository();
  }

  @Override
  public boolean isSaveLegendToDatabase() {
    return configuration.getGeneral().isSaveLegendToDb();
  }

  @Override
  public double getActiveMaxScale() {
    return configuration.getPresentation().getActiveMaxScale();
  }

  @Override
  public String getAnonymousPassword() {
    return configuration.getGisTermServer().getAnonymousPassword();
  }

  @Override
  public String getAnonymousUsername() {
    return configuration.getGisTermServer().getAnonymousUsername();
  }

  @Override
  public String getApplicationRoot() {
    return configuration.getGisTermServer().getApplicationRoot();
  }

  @Override
  public String getDefaultFileOpenFolder() {
    return configuration.getGui().getDefaultFileOpenFolder();
  }

  @Override
  public String getDefaultFileSaveFolder() {
    return configuration.getGui().getDefaultFileSaveFolder();
  }

  @Override
  public List<String> getDefaultGIStermServerServices() {
    return configuration.getGisTermServer().getDefaultGIStermServerServices();
  }

  @Override
  public String getDefaultMml() {
    // The default map section is optional; without it there are no map contents, and null is
    // returned instead of following the missing section.
    if (configuration.getGeneral().getDefaultMap() == null) {
      return null;
    }
    return configuration.getGeneral().getDefaultMap().getMapContents();
  }

  @Override
  public String getDefaultMmlName() {
    return configuration.getGeneral().getDefaultMap().getMapName();
  }

  @Override
  public List<String> getExternalAdapters() {
    return configuration.getGisTermServer().getExternalGISAdapters();
  }

  @Override
  public int getFeatureCollectionGcPeriod() {
    return configuration.getTuning().getFeatureCollectionTuning().getGcPeriod();
  }

  @Override
  public String getGIStermLogoFileName() {
    return configuration.getPresentation().getLogo().getFilename();
  }

  @Override
  public int getGIStermLogoSpacingX() {
    return configuration.getPresentation().getLogo().getSpacingX();
  }

  @Override
  public int getGIStermLogoSpacingY() {
    return configuration.getPresentation().getLogo().getSpacingY();
  }

  @Override
  public String getGIStermServerHost() {
    return configuration.getGisTermServer().getRemoteHost();
  }

  private String getGIStermServerMode() {
    return configuration.getGisTermServer().getMode();
  }

  @Override
  public List<String> getGIStermServicesList() {
    // Each entry is trimmed into a new list built on every call, so a caller that changes the
    // result does not change the configuration.
    List<String> services = configuration.getExtensions().getGIStermServices();
    List<String> trimmedList = new ArrayList<String>();
    for (String serviceClassName : services) {
      trimmedList.add(serviceClassName.trim());
    }
    return trimmedList;
  }

  @Override
  public String getGuiConfigurator() {
    return configuration.getGui().getGuiConfiguratorClass();
  }

  @Override
  public String getHelpRoot() {
    return configuration.getGeneral().getHelpRoot();
  }

  @Override
  public double getImageCatalogMaxScale() {
    // Falls back to Double.MAX_VALUE when the image tuning section or its maxScale is unset, so
    // any finite scale lies below this bound.
    if (isImageCatalogMaxScale()) {
      return configuration.getTuning().getImageTuning().getMaxScale();
    }
    return Double.MAX_VALUE;
  }

  @Override
  public double getImageCatalogMinScale() {
    // Falls back to 0 when the image tuning section or its minScale is unset.
    if (isImageCatalogMinScale()) {
      return configuration.getTuning().getImageTuning().getMinScale();
    }
    return 0;
  }

  @Override
  public double getLabelReferenceScale() {
    return configuration.getPresentation().getLabelReferenceScale();
  }

  @Override
  public String getLocatorLayerUrl() {
    if (configuration.getGeneral().getDefaultMap() == null) {
      return null;
    }
    return configuration.getGeneral().getDefaultMap().getLocatorContents();
  }

  @Override
  public int getMaxUnusedFeaturesInCache() {
    return configuration.getTuning().getFeatureCollectionTuning().getMaxUnusedFeatures();
  }

  private IOracleSpatialConfiguration getOracleSpatial() {
    return configuration.getGisTermServer().getInternalGISAdapters().getOracleSpatial();
  }

  @Override
  public int getOracleSpatialConnectionCount() {
    IOracleSpatialConfiguration oracleSpatial = getOracleSpatial();
    // Throws a ConfigurationException when there is no Oracle Spatial section; the JDBC URL getter
    // below applies the same check.
    ensureOracleSpatialConfigured(oracleSpatial);
    return oracleSpatial.getConnections();
  }

  @Override
  public String getOracleSpatialJdbcUrl() {
    IOracleSpatialConfiguration oracleSpatial = getOracleSpatial();
    ensureOracleSpatialConfigured(oracleSpatial);
    return oracleSpatial.getJdbcUrl();
  }

  /**
   * Shared by the connection count and JDBC URL getters, so both fail in the same way with a
   * message about the missing Oracle Spatial default configuration.
   */
  private void ensureOracleSpatialConfigured(IOracleSpatialConfiguration oracleSpatial) {
    if (oracleSpatial == null) {
      throw new ConfigurationException(
              "In der GISterm-Konfigurationsdatei (gisterm-config.xml o.ä.) ist keine Default-Konfiguration für Oracle Spatial eingetragen.");
    }
  }

  private IOracleSpatialConfiguration getOracleSpatialServer() {
    return configuration.getGisTermServer().getInternalGISAdapters().getOracleSpatial();
  }

  @Override
  public String getOraSpatialAdapterPrintName() {
    return configuration.getGisTermServer().getInternalGISAdapters().getOracleSpatial().getPrintName();
  }

  @Override
  public String getOraSpatialGeometryFilter() {
    final IOracleSpatialConfiguration oracleSpatialServer = getOracleSpatialServer();
    // Unlike the connection getters, a missing Oracle Spatial section gives null here rather than
    // an exception.
    return oracleSpatialServer == null ? null : oracleSpatialServer.getGeometryFilter();
  }

  @Override
  public String getOraSpatialUserName() {
    return getOracleSpatialServer().getUsername();
  }

  @Override
  public String getOraSpatialUserPassword() {
    return getOracleSpatialServer().getPassword();
  }

  @Override
  public String getRipsAdapterPrintName() {
    return getRipsServer().getPrintName();
  }

  @Override
  public List<String> getRipsAlkDefaultThemes() {
    return getRipsServer().getAlkTheme();
  }

  @Override
  public int getRipsConnectionCount() {
    return getRipsServer().getConnections();
  }

  @Override
  public String getRipsJdbcDriver() {
    return getRipsDataSource().getDriverName();
  }

  @Override
  public IDataSourceDescription getRipsDataSource() {
    // The repository model is reached through the static GisTerm model, so that model must already
    // exist when this runs. The category comes from the RIPS section when it sets one and
    // otherwise from the repository's default category. The JDBC driver, URL, user name and
    // password getters each call this method, so every one of them resolves the data source again.
    final ICadenzaRepositoryModel repositoryModel =
        GisTerm.getModel().getCadenzaModel().getRepositoryModel();
    final String dataSourceCategory;
    if (getRipsServer().isSetDataSourceCategory()) {
      dataSourceCategory = getRipsServer().getDataSourceCategory();
    }
    else {
      dataSourceCategory =
          repositoryModel.getRepository().getDataSourceCategories().getDefaultCategory().getName();
    }
    return getRipsDataSource(repositoryModel, dataSourceCategory);
  }

  private IDataSourceDescription getRipsDataSource(
      final ICadenzaRepositoryModel repositoryModel,
      final String dataSourceCategory) {
    final ICadenzaDataSources dataSources =
        repositoryModel.getRepository().getDataSources().getDataSources(dataSourceCategory);
    // Looks up the data source named in the RIPS section, within the category chosen by the
    // caller.
    return dataSources.getRequiredDataSource(getRipsServer().getDataSource());
  }

  @Override
  public String getRipsJdbcUrl() {
    return getRipsDataSource().getJdbcUrl();
  }

  @Override
  public String getRipsLabelAttributeName() {
    return getRipsServer().getLabelAttributeName();
  }

  private IRipsConfiguration getRipsServer() {
    // Every RIPS getter, including the UIS adapter print name and properties URL, passes through
    // this check and fails with "RIPS not configured" when the RIPS element is absent.
    Ensure.ensureTrue(
        "RIPS not configured",
        configuration.getGisTermServer().getInternalGISAdapters().isSetRIPS());
    return configuration.getGisTermServer().getInternalGISAdapters().getRIPS();
  }

  @Override
  public String getRipsUsername() {
    return getRipsDataSource().getUserName();
  }

  @Override
  public String getRipsUserPassword() {
    return getRipsDataSource().getPassword();
  }

  @Override
  public String getServerstartCgi() {
    return configuration.getGisTermServer().getStartCgi();
  }

  @Override
  public String getUisAdapterPrintName() {
    return getRipsServer().getUISAdapterPrintName();
  }

  @Override
  public String getUisAdapterPropertiesUrl() {
    return getRipsServer().getUISAdapterPropertiesUrl();
  }

  @Override
  public boolean hasActiveMaxScale() {
    return configuration.getPresentation().isSetActiveMaxScale();
  }

  @Override
  public boolean hasDefaultMmlName() {
    return configuration.getGeneral().getDefaultMap().isSetMapName();
  }

  @Override
  public boolean isBookmarksInFileChooserEnabled() {
    return configuration.getGui().isBookmarksInFileChooserEnabled();
  }

  @Override
  public boolean isDebugMode() {
    return platform.getEnvironment().isDebugMode();
  }

  @Override
  public boolean isDefaultMmlSet() {
    return configuration.getGeneral().isSetDefaultMap();
  }

  @Override
  public boolean isGIStermServerDisabled() {
    // The constant is the receiver of equals, so a null mode gives false here and in
    // isGIStermServerLocal; any mode other than "none" or "local" also gives false from both.
    return VALUE_NONE.equals(getGIStermServerMode());
  }

  @Override
  public boolean isGIStermServerLocal() {
    return VALUE_LOCAL.equals(getGIStermServerMode());
  }

  @Override
  public boolean isHeadlessMode() {
    return platform.getEnvironment().isHeadlessMode();
  }

  @Override
  public boolean isImageCatalogMaxScale() {
    // isImageTuning runs first, so a missing tuning or image tuning section gives false before
    // isSetMaxScale is reached.
    return isImageTuning() && configuration.getTuning().getImageTuning().isSetMaxScale();
  }

  @Override
  public boolean isImageCatalogMinScale() {
    return isImageTuning() && configuration.getTuning().getImageTuning().isSetMinScale();
  }

  private boolean isImageTuning() {
    ITuningConfiguration tuning = configuration.getTuning();
    return tuning != null && tuning.getImageTuning() != null;
  }

  @Override
  public boolean isLabelReferenceScaleSet() {
    return configuration.getPresentation().isSetLabelReferenceScale();
  }

  @Override
  public boolean isLightWeightPopupEnabled() {
    return configuration.getGui().isLightWeightPopupEnabled();
  }

  @Override
  public boolean isLogoEnabled() {
    return configuration.getPresentation().isSetLogo();
  }

  @Override
  public boolean isOneLayerPerGeometry() {
    return configuration.getGeneral().isOneLayerPerGeometry();
  }

  @Override
  public boolean isOracleSpatialAdapterEnabled() {
    // The adapter counts as enabled when its element is present and its mode is anything but
    // "none", including a null mode.
    return configuration.getGisTermServer().getInternalGISAdapters().isSetOracleSpatial() &&
        !VALUE_NONE.equals(
            configuration.getGisTermServer().getInternalGISAdapters().getOracleSpatial().getMode());
  }

  @Override
  public boolean isPingServerEnabled() {
    return configuration.getGisTermServer().isPing();
  }

  @Override
  public boolean isRipsAdapterEnabled() {
    return configuration.getGisTermServer().getInternalGISAdapters().isSetRIPS() &&
        !VALUE_NONE.equals(
            configuration.getGisTermServer().getInternalGISAdapters().getRIPS().getMode());
  }

  /**
   * The shape adapter is enabled when its metadata file is named in the platform property
   * "shapeAdapterMetadata".
   */
  @Override
  public boolean isShapeAdapterEnabled() {
    final String metadata = getShapeAdapterMetadata();
    // A value made only of whitespace, such as "  ", counts as not set and gives false.
    return metadata != null && metadata.trim().length() > 0;
  }

  /**
   * Returns the root metadata file of the shape adapter (platform property
   * "shapeAdapterMetadata"), or null when it is not set.
   */
  @Override
  public String getShapeAdapterMetadata() {
    // Read from the platform properties, not from the GISterm configuration tree.
    return platform.getProperties().getProperty(PROPERTY_SHAPE_ADAPTER_METADATA);
  }

  @Override
  public boolean isScaleLabelsByDefaultEnabled() {
    return configuration.getPresentation().isScaleLabelsByDefault();
  }


  @Override
  public boolean isShowAdditionalThemeInformation() {
    return configuration.getGui().isShowAdditionalThemeInformation();
  }

  @Override
  public boolean isShowThemeBrowser() {
    return configuration.getGui().isShowThemeBrowser();
  }

  @Override
  public boolean isUserEditableScaleRange() {
    return configuration.getGui().isUserEditableScaleRange();
  }

  @Override
  public DecimalFormat getDefaultIntervalClassificationDecimalFormat() {
    try {
      final String pattern =
          configuration.getPresentation().getIntervalClassificationDefaulDecimalFormat();
      if (pattern == null) {
        return new DecimalFormat("#0.0#", new DecimalFormatSymbols(Locale.US));
      }
      return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }
    catch (IllegalArgumentException e) {
      logger.error(
          "Error parsing default intervalclassification decimalformat property",
          e);
      return new DecimalFormat("#0.0#", new DecimalFormatSymbols(Locale.US));
    }
  }

  @Override
  public int getRepaintDelay() {
    final IDisplayTuningConfiguration displayTuning =
        configuration.getTuning().getDisplayTuning();
    // Gives 100 when the display tuning section is missing or sets no repaint delay.
    return (displayTuning == null || !displayTuning.isSetRepaintDelay())
        ? 100
        : displayTuning.getRepaintDelay();
  }

  @Override
  public PanVisualizationType getPanVisualizationType() {
    final IDisplayTuningConfiguration displayTuning =
        configuration.getTuning().getDisplayTuning();
    // FULL is the default both when the display tuning section is missing and when it sets no pan
    // visualization.
    if (displayTuning == null) {
      return PanVisualizationType.FULL;
    }
    if (displayTuning.isSetPanVisualization()) {
      final String panVisualization = displayTuning.getPanVisualization();
      // Only the exact lower-case values "full", "rectangle" and "none" are accepted; any other
      // value, e.g. "Full", throws a ConfigurationException that quotes it.
      if (panVisualization.equals("full")) {
        return PanVisualizationType.FULL;
      }
      else if (panVisualization.equals("rectangle")) {
        return PanVisualizationType.RECTANGLE;
      }
      else if (panVisualization.equals("none")) {
        return PanVisualizationType.NONE;
      }
      else {
        throw new ConfigurationException("Illegal value for panVisualization: '"
            + panVisualization + "'");
      }
    }
    return PanVisualizationType.FULL;
  }

  @Override
  public boolean isMaxThemesRestricted() {
    // Both the restrictions element and its maxThemesPerMap value must be set.
    return configuration.getTuning().isSetRestrictions()
        && configuration.getTuning().getRestrictions().isSetMaxThemesPerMap();
  }

  @Override
  public int getMaxThemesRestriction() {
    // Callers must check isMaxThemesRestricted first; without a restriction this throws
    // IllegalStateException instead of returning a default.
    if (!isMaxThemesRestricted()) {
      throw new IllegalStateException();
    }
    return configuration.getTuning().getRestrictions().getMaxThemesPerMap();
  }

  @Override
  public URL getMapOutputTemplateUrl() {
    // Null is returned when the map output section or its PDF template URL is missing.
    final IMapOutputConfiguration mapOutput = configuration.getGeneral().getMapOutput();
    if (mapOutput == null) {
      return null;
    }
    final String pdfTemplateUrl = mapOutput.getPdfTemplateUrl();
    try {
      return (pdfTemplateUrl == null)
          ? null
          : new URL(pdfTemplateUrl);
    }
    catch (MalformedURLException e) {
      // A malformed URL is only logged as a warning and also gives null, so callers see the same
      // result as for an unset URL.
      logger.warn("Malformatted map output pdf template URL: " + pdfTemplateUrl);
      return null;
    }
  }
}
