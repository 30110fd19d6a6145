/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): thrown when an adapter cannot handle the requested input type.
 */
package oracle.sdoapi.adapter;

public class GeometryInputTypeNotSupportedException extends Exception {

  public GeometryInputTypeNotSupportedException() {
    super();
  }

  public GeometryInputTypeNotSupportedException(String message) {
    super(message);
  }
}
