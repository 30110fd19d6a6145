/*
 * Checked exception for a feature save that did not succeed; the edit transaction throws it when
 * an insert is refused as a duplicate attribute set.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

public class FeatureSaveException extends Exception {

  public FeatureSaveException() {
    // nothing
  }

  public FeatureSaveException(String message) {
    super(message);
  }

  public FeatureSaveException(Throwable cause) {
    super(cause);
  }

  public FeatureSaveException(String message, Throwable cause) {
    super(message, cause);
  }
}
