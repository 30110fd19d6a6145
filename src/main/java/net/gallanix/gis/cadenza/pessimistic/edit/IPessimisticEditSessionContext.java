/*
 * Exposes a pessimistic edit session's identifier, typed by I, and the session's user.
 */
package net.gallanix.gis.cadenza.pessimistic.edit;

public interface IPessimisticEditSessionContext<I extends IPessimisticEditSessionId> {

  public I getPessimisticEditSessionId();

  public String getUser();
}
