/*
 * Immutable value pair recording whether the edit mode is active and whether the map is inside the
 * scale range. Two instances are equal when both flags match, which lets the status model skip
 * notifications for a status it already holds.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.model;

public final class EditModeStatus {

  private final boolean insideScaleRange;
  private final boolean active;

  public EditModeStatus(final boolean active, final boolean insideScaleRange) {
    this.active = active;
    this.insideScaleRange = insideScaleRange;
  }

  @Override
  public boolean equals(Object obj) {
    // Also returns false for null, which the status model relies on when its first status is
    // compared with its still-null field.
    if (!(obj instanceof EditModeStatus)) {
      return false;
    }
    EditModeStatus other = (EditModeStatus) obj;
    return other.active == active && other.insideScaleRange == insideScaleRange;
  }

  @Override
  public String toString() {
    return "EditModeStatus{active=" + active + ", insideScaleRange=" + insideScaleRange + '}';
  }

  public boolean isInsideScaleRange() {
    return insideScaleRange;
  }

  public boolean isActive() {
    return active;
  }
}
