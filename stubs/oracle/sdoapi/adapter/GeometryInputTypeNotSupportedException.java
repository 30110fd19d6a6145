/*
 * Stand-in for oracle.sdoapi.adapter.GeometryInputTypeNotSupportedException (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): raised by an adapter for input it cannot read.
 */
package oracle.sdoapi.adapter;

public class GeometryInputTypeNotSupportedException extends Exception {

  private static final long serialVersionUID = 1L;

  public GeometryInputTypeNotSupportedException() {
    super();
  }
}
