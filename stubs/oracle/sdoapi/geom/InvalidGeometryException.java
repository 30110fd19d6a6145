/*
 * Stand-in for oracle.sdoapi.geom.InvalidGeometryException (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): raised for geometries that are not valid or not supported.
 */
package oracle.sdoapi.geom;

public class InvalidGeometryException extends Exception {

  private static final long serialVersionUID = 1L;

  public InvalidGeometryException() {
    super();
  }

  public InvalidGeometryException(String message) {
    super(message);
  }
}
