/*
 * Stand-in for GeoTools' org.geotools.data.Transaction (not served by Maven Central): the transaction data store operations run in.
 */
package org.geotools.data;

public interface Transaction {

  /** every operation is committed on its own */
  public static final Transaction AUTO_COMMIT = new Transaction() {
    @Override
    public String toString() {
      return "AUTO_COMMIT";
    }
  };
}
