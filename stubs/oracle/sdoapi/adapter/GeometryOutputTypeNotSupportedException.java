/*
 * Stand-in for oracle.sdoapi.adapter.GeometryOutputTypeNotSupportedException (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): raised by an adapter for output it cannot write.
 */
package oracle.sdoapi.adapter;

public class GeometryOutputTypeNotSupportedException extends Exception {

  private static final long serialVersionUID = 1L;

  public GeometryOutputTypeNotSupportedException() {
    super();
  }
}
