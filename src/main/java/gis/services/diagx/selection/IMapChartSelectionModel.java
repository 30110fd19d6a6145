/*
 * Contract for a set of selected map charts with change listeners; MapChartSelectionModel
 * implements it, and MapChartLayerSelectionStrategy fills it from area selections.
 */
package gis.services.diagx.selection;

import de.gallanix.cadenza.diag.sitraka.DMapChart;

public interface IMapChartSelectionModel {

  public void addSelectionListener(IMapChartSelectionListener listener);

  public void removeSelectionListener(IMapChartSelectionListener listener);

  public DMapChart[] getSelection();
  
  public boolean isSelectionEmpty();

  public boolean isSelected(DMapChart mapChart);
  
  public void clearSelection();

  public void setSelected(DMapChart theMapChart, boolean isSelected);

  public void setSelection(DMapChart[] selection);

}
