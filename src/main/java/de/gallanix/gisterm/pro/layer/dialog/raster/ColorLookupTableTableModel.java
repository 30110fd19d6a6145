/*
 * Adapts a color lookup table and its modification model to a three-column Swing table: zero-based
 * row index, original color, and effective color. There is one row per color entry. The third
 * column pairs the original color with the optional override as an IColorModificationEntry. Writes
 * to that column go back into the modification model, where a null color means the entry has no
 * override. The model keeps no state of its own, so each read reflects the current contents of
 * both models.
 */
package de.gallanix.gisterm.pro.layer.dialog.raster;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;
import de.gallanix.tools.imaging.colormodel.IColorLookupTable;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.util.Ensure;

public class ColorLookupTableTableModel extends AbstractTableModel {

  /**
   * Header labels are looked up once, when the class loads, from the application resources.
   */
  private static final String MODIFIED_COLOR_COLUMN_LABEL = getString("ColorLookupTableTableModel.header.modifiedColorColumn.text"); //$NON-NLS-1$
  private static final String ORIGINAL_COLOR_COLUMN_LABEL = getString("ColorLookupTableTableModel.header.originalColorColumn.text"); //$NON-NLS-1$
  private static final String INDEX_COLUMN_LABEL = getString("ColorLookupTableTableModel.header.indexColumn.text"); //$NON-NLS-1$

  private static final String
      getString(String key) {
    return GIStermProResources.getInstance().getString(key);
  }

  private final IColorLookupTable colorLookupTable;
  private final ColorLookupTableModificationModel modificationModel;

  /**
   * Both arguments must be non-null and are held by reference, not copied. Later changes to the
   * modification model show up on the next getValueAt call.
   */
  public ColorLookupTableTableModel(
      IColorLookupTable colorLookupTable,
      ColorLookupTableModificationModel modificationModel) {
    Ensure.ensureArgumentNotNull(colorLookupTable);
    Ensure.ensureArgumentNotNull(modificationModel);
    this.modificationModel = modificationModel;
    this.colorLookupTable = colorLookupTable;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return columnIndex == 2;
  }

  @Override
  public int getColumnCount() {
    return 3;
  }

  @Override
  public int getRowCount() {
    return colorLookupTable.getColorEntryCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return INDEX_COLUMN_LABEL;
      case 1:
        return ORIGINAL_COLOR_COLUMN_LABEL;
      case 2:
        return MODIFIED_COLOR_COLUMN_LABEL;
      default:
        throw createColumnIndexOutOfBoundsException(columnIndex);
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    switch (columnIndex) {
      case 0:
        // Boxes the zero-based row number, so the first row shows 0.
        return new Integer(rowIndex);
      case 1:
        return colorLookupTable.getColorEntry(rowIndex);
      // Both colors are read once, when this cell is fetched, so the returned entry is a snapshot.
      // For example, a row with no override gives isModified false, and getColor then returns the
      // original color.
      case 2: {
        final Color originalColor = colorLookupTable.getColorEntry(rowIndex);
        final Color modifiedColor = modificationModel.getModifiedColor(rowIndex);
        return new IColorModificationEntry() {
          @Override
          public boolean isModified() {
            return modifiedColor != null;
          }

          @Override
          public Color getColor() {
            return isModified() ? modifiedColor : originalColor;
          }
        };
      }
      default:
        throw createColumnIndexOutOfBoundsException(columnIndex);
    }
  }

  /**
   * Returns the exception instead of throwing it, so each switch default can use "throw" and still
   * compile as a terminating branch.
   */
  private IllegalArgumentException createColumnIndexOutOfBoundsException(int columnIndex) {
    return new IllegalArgumentException("Illegal columnd index " + columnIndex); //$NON-NLS-1$
  }

  /**
   * Only column 2 can be written, and the value must be an IColorModificationEntry or the cast
   * fails. An unmodified entry clears the override by storing null. No table event is fired here;
   * the view repaints through its listener on the modification model.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    if (columnIndex != 2) {
      throw new IllegalArgumentException("Unable to modify cell in column " + columnIndex); //$NON-NLS-1$
    }
    final IColorModificationEntry cell = (IColorModificationEntry)value;
    if (cell.isModified()) {
      modificationModel.setModifiedColor(rowIndex, cell.getColor());
    }
    else {
      modificationModel.setModifiedColor(rowIndex, null);
    }
  }
}
