/*
 * Produces cell renderers that show each non-null cell as the table model's formatted value
 * instead of the raw one. The model is fetched through a provider on every paint, so a model
 * swapped in later is still used. Null cells are passed on as null, so the base renderer gets null
 * together with the null display text it was built with.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.pro.view.table.AttributeTableCellRenderer;
import de.gallanix.lib.common.model.table.IRowMapper;
import de.gallanix.lib.gui.table.ITableCellRendererFactory;

import gis.gisterm.dialog.IFeatureProxiesTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public final class FeatureLayerAttributeTableCellRendererFactory implements
    ITableCellRendererFactory {

  private final String nullValueDisplayText;
  private final IProvider<IFeatureProxiesTableModel> modelProvider;

  public FeatureLayerAttributeTableCellRendererFactory(String nullValueDisplayText,
      IProvider<IFeatureProxiesTableModel> modelProvider) {
    Ensure.ensureNotNull(nullValueDisplayText);
    Ensure.ensureNotNull(modelProvider);
    this.modelProvider = modelProvider;
    this.nullValueDisplayText = nullValueDisplayText;
  }

  @Override
  public TableCellRenderer createCellRenderer(TableCellRenderer renderer, int columnIndex) {
    return new AttributeTableCellRenderer(nullValueDisplayText, renderer) {
      @Override
      public Component getTableCellRendererComponent(
          JTable table,
          Object value,
          boolean isSelected,
          boolean hasFocus,
          int row,
          int column) {
        // The view row is mapped to its anchor row through IRowMapper, and the view column to the
        // model column, so sorting or reordering columns does not shift the formatted value. The
        // cast requires the table to implement IRowMapper.
        Object renderValue = value == null
            ? null
            : modelProvider.getObject().getFormattedValueAt(
                ((IRowMapper) table).getRowIndexInAnchor(row), table.convertColumnIndexToModel(column));
        return super.getTableCellRendererComponent(
            table, renderValue, isSelected, hasFocus, row, column);
      }

    };
  }
}
