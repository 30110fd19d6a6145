/*
 * Contract for the set of selected edit-geometry coordinates. It can be replaced by an envelope or
 * by an explicit array, queried, emptied, and observed through change listeners.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;

import net.gallanix.commons.core.model.IChangeableModel;

public interface IEditSelectionModel extends IChangeableModel {

  /**
   * Replaces the selection with the geometry coordinates lying inside the envelope.
   */
  public void setSelectionArea(final Envelope envelope);

  /**
   * Replaces the selection with the given coordinates.
   */
  public void setSelection(final Coordinate[] coordinates);

  public boolean isSelected(final Coordinate coordinate);

  public boolean isEmpty();

  public void clear();

  public Coordinate[] getSelectedCoordinates();
}
