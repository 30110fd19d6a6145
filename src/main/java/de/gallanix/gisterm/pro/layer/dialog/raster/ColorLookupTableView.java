/*
 * Builds the palette editor: a title, a scrolling table backed by ColorLookupTableTableModel, a
 * label with entry counts, and a reset button. Several things change the modification model: cell
 * edits, the popup action, and reset. Each change fires one listener that closes any open editor,
 * repaints the table and refreshes the label. Right-clicking a modified cell in the changed-color
 * column offers to copy its color to every entry that has the same original color.
 */
package de.gallanix.gisterm.pro.layer.dialog.raster;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;
import de.gallanix.tools.imaging.colormodel.IColorLookupTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.TableColumnConfigurator;

public class ColorLookupTableView {
  private final JComponent content;
  private final IColorLookupTable colorLookupTable;
  private final ColorLookupTableModificationModel modificationModel;

  public ColorLookupTableView(
      IColorLookupTable colorLookupTable,
      ColorLookupTableModificationModel modificationModel) {
    final TableModel tableModel = new ColorLookupTableTableModel(
        colorLookupTable,
        modificationModel);
    this.colorLookupTable = colorLookupTable;
    this.modificationModel = modificationModel;
    final JTable table = new JTable(tableModel);
    // Every kind of selection is switched off, so clicks do not highlight cells, rows or columns.
    table.setCellSelectionEnabled(false);
    table.setRowSelectionAllowed(false);
    table.setColumnSelectionAllowed(false);
    // Raises the row height to at least 21 so color cells have room. A larger default is kept; for
    // example, a default of 16 becomes 21.
    table.setRowHeight(Math.max(table.getRowHeight(), 21));
    // The order of this array must match the model's column indices 0, 1 and 2.
    TableColumnConfigurator.configureTableColumns(table, new ITableColumnViewSettings[] {
        ColorLookupTableColumnViews.INDEX_COLUMN_VIEW,
        ColorLookupTableColumnViews.ORIGINAL_COLOR_COLUMN_VIEW,
        ColorLookupTableColumnViews.CHANGED_COLOR_COLUMN_VIEW });
    final JLabel sizeLabel = new JLabel();
    final JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setPreferredSize(new Dimension(380, 150));
    // removeEditor drops an open editor, so it cannot show a stale value after a reset or a bulk
    // apply. The repaint is needed because the table model fires no change events.
    modificationModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        table.removeEditor();
        table.repaint();
        updateSizeLabel(sizeLabel);
      }
    });
    table.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent event) {
        // Reacts only to releases with the meta modifier, which AWT also sets for the right mouse
        // button.
        if (!event.isMetaDown()) {
          return;
        }
        // rowAtPoint returns -1 below the last row, and such clicks are ignored.
        int rowIndex = table.rowAtPoint(event.getPoint());
        if (rowIndex < 0 || rowIndex > tableModel.getRowCount()) {
          return;
        }
        int columnIndex = table.columnAtPoint(event.getPoint());
        if (columnIndex != 2) {
          return;
        }
        final IColorModificationEntry entry = (IColorModificationEntry)tableModel.getValueAt(
            rowIndex,
            columnIndex);
        // The menu is offered only for entries that already carry an override.
        if (!entry.isModified()) {
          return;
        }
        JPopupMenu menu = new JPopupMenu();
        menu.add(new SmartAction(
            GIStermProResources.getInstance().getString("ColorLookupTableView.applyToAllEntriesAction.label")) { //$NON-NLS-1$
          @Override
          protected void execute(Component parentComponent) {
            // Compares original colors with Color.equals and sets the clicked entry's color on
            // every match, including the clicked row. For example, if rows 3 and 7 are both
            // originally red and row 3 was changed to blue, row 7 becomes blue too. Each
            // setModifiedColor call can notify the listener.
            final Color originalColor = colorLookupTable.getColorEntry(rowIndex);
            for (int i = 0; i < colorLookupTable.getColorEntryCount(); i++) {
              if (colorLookupTable.getColorEntry(i).equals(originalColor)) {
                modificationModel.setModifiedColor(i, entry.getColor());
              }
            }
          }
        });
        menu.show(table, event.getX(), event.getY());
      }
    });
    // Fills the label once at start, because the listener only fires on later changes.
    updateSizeLabel(sizeLabel);
    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(new JLabel(GIStermProResources.getInstance().getString("ColorLookupTableView.title"))); //$NON-NLS-1$
    panel.add(scrollPane, GridDialogLayoutData.FILL_BOTH);
    panel.add(sizeLabel);
    // The reset button works on the same modification model, so a reset also goes through the
    // listener above.
    panel.add(new JButton(new ResetColorModificationAction(modificationModel)));
    content = panel;
  }

  /**
   * Formats the resource pattern with two arguments: the number of color entries, then the size of
   * the modification model.
   */
  private void updateSizeLabel(JLabel sizeLabel) {
    sizeLabel.setText(MessageFormat
        .format(
            GIStermProResources.getInstance().getString("ColorLookupTableView.sizeLabel.text"), new Integer[] {//$NON-NLS-1$
                new Integer(colorLookupTable.getColorEntryCount()),
                new Integer(modificationModel.size()) }));
  }

  public JComponent getContent() {
    return content;
  }
}
