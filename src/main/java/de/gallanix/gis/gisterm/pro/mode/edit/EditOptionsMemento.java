/*
 * Snapshot of the snapping state: layer snapping, self-snapping, supporting point visibility and
 * snap item. Its fields are final, so a snapshot cannot be changed once built.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;

public class EditOptionsMemento {

  private final boolean snapping;
  private final boolean selfSnapping;
  private final boolean supportingPointsVisible;
  /**
   * Stored without a null check; in EditOptions a null snap layer turns layer snapping off.
   */
  private final ISnapItem snapItem;

  public EditOptionsMemento(
      boolean snapping,
      boolean selfSnapping,
      boolean supportingPointsVisible,
      ISnapItem snapItem) {
    this.snapping = snapping;
    this.selfSnapping = selfSnapping;
    this.supportingPointsVisible = supportingPointsVisible;
    this.snapItem = snapItem;
  }

  public boolean isSelfSnapping() {
    return selfSnapping;
  }

  public ISnapItem getSnapItem() {
    return snapItem;
  }

  public boolean isSnapping() {
    return snapping;
  }

  public boolean isSupportingPointsVisible() {
    return supportingPointsVisible;
  }

}
