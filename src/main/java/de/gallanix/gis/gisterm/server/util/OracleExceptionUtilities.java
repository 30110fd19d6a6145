/*
 * Extracts error codes from the message text of an exception chain and classifies them as cancel,
 * fatal, both or other. The text is gathered from SQLException messages along the chain, codes are
 * matched out of it with a pattern, and getOracleQueryExceptionType combines the cancel and fatal
 * checks into one OracleQueryExceptionType.
 */
package de.gallanix.gis.gisterm.server.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallanix.commons.core.util.ArrayUtilities;

import org.apache.commons.lang.ArrayUtils;

public class OracleExceptionUtilities {
  // regular expression for oracle exceptions
  private static final Pattern ERROR_CODE_PATTERN = Pattern.compile("ORA-(\\d{5}):");

  private static final int[] CANCEL_CODES = {1013, 12155, 29903};

  private static final int[] FATAL_ERROR_CODES = {600, 7445};

  public static OracleQueryExceptionType getOracleQueryExceptionType(Throwable throwable) {
    // Any cancel code decides the result and a fatal code only adds to it: codes {600, 1013} give
    // CANCELED_AND_FATAL, {1013} alone gives CANCELED, {600} alone gives FATAL, and an empty array
    // gives OTHER.
    int[] errorCodes = getOracleErrorCodes(throwable);
    for (int errorCode : errorCodes) {
      if (isCancelCode(errorCode)) {
        if (containsFatalErrorCode(errorCodes)) {
          return OracleQueryExceptionType.CANCELED_AND_FATAL;
        }
        return OracleQueryExceptionType.CANCELED;
      }
    }
    if (containsFatalErrorCode(errorCodes)) {
      return OracleQueryExceptionType.FATAL;
    }
    return OracleQueryExceptionType.OTHER;
  }

  private static boolean containsFatalErrorCode(int[] errorCodes) {
    for (int errorCode : errorCodes) {
      if (isFatalErrorCode(errorCode)) {
        return true;
      }
    }
    return false;
  }

  public static int[] getOracleErrorCodes(Throwable throwable) {
    final String messageText = getCompleteSqlExceptionMessageText(throwable);
    final List<Integer> result = new ArrayList<Integer>();
    final Matcher matcher = ERROR_CODE_PATTERN.matcher(messageText);
    while (matcher.find()) {
      final String errotCodeString = matcher.group(1);
      final int errorCode = Integer.parseInt(errotCodeString);
      result.add(new Integer(errorCode));
    }
    final Integer[] values = result.toArray(new Integer[result.size()]);
    final int[] priminiteCodes = ArrayUtilities.toPrimitive(values);
    // Reversed so the last code found in the text comes first; the classification above gives the
    // same result in either order.
    ArrayUtils.reverse(priminiteCodes);
    return priminiteCodes;
  }

  public static String getCompleteSqlExceptionMessageText(Throwable throwable) {
    if (throwable == null) {
      return "";
    }
    // Only SQLException messages contribute text; other throwables add nothing themselves but are
    // followed through getCause, so a wrapped SQLException is still found.
    String message = (throwable instanceof SQLException) ? throwable.getMessage() : "";
    // For a SQLException the walk continues through getNextException only, not through getCause.
    if (throwable instanceof SQLException) {
      SQLException sqlException = (SQLException)throwable;
      return message + getCompleteSqlExceptionMessageText(sqlException.getNextException());
    }
    if (throwable.getCause() != null) {
      Throwable cause = throwable.getCause();
      message += getCompleteSqlExceptionMessageText(cause);
    }
    return message;
  }

  public static boolean isCancelCode(int errorCode) {
    if (de.gallanix.lib.tools.ArrayUtilities.contains(CANCEL_CODES, errorCode)) {
      return true;
    }
    return false;
  }

  /**
   * Fatal codes are 600, 7445 and the range 12000 to 12999 minus 12155, which is a cancel code:
   * 12170 is fatal, 12155 is not.
   */
  public static boolean isFatalErrorCode(int errorCode) {
    if (de.gallanix.lib.tools.ArrayUtilities.contains(FATAL_ERROR_CODES, errorCode)) {
      return true;
    }
    if (errorCode == 12155) {
      return false;
    }
    if (errorCode >= 12000 && errorCode <= 12999) {
      return true;
    }
    return false;
  }
}
