/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): accepts a cell value that is a valid FFC or OAC code (a whole number of at most 8 digits).
 */
package app.uis.rips.util;

import de.gallanix.lib.tools.valuevalidator.IValueValidator;

public class RipsFfcOacValueValidator implements IValueValidator {

  /** the largest OAC code; an FFC code is smaller */
  private static final long MAX_CODE = 99999999L;

  @Override
  public boolean isValid(Object value) {
    Long code = RipsUtilities.toLong(value);
    return code != null && code.longValue() >= 0 && code.longValue() <= MAX_CODE;
  }
}
