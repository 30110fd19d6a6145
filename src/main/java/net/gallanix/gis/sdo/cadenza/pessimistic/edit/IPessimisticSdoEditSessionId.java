/*
 * A session id whose identity is carried by one long value.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import net.gallanix.gis.cadenza.pessimistic.edit.IPessimisticEditSessionId;

public interface IPessimisticSdoEditSessionId extends IPessimisticEditSessionId {

  public long getIdentifierValue();

}
