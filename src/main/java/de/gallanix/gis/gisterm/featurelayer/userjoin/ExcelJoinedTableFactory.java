/*
 * Produces joined tables from one Excel join data object fixed at construction. The join context
 * passed to createJoinTable is ignored, so every call gives a fresh table model over the same join
 * data.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableFactory;

public class ExcelJoinedTableFactory implements IJoinedTableFactory {

  private final IExcelJoinData joinData;

  public ExcelJoinedTableFactory(IExcelJoinData joinData) {
    this.joinData = joinData;
  }

  @Override
  public IJoinedTable createJoinTable(FeatureLayerJoinContext joinContext) {
    return createExcelJoinTable();
  }

  /**
   * Public so callers can get the concrete Excel type without a join context. Each call builds a
   * new key table from the join data's current table.
   */
  public UserJoinedExcelKeyTableModel createExcelJoinTable() {
    return new UserJoinedExcelKeyTableModel(joinData);
  }
}
