/*
 * Checks whether a spatial reference system's well-known text has a well-formed SPHEROID clause.
 * It fetches the text for an SRID over a JDBC connection and finds the first SPHEROID keyword
 * outside double quotes. It then cuts out the clause up to its first closing bracket and splits
 * the bracketed values on commas outside quotes. The text counts as valid when it has no such
 * clause or when the clause has exactly three values.
 */
package de.gallanix.gis.sdo;

import de.gallanix.lib.tools.exception.DisyCheckedException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class SdoSrstextFormatErrorUtilities {

  private static final String SPHEROID = "SPHEROID"; //$NON-NLS-1$

  /**
   * A failure to fetch the text is reported as invalid rather than thrown.
   */
  public static boolean isSrstextValid(Connection connection, int srid) {
    try {
      String srtext = SdoUtilities.getSrtext(connection, srid);
      return isSrsTextValid(srtext);
    }
    catch (DisyCheckedException e) {
      return false;
    }
  }

  public static boolean isSrsTextValid(String srstext) {
    String spheriodTag = getSpheriodTag(srstext);
    if (spheriodTag != null) {
      String[] parameters = getParameter(spheriodTag);
      if (parameters.length == 3) {
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * The caller uses only the number of entries. Example: for SPHEROID["name",1,2], '[' starts
   * collecting, and the quoted name stays one value because its quotes toggle the text flag. The
   * two commas outside quotes close the first two values, and ']' closes the third, giving three
   * entries.
   */
  private static String[] getParameter(String spheriodTag) {
    byte[] bytes = spheriodTag.getBytes();
    List<String> parameters = new ArrayList<String>();
    boolean textFlag = false;
    boolean parametersFlag = false;
    String parameter = "";
    for (byte b : bytes) {
      switch (b) {
        case (byte) '"':
          textFlag = !textFlag;
          break;
        case (byte) ',':
          if (!textFlag && parametersFlag) {
            parameters.add(parameter);
            parameter = "";
          }
          break;
        case (byte) '[':
          if (textFlag) {
            break;
          }
          parametersFlag = true;
          break;
        case (byte) ']':
          if (textFlag) {
            break;
          }
          parameters.add(parameter);
          parameter = "";
          break;
        default:
          if (!parametersFlag) {
            break;
          }
          parameter += b;
          break;
      }
    }
    return parameters.toArray(new String[parameters.size()]);
  }

  /**
   * Walks through successive SPHEROID occurrences. An occurrence preceded by an odd number of
   * quote marks lies inside a quoted string and is skipped. The returned clause runs from the
   * keyword to the next ']', and null means no unquoted occurrence was found.
   */
  public static String getSpheriodTag(String srsText) {
    int startIndex = -1;
    while (srsText.substring(startIndex + 1, srsText.length() - 1).contains(SPHEROID)) {
      startIndex = startIndex
          + srsText.substring(startIndex + 1, srsText.length() - 1).indexOf(SPHEROID)
          + 1;
      if (isNumberOfQuotationsMarksOdd(srsText.substring(0, startIndex))) {
        continue;
      }
      int endIndex = srsText.indexOf("]", startIndex);
      return srsText.substring(startIndex, endIndex + 1);
    }
    return null;
  }

  private static boolean isNumberOfQuotationsMarksOdd(String string) {
    int odd = 0;
    int fromIndex = -1;

    while ((fromIndex = string.indexOf("\"", fromIndex + 1)) != -1) {
      odd++;
    }
    return (odd % 2 == 1);
  }
}
