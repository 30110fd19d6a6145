/*
 * Contract for removing several coordinates from the edit geometry in one operation.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import com.vividsolutions.jts.geom.Coordinate;

import de.gallanix.gis.gisterm.geometry.validation.InvalidGeometryException;

public interface IMultipleDeleteStrategy {

  /**
   * Throws InvalidGeometryException when removing these coordinates would leave an invalid
   * geometry. DeleteSelectionAction then keeps its selection.
   */
  public void performDelete(Coordinate... selectedCoordinates) throws InvalidGeometryException;

}
