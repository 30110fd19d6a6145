/*
 * Stand-in for visad.VisADException (VisAD library, not served by Maven Central): raised when a
 * computation of the library fails.
 */
package visad;

public class VisADException extends Exception {

  private static final long serialVersionUID = 1L;

  public VisADException(String message) {
    super(message);
  }
}
