/*
 * Binds the generic session management facade to SDO session ids and SDO session contexts, adding
 * no methods of its own.
 */
package net.gallanix.gis.sdo.cadenza.pessimistic.edit;

import net.gallanix.gis.cadenza.pessimistic.edit.IPessimisticEditSessionManagementFacade;

public interface IPessimisticSdoEditSessionManagementFacade
    extends
    IPessimisticEditSessionManagementFacade<IPessimisticSdoEditSessionId, IPessimisticSdoEditSessionContext> {

}
