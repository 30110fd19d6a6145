package de.gallanix.gis.shapefile.conversion;

/**
 * Carries no message or cause. The type alone signals the condition, and ArcToExportConsumer
 * rewraps it.
 */
public class DuplicateShapeAttributeSetException extends Exception {
  // Just thrown to indicate that a converted shapefile entry contains a duplicate attribute set
}
