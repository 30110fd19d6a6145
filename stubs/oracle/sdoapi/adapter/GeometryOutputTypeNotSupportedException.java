/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): thrown when an adapter cannot handle the requested output type.
 */
package oracle.sdoapi.adapter;

public class GeometryOutputTypeNotSupportedException extends Exception {

  public GeometryOutputTypeNotSupportedException() {
    super();
  }

  public GeometryOutputTypeNotSupportedException(String message) {
    super(message);
  }
}
