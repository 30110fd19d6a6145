package de.gallanix.gis.postgis.pro;

import org.eclipse.osgi.util.NLS;

/**
 * Localized message constants for the PostGIS pro module. Their values are loaded from a resource
 * bundle when the class is first used.
 */
public class PostGisProModuleMessages extends NLS {

  private static final String BUNDLE_NAME = "de.gallanix.gis.postgis.pro.PostGisProModuleMessages"; //$NON-NLS-1$

  public static String READ_SCHEMA;
  public static String POSTGIS;
  public static String POSTGIS_MODULE;
  public static String MODULE_SHORT_NAME;
  public static String MODULE_DESCRIPTION;
  public static String CONNECTION_FAILD;
  public static String CONNECTION_IS_BROKEN;
  public static String OPEN_CONNECTION;
  
  static {
    // Eclipse NLS reads the named bundle and assigns each value to the public static field whose
    // name matches its key.
    initializeMessages(BUNDLE_NAME, PostGisProModuleMessages.class);
  }

  private PostGisProModuleMessages() {
    // Do not instantiate
  }

}
