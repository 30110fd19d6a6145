package de.gallanix.gisterm.pro.layer.dialog.raster;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a color cell as a filled swatch and edits it with a color chooser dialog, which opens
 * when the cell is clicked; cancelling the dialog keeps the old color.
 */
public class ColorModificationCellEditor extends AbstractCellEditor implements TableCellEditor,
    TableCellRenderer {

  private final JLabel swatch = new JLabel();
  private final JButton button = new JButton();
  private Color color;

  public ColorModificationCellEditor() {
    swatch.setOpaque(true);
    button.setBorderPainted(false);
    button.setFocusPainted(false);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        Color chosen = JColorChooser.showDialog(button, "Farbe w\u00e4hlen", color); //$NON-NLS-1$
        if (chosen != null) {
          color = chosen;
          stopCellEditing();
        }
        else {
          cancelCellEditing();
        }
      }
    });
  }

  /**
   * The chosen color as a modified entry, the form the palette table model takes.
   */
  @Override
  public Object getCellEditorValue() {
    final Color chosen = color;
    return new IColorModificationEntry() {
      @Override
      public boolean isModified() {
        return true;
      }

      @Override
      public Color getColor() {
        return chosen;
      }
    };
  }

  @Override
  public Component getTableCellEditorComponent(
      JTable table,
      Object value,
      boolean isSelected,
      int row,
      int column) {
    color = ((IColorModificationEntry) value).getColor();
    button.setBackground(color);
    return button;
  }

  @Override
  public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column) {
    // Only a replaced color is shown; an unmodified entry leaves the cell empty.
    IColorModificationEntry entry = (IColorModificationEntry) value;
    swatch.setBackground(entry.isModified() ? entry.getColor() : table.getBackground());
    swatch.setBorder(BorderFactory.createLineBorder(
        isSelected ? table.getSelectionBackground() : table.getBackground(), 2));
    return swatch;
  }
}
