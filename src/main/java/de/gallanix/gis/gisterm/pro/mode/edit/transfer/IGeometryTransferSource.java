/*
 * Marker type for the result of turning a selection into a geometry to transfer.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

public interface IGeometryTransferSource {

}
