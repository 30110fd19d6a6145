/*
 * Marker type for edit session identifiers; it declares no members of its own.
 */
package net.gallanix.gis.cadenza.pessimistic.edit;

public interface IPessimisticEditSessionId {

}
