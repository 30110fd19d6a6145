/*
 * Holds the module's localized texts; when the class is first loaded, the static block fills the
 * two public fields from the message bundle named by BUNDLE_NAME, matching bundle keys to field
 * names.
 */
package de.gallanix.gis.postgis;

import org.eclipse.osgi.util.NLS;

public class PostGisModuleMessages extends NLS {

  private static final String BUNDLE_NAME = "de.gallanix.gis.postgis.PostGisModuleMessages"; //$NON-NLS-1$

  public static String MODULE_DESCRIPTION;

  public static String MODULE_SHORT_NAME;

  static {
    NLS.initializeMessages(BUNDLE_NAME, PostGisModuleMessages.class);
  }

  private PostGisModuleMessages() {
  }
}
