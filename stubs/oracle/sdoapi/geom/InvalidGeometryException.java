/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): thrown when a geometry cannot be built or converted.
 */
package oracle.sdoapi.geom;

public class InvalidGeometryException extends Exception {

  public InvalidGeometryException() {
    super();
  }

  public InvalidGeometryException(String message) {
    super(message);
  }
}
