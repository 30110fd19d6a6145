/*
 * Stand-in for the ArcSDE Java client API com.esri.sde.sdk.client (not served by Maven Central): the error of an ArcSDE call.
 */
package com.esri.sde.sdk.client;

public class SeException extends Exception {

  public SeException(String message) {
    super(message);
  }

  public SeException(String message, Throwable cause) {
    super(message, cause);
  }
}
