/*
 * Wraps a boxed Long session key and unboxes it on read. A null key is accepted by the constructor
 * but makes getIdentifierValue throw a NullPointerException.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

public class PessimisticSdoEditSessionId implements IPessimisticSdoEditSessionId {
  private final Long identifierValue;

  public PessimisticSdoEditSessionId(Long identifierValue) {
    this.identifierValue = identifierValue;
  }

  @Override
  public long getIdentifierValue() {
    return identifierValue.longValue();
  }
}
