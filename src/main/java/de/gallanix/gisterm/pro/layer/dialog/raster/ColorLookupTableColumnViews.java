/*
 * Supplies the view settings for the three columns of the color lookup table, in the order the
 * view passes them to TableColumnConfigurator: index, original color and changed color. Of the
 * three, only the changed-color column has its own editor and renderer.
 */
package de.gallanix.gisterm.pro.layer.dialog.raster;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.swing.smarttable.IObjectSelectionStrategy;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.ColorIndicatorTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.NullDoubleClickBehaviour;

public class ColorLookupTableColumnViews {

  /**
   * Narrow index column with a preferred width of 30. It returns no custom editor or renderer; its
   * cells are never edited because the table model only allows edits in column 2.
   */
  public static final ITableColumnViewSettings INDEX_COLUMN_VIEW = new ITableColumnViewSettings() {
    @Override
    public TableCellEditor getEditor() {
      return null;
    }

    @Override
    public TableCellRenderer getRenderer() {
      return null;
    }

    @Override
    public int getPreferredWidth() {
      return 30;
    }

    @Override
    public boolean isResizable() {
      return true;
    }

    @Override
    public IObjectSelectionStrategy getDoubleClickBehaviour() {
      return new NullDoubleClickBehaviour();
    }
  };
  /**
   * The original-color column takes its settings wholly from the library class.
   */
  public static final ITableColumnViewSettings ORIGINAL_COLOR_COLUMN_VIEW = new ColorIndicatorTableColumnSettings();

  /**
   * Editable column for the effective color. Each getEditor and getRenderer call builds a new
   * ColorModificationCellEditor, so the editor and the renderer are separate objects. It is wider
   * than the index column so the color fits.
   */
  public static final ITableColumnViewSettings CHANGED_COLOR_COLUMN_VIEW = new ITableColumnViewSettings() {
    @Override
    public TableCellEditor getEditor() {
      return new ColorModificationCellEditor();
    }

    @Override
    public TableCellRenderer getRenderer() {
      return new ColorModificationCellEditor();
    }

    @Override
    public int getPreferredWidth() {
      return 100;
    }

    @Override
    public boolean isResizable() {
      return true;
    }

    @Override
    public IObjectSelectionStrategy getDoubleClickBehaviour() {
      return new NullDoubleClickBehaviour();
    }
  };
}
