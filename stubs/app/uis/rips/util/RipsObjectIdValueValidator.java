/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): accepts a cell value that is a valid RIPS object id (a whole number of at most 14 digits).
 */
package app.uis.rips.util;

import de.gallanix.lib.tools.valuevalidator.IValueValidator;

public class RipsObjectIdValueValidator implements IValueValidator {

  private static final long MAX_ID = 99999999999999L;

  @Override
  public boolean isValid(Object value) {
    Long id = RipsUtilities.toLong(value);
    return id != null && id.longValue() >= 0 && id.longValue() <= MAX_ID;
  }
}
