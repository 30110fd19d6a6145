/*
 * Builds the statistics table view. Column 0 renders attribute descriptions with
 * GisTableAttributeDescriptionUi, and every other column renders Double values through a locale
 * number format. The number of numeric column settings is derived from the model's column count,
 * so it matches however many statistics columns the model has.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.columnsettings.ObjectUiTableColumnSettings;
import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class StatisticsTableComponentFactory {

  public static Component createComponent(TableModel tableModel) {
    // One is subtracted for the attribute column. A 7-column model gets 6 number settings plus the
    // attribute setting.
    ITableColumnViewSettings<?>[] columnSettings = createTableColumnSettings(tableModel.getColumnCount() - 1);
    return new SmartTable(tableModel, columnSettings).getContent();
  }

  private static ITableColumnViewSettings<?>[] createTableColumnSettings(int statisticsColumnsCount) {
    final ITableColumnViewSettings<?>[] statisticsColumnSettings = new ITableColumnViewSettings[statisticsColumnsCount];
    for (int i = 0; i < statisticsColumnsCount; i++) {
      // Each statistics column gets its own settings instance, all formatting the cell as a
      // Double.
      statisticsColumnSettings[i] = new ObjectUiTableColumnSettings<Double>(new AbstractObjectUi<Double>() {
        @Override
        public String getLabel(Double object) {
          // A NumberFormat is created on each call. A NaN value is printed as the locale's NaN
          // symbol.
          return NumberFormat.getNumberInstance().format(object);
        }
      });
    }

    ObjectUiTableColumnSettings<ITableAttributeDescription> attributeTableColumnSetting = new ObjectUiTableColumnSettings<ITableAttributeDescription>(
        new GisTableAttributeDescriptionUi());
    // The attribute setting is placed first to line up with model column 0, and the number
    // settings follow in column order.
    return ArrayUtilities.concat(
        attributeTableColumnSetting,
        statisticsColumnSettings,
        ITableColumnViewSettings.class);
  }
}
