/*
 * Names and fixed values for WMS request URLs: the GetMap and GetFeatureInfo request types, their
 * query parameter keys and the protocol version strings. Fields of an interface are implicitly
 * public, static and final, so the entries declared without those modifiers are constants too.
 */
package de.gallanix.gis.services.wms.request;

import java.awt.Color;

public interface IWmsConstants {

  public String PARAMETER_BBOX = "BBOX"; //$NON-NLS-1$

  public String PARAMETER_BGCOLOR = "BGCOLOR"; //$NON-NLS-1$

  public String PARAMETER_FORMAT = "FORMAT"; //$NON-NLS-1$

  public String PARAMETER_HEIGHT = "HEIGHT"; //$NON-NLS-1$

  public String PARAMETER_INFO_FORMAT = "INFO_FORMAT"; //$NON-NLS-1$

  public String PARAMETER_LAYERS = "LAYERS"; //$NON-NLS-1$

  public String PARAMETER_REQUEST = "REQUEST"; //$NON-NLS-1$

  /**
   * CRS names the reference system in WMS 1.3.0 requests, and SRS names it in the earlier versions
   * listed below.
   */
  public String PARAMETER_CRS = "CRS"; //$NON-NLS-1$

  public String PARAMETER_SRS = "SRS"; //$NON-NLS-1$

  public String PARAMETER_STYLES = "STYLES"; //$NON-NLS-1$

  public String PARAMETER_TRANSPARENT = "TRANSPARENT"; //$NON-NLS-1$

  public String PARAMETER_VERSION = "VERSION"; //$NON-NLS-1$

  public String PARAMETER_WIDTH = "WIDTH"; //$NON-NLS-1$

  public String PARAMETER_SLD_BODY = "SLD_BODY"; //$NON-NLS-1$

  public String PARAMETER_FEATURE_COUNT = "FEATURE_COUNT"; //$NON-NLS-1$

  public String PARAMETER_QUERY_LAYERS = "QUERY_LAYERS"; //$NON-NLS-1$

  public String PARAMETER_X = "X"; //$NON-NLS-1$

  public String PARAMETER_Y = "Y"; //$NON-NLS-1$

  public String VALUE_TRUE = "TRUE"; //$NON-NLS-1$

  public String VALUE_VERSION_1_0_0 = "1.0.0"; //$NON-NLS-1$

  public static final String VALUE_VERSION_1_1_0 = "1.1.0"; //$NON-NLS-1$

  public static final String VALUE_VERSION_1_3_0 = "1.3.0"; //$NON-NLS-1$

  public String VALUE_GET_FEATURE_INFO = "GetFeatureInfo"; //$NON-NLS-1$

  public String VALUE_GET_MAP = "GetMap"; //$NON-NLS-1$

  public String VALUE_MAP = "Map"; //$NON-NLS-1$

  public Color DEFAULT_BG_COLOR = Color.white;


}
