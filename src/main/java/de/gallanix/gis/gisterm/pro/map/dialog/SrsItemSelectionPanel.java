/*
 * Lays out a filterable three-column table of coordinate system items above a details panel; both
 * views are bound to the same item model. The table receives the model, and the details panel
 * listens to it, so both refer to the same selection. Column labels, widths and cell text come
 * from three label classes, each passed both as column settings and as the table's object labels.
 * Double-click listeners and focus requests are passed on to the table.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.list.ImmutableListModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.ObjectUiTableColumnSettings;
import net.gallanix.commons.swing.smarttable.filtered.FilterableListTable;
import net.gallanix.commons.swing.ui.IObjectUi;

public class SrsItemSelectionPanel {

  private final JComponent content;

  private final FilterableListTable<SrsItem> listTable;

  public SrsItemSelectionPanel(SrsItemModel model, SrsItem[] items) {
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(items);
    // Rejects null entries, because each label class dereferences the item it is given.
    Ensure.ensureArgumentArrayContentsNotNull(items);

    SrsItemAuthorityUi srsAuthorityUi = new SrsItemAuthorityUi();
    SrsItemCodeUi srsCodeUi = new SrsItemCodeUi();
    SrsItemDescriptionUi srsDescriptionUi = new SrsItemDescriptionUi();

    ObjectUiTableColumnSettings authorityColumn = new ObjectUiTableColumnSettings(srsAuthorityUi);
    ObjectUiTableColumnSettings codeColumn = new ObjectUiTableColumnSettings(srsCodeUi);
    ObjectUiTableColumnSettings descriptionColumn = new ObjectUiTableColumnSettings(srsDescriptionUi);

    // The description gets the widest column, 300 against 60 for authority and code, because it
    // holds free text.
    authorityColumn.setPreferredWidth(60);
    codeColumn.setPreferredWidth(60);
    descriptionColumn.setPreferredWidth(300);

    // This array, objectUis and columnNames must keep the same column order: authority, code,
    // description.
    ITableColumnViewSettings[] tableColumnViewSettings = { authorityColumn, codeColumn, descriptionColumn };
    IObjectUi<SrsItem>[] objectUis = createArray(srsAuthorityUi, srsCodeUi, srsDescriptionUi);
    // The list of items is fixed once the panel is built; filtering only narrows what the table
    // shows.
    ImmutableListModel<SrsItem> srsListModel = new ImmutableListModel<SrsItem>(items);

    String[] columnNames = { "Beh\u00F6rde", "Code", "Beschreibung" };
    listTable = new FilterableListTable<SrsItem>(
        srsListModel, model, objectUis, columnNames, tableColumnViewSettings);

    JPanel panel = new JPanel(new BorderLayout(
        LayoutUtilities.getComponentGroupsSpacing(), LayoutUtilities.getComponentGroupsSpacing()));
    panel.add(this.listTable.getContent(), BorderLayout.CENTER);

    // The details panel subscribes to the same model, so it follows the table's selection.
    panel.add(new SrsDetailsPanel(model).getContent(), BorderLayout.SOUTH);
    this.content = panel;
  }

  @SuppressWarnings("unchecked")
  private IObjectUi<SrsItem>[] createArray(SrsItemAuthorityUi srsAuthorityUi, SrsItemCodeUi srsCodeUi,
      SrsItemDescriptionUi srsDescriptionUi) {
    // Generic arrays cannot be created directly, so a raw array is used
    return new IObjectUi[] { srsAuthorityUi, srsCodeUi, srsDescriptionUi };
  }

  public JComponent getContent() {
    return content;
  }

  public void addDoubleClickActionListener(ActionListener listener) {
    // Lets a page react to a double-click on a row, for example by finishing the dialog.
    listTable.addDoubleClickActionListener(listener);
  }

  public void requestFocus() {
    listTable.requestFocus();
  }
}
