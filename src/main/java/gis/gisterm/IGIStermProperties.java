/*
 * Read-only view of GISterm configuration; through the extended interfaces it also carries RIPS
 * and shape adapter settings. Its getters cover anonymous login, where to save, scale limits, the
 * logo, the GISterm server, Oracle Spatial access, help, display and the limit on the number of
 * themes. Several boolean methods share a stem with a value getter, but the interface does not
 * bind them together.
 */
package gis.gisterm;

import gis.gistermserver.IRipsProperties;
import gis.gistermserver.IShapeAdapterProperties;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Schnittstelle für die Konfigurationsparameter
 * 
 */
public interface IGIStermProperties extends IRipsProperties, IShapeAdapterProperties {

  /**
   * Together with getAnonymousUsername, the credentials for an anonymous login.
   */
  public String getAnonymousPassword();

  public String getAnonymousUsername();

  public boolean isSaveToFileSystem();

  public boolean isSaveToRepository();

  public boolean isSaveLegendToDatabase();

  public double getActiveMaxScale();

  public String getApplicationRoot();

  public String getDefaultFileOpenFolder();

  public String getDefaultFileSaveFolder();

  /**
   * Several settings, such as this one, are returned as lists of strings.
   */
  public List<String> getDefaultGIStermServerServices();

  public String getDefaultMml();

  public String getDefaultMmlName();

  public List<String> getExternalAdapters();

  public int getFeatureCollectionGcPeriod();

  public String getGIStermLogoFileName();

  public int getGIStermLogoSpacingX();

  public int getGIStermLogoSpacingY();

  public String getGIStermServerHost();

  public List<String> getGIStermServicesList();

  public String getGuiConfigurator();

  public String getHelpRoot();

  public double getImageCatalogMaxScale();

  public double getImageCatalogMinScale();

  public double getLabelReferenceScale();

  public String getLocatorLayerUrl();

  public int getMaxUnusedFeaturesInCache();

  public int getOracleSpatialConnectionCount();

  public String getOracleSpatialJdbcUrl();

  public String getOraSpatialAdapterPrintName();

  public String getOraSpatialGeometryFilter();

  public String getOraSpatialUserName();

  public String getOraSpatialUserPassword();

  public String getRipsAdapterPrintName();

  public List<String> getRipsAlkDefaultThemes();

  public String getRipsLabelAttributeName();

  public String getServerstartCgi();

  public String getUisAdapterPrintName();

  public String getUisAdapterPropertiesUrl();

  public boolean hasActiveMaxScale();

  public boolean hasDefaultMmlName();

  public boolean isBookmarksInFileChooserEnabled();

  public boolean isDebugMode();

  public boolean isDefaultMmlSet();

  public boolean isGIStermServerDisabled();

  public boolean isGIStermServerLocal();

  public boolean isHeadlessMode();

  /**
   * Shares its stem with getImageCatalogMaxScale but returns a boolean.
   */
  public boolean isImageCatalogMaxScale();

  public boolean isImageCatalogMinScale();

  public boolean isLabelReferenceScaleSet();

  public boolean isLightWeightPopupEnabled();

  public boolean isLogoEnabled();

  public boolean isOneLayerPerGeometry();

  public boolean isOracleSpatialAdapterEnabled();
  
  public boolean isPingServerEnabled();

  /**
   * Redeclares a method that one of the extended interfaces already declares, as the annotation
   * requires.
   */
  @Override
  public boolean isRipsAdapterEnabled();

  public boolean isScaleLabelsByDefaultEnabled();

  public boolean isShowAdditionalThemeInformation();

  public boolean isShowThemeBrowser();

  public boolean isUserEditableScaleRange();
  
  /**
   * DecimalFormat is mutable and not synchronized, so callers that share the returned instance
   * share its state.
   */
  public DecimalFormat getDefaultIntervalClassificationDecimalFormat();

  public int getRepaintDelay();
  
  public boolean isMaxThemesRestricted();
  
  public int getMaxThemesRestriction();
  
  public URL getMapOutputTemplateUrl();
  
  /**
   * Returns one of FULL, RECTANGLE or NONE.
   */
  public PanVisualizationType getPanVisualizationType();
  
}
