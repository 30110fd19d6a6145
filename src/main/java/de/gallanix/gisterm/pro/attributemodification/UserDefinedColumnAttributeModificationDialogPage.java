/*
 * Builds a dialog page with two tables: one edits the display name and visibility of each column
 * attribute row from the setup, and the other lets the user tick which virtual attributes are
 * active. The row table is a ColumnBasedTableModel over the setup's own row list, so edits land
 * directly on those ColumnAttributeModificationRow objects. The checkbox table writes into a
 * selection model whose options are filtered once at construction. After the dialog,
 * getSelectedVirtualAttributes reads that model back.
 */
package de.gallanix.gisterm.pro.attributemodification;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;
import de.gallanix.gisterm.pro.attributemodification.table.ColumnAttributeModificationRow;
import de.gallanix.gisterm.pro.attributemodification.table.ColumnBasedTableModel;
import de.gallanix.gisterm.pro.attributemodification.table.ITableModelColumn;
import de.gallanix.gisterm.pro.attributemodification.table.IViewConfiguredTableModel;
import de.gallanix.gisterm.pro.attributemodification.table.IdUnmodifableColumn;
import de.gallanix.gisterm.pro.attributemodification.table.PrintNameModificationColumn;
import de.gallanix.gisterm.pro.attributemodification.table.VisibilityModificationColumn;
import de.gallanix.gisterm.pro.attributemodification.virtual.VirtualAttributeObjectUi;
import de.gallanix.lib.tools.ArrayUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.model.FixedOptionsObjectSelectionModel;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.StaticComponentSmartDialogPanel;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.columnsettings.CheckBoxTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.ObjectUiTableColumnSettings;
import net.gallanix.commons.swing.smarttable.model.FixedOptionsObjectSelectionTableModel;

public class UserDefinedColumnAttributeModificationDialogPage extends SmartDialogPage {

  private final UserDefinedColumnAttributeModificationSetup setup;
  /**
   * Holds both the offered virtual attributes and which of them are ticked; the second table and
   * getSelectedVirtualAttributes share it.
   */
  private final FixedOptionsObjectSelectionModel<VirtualAttribute> selectionModel;

  public UserDefinedColumnAttributeModificationDialogPage(
      final UserDefinedColumnAttributeModificationSetup setup) {
    super("Bitte nehmen Sie die gewünschten Attributeinstellungen vor.");
    // only offer virtual attributes supported by the layer's geometry type and source
    this.selectionModel =
        new FixedOptionsObjectSelectionModel<VirtualAttribute>(
            ArrayUtilities.filter(VirtualAttribute.values(), new IPredicate<VirtualAttribute>() {
              @Override
              public boolean evaluate(VirtualAttribute value) {
                return value.isSupported(setup.getGeometryType(), setup.isShapefile());
              }
            }));
    // The predicate above captures the final constructor parameter rather than this field, because
    // filtering runs before this assignment.
    this.setup = setup;
  }

  protected void addPanels(ISmartDialogPanelsBuilder panelsBuilder) {
    List<ITableModelColumn<ColumnAttributeModificationRow>> columns =
        createTableColumns();
    IViewConfiguredTableModel modificationTableModel =
        new ColumnBasedTableModel<ColumnAttributeModificationRow>(setup.getModificationRows(),
            columns);
    SmartTable modificationTable = new SmartTable(
        modificationTableModel,
        modificationTableModel.getColumnViewSettings());
    panelsBuilder.add(new StaticComponentSmartDialogPanel(modificationTable));
    // Pre-ticks the virtual attributes that the setup reports as already active, before the table
    // that reads this model is built.
    selectionModel.setSelectedValues(new HashSet<VirtualAttribute>(Arrays.asList(setup
        .getVirtualAttributes())));
    TableModel virtualAttributeTableModel = new FixedOptionsObjectSelectionTableModel(
        selectionModel,
        "aktiv",
        "Attributname");
    // Supplies one view setting per column of the selection table model: a checkbox column for the
    // "aktiv" flag and a column that renders each attribute through VirtualAttributeObjectUi.
    SmartTable virtualAttributeTable =
        new SmartTable(
            virtualAttributeTableModel,
            new ITableColumnViewSettings[]{
                new CheckBoxTableColumnSettings(6),
                new ObjectUiTableColumnSettings(new VirtualAttributeObjectUi()) });
    panelsBuilder.add(new StaticComponentSmartDialogPanel(virtualAttributeTable));
  }

  /**
   * The order of adds fixes the table's column order: a read-only id, then the editable display
   * name, then the editable visibility checkbox.
   */
  private java.util.List<ITableModelColumn<ColumnAttributeModificationRow>> createTableColumns() {
    List<ITableModelColumn<ColumnAttributeModificationRow>> columns =
        new ArrayList<ITableModelColumn<ColumnAttributeModificationRow>>();
    columns.add(new IdUnmodifableColumn());
    columns.add(new PrintNameModificationColumn());
    columns.add(new VisibilityModificationColumn());
    return columns;
  }

  /**
   * Reflects whatever the user ticked in the second table, since that table writes into the same
   * selection model.
   */
  public VirtualAttribute[] getSelectedVirtualAttributes() {
    return selectionModel.getSelectedValues();
  }

  @Override
  public String getTitle() {
    return "Attributeigenschaften";
  }

}
