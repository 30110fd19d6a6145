/*
 * Recognizes an Oracle cancel error by unwrapping QueryException causes recursively and checking
 * whether the message starts with the ORA-01013 code; a null exception or message gives false.
 */
package de.gallanix.gis.gisterm.server.util;

import gis.spatialadapter.management.QueryException;

public class OracleUtilities {
  
  public static boolean isOracleCancelException(Throwable exception) {
    if (exception == null) {
      return false;
    }
    if (exception instanceof QueryException) {
      return isOracleCancelException(((QueryException)exception).getCause());
    }
    if (exception.getMessage() == null) {
      return false;
    }
    return exception.getMessage().startsWith("ORA-01013:");
  }

}
