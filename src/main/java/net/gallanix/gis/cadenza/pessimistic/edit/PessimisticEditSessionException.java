/*
 * Checked exception for session operations, built either around a cause or around a message.
 */
package net.gallanix.gis.cadenza.pessimistic.edit;

public class PessimisticEditSessionException extends Exception {

  public PessimisticEditSessionException(Throwable throwable) {
    super(throwable);
  }

  public PessimisticEditSessionException(String message) {
    super(message);
  }

}
