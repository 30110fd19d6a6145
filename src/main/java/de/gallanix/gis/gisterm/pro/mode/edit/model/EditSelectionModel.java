/*
 * Keeps the set of currently selected coordinates of the edit geometry. Coordinates are replaced
 * either by an explicit array or by all geometry coordinates inside an envelope. Order is
 * insertion order and duplicates are dropped. Each replacement notifies change listeners, while
 * clear notifies only when something was actually removed.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.model;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.util.WithinEnvelopePredicate;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditSelectionModel;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.ArrayUtilities;

public class EditSelectionModel extends AbstractChangeableModel implements IEditSelectionModel {

  private final EditData editData;
  /**
   * The LinkedHashSet keeps the order in which coordinates were added and collapses equal ones.
   * For example, a closed ring's last coordinate equals its first, so that point is stored once.
   */
  private final Set<Coordinate> selectedCoordinates = new LinkedHashSet<Coordinate>();

  public EditSelectionModel(EditData editData) {
    this.editData = editData;
  }

  @Override
  public void setSelectionArea(Envelope envelope) {
    // The old selection is dropped before filtering, so the result holds only points inside the
    // new envelope. A change event fires even when the selection comes out identical or empty.
    selectedCoordinates.clear();
    Collections.addAll(selectedCoordinates,
        ArrayUtilities.filter(getGeometryCoordinates(), new WithinEnvelopePredicate(envelope)));
    fireChangeEvent();
  }

  @Override
  public void setSelection(Coordinate[] coordinates) {
    selectedCoordinates.clear();
    Collections.addAll(selectedCoordinates, coordinates);
    fireChangeEvent();
  }

  private Coordinate[] getGeometryCoordinates() {
    EditGeometry editGeometry = editData.getEditGeometry();
    // With no edit geometry present, an empty array is returned, so an area selection then ends
    // with an empty selection instead of failing.
    if (editGeometry == null) {
      return new Coordinate[] {};
    }
    return editGeometry.getAsGeometry().getCoordinates();
  }

  @Override
  public boolean isSelected(Coordinate coordinate) {
    return selectedCoordinates.contains(coordinate);
  }

  @Override
  public boolean isEmpty() {
    return selectedCoordinates.isEmpty();
  }

  @Override
  public void clear() {
    // The guard keeps an already empty selection from firing. That matters because EditModeModel
    // calls clear on every input-manager change.
    if (isEmpty()) {
      return;
    }
    selectedCoordinates.clear();
    fireChangeEvent();
  }

  @Override
  public Coordinate[] getSelectedCoordinates() {
    // A new array in insertion order is returned each time, so callers can keep it while the
    // selection changes afterwards.
    return selectedCoordinates.toArray(new Coordinate[selectedCoordinates.size()]);
  }

}
