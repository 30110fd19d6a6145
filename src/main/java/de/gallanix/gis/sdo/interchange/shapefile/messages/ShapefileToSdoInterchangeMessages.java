/*
 * Holds the localized task labels for the shapefile-to-SDO import. These are public static strings
 * filled in when the class loads. Eclipse NLS binds each field to the entry with the same key in
 * the named bundle.
 */
package de.gallanix.gis.sdo.interchange.shapefile.messages;

import org.eclipse.osgi.util.NLS;

public class ShapefileToSdoInterchangeMessages extends NLS {

  private static final String BUNDLE_NAME = "de.gallanix.gis.sdo.interchange.shapefile.messages.messages";

  static {
    // Field names must match the bundle keys exactly, or the field is left without its text.
    NLS.initializeMessages(BUNDLE_NAME, ShapefileToSdoInterchangeMessages.class);
  }

  public static String ShapefileToSdoRunnable_InitalizeImportTaskLabel;

  public static String ShapefileToSdoRunnable_CommitFeatureTaskLabel;

  public static String ShapefileToSdoRunnable_RollbackImportTaskLabel;

  public static String ShapefileToSdoRunnable_ValidateFeatureTaskLabel;

  public static String ShapefileToSdoRunnable_WriteErrorShapefileTaskLabel;

  public static String ShapefileToSdoRunnable_LoadShapefileTaskLabel;
}
