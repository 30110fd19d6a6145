/*
 * Checked exception with an optional message and no cause.
 */
package gis.gistermserver.raster;

public class TileException extends Exception {

  public TileException() {
    super();
  }

  public TileException(String msg) {
    super(msg);
  }
}
