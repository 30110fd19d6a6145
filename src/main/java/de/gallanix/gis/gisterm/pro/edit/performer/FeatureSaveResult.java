/*
 * Save outcome: OK ends the attribute loop; a duplicate reopens it.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

public enum FeatureSaveResult {
  OK,
  ILLEGAL_DUPLICATE_ATTRIBUTE_SET
}
