package de.gallanix.gis.gisterm.pro.edit.layer;

/**
 * Checked. Starting, committing or rolling back an edit transaction on a feature layer failed.
 */
public class TransactionFailedException extends Exception {

  public TransactionFailedException(String message) {
    super(message);
  }

  public TransactionFailedException(Throwable cause) {
    super(cause);
  }

  public TransactionFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
