/*
 * Strategy for listing a layer's intersection objects and managing which of them are selected,
 * with a flag for batched selection changes and whether intersection applies at all.
 */
package de.gallanix.gis.gisterm.map.layer.intersection;

public interface IIntersectionStrategy {

  public IIntersectionObject[] getSelectedIntersectionObjects();

  public IIntersectionObject[] getAllIntersectionObjects();

  public void setSelectionValueIsAdjusting(boolean valueIsAdjusting);

  public void clearSelection();

  public boolean isSelected(IIntersectionObject intersectionObject);

  public void select(IIntersectionObject intersectionObject, boolean select);

  public boolean isIntersectable();

  public boolean isSelectionEmpty();
}
