package gis.gistermserver.gisfunc;

/**
* This exception is raised by methods from class MapNumber
* to indicate that the requested action cannot be performed,
* because the object is out of the map range.
*/

public class MapRangeException extends Exception {

  /**
   * Checked, so every caller of MapNumber must catch or declare it.
   */
  public MapRangeException() {
    super();
  }

  public MapRangeException(String s) {
    super(s);
  }
}
