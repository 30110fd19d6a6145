/*
 * Contract for a set of selected feature ids with change listeners; in the implementation shown,
 * setValueIsAdjusting brackets batches of changes so listeners can tell interim events from final
 * ones.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

public interface IFeatureSelectionModel {

  public void addSelectionListener(IFeatureSelectionListener listener);

  public void removeSelectionListener(IFeatureSelectionListener listener);

  public void setValueIsAdjusting(boolean valueIsAdjusting);

  public void clearSelection();

  public boolean isSelectionEmpty();

  public boolean isSelected(IFeatureSelectionId id);

  public void select(IFeatureSelectionId id, boolean select);

  public IFeatureSelectionId[] getSelectedIds();

}
