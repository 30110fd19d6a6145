/*
 * Wraps a two-entry palette in the lookup-table table model together with a modification model,
 * then runs one edit through the cell editor: read the cell value, open the editor on it, and
 * write the editor's value back. The check is that this write reaches the modification model for
 * that entry.
 */
package de.gallanix.gisterm.pro.layer.dialog.raster;

import static org.junit.Assert.assertEquals;

import de.gallanix.tools.imaging.colormodel.ColorLookupTable;
import de.gallanix.tools.imaging.colormodel.ColorLookupTableModificationModel;

import java.awt.Color;
import java.awt.image.IndexColorModel;

import javax.swing.JTable;

import org.junit.Test;

/** The palette cell editor works on the entries that the palette table model hands out and takes. */
public class ColorModificationCellEditorTest
{
  @Test
  public void editedEntryReachesTheModificationModel()
  {
    IndexColorModel palette = new IndexColorModel(8, 2, new byte[] { -1, 0 }, new byte[] { 0, -1 }, new byte[] { 0, 0 });
    ColorLookupTableModificationModel modifications = new ColorLookupTableModificationModel();
    ColorLookupTableTableModel model = new ColorLookupTableTableModel(ColorLookupTable.createFrom(palette), modifications);
    ColorModificationCellEditor editor = new ColorModificationCellEditor();
    // Row 1, column 2 is the edited cell, and the editor gets the model's own value for it
    // unchanged, so the expected colour is entry 1's colour as written back.
    editor.getTableCellEditorComponent(new JTable(model), model.getValueAt(1, 2), false, 1, 2);
    model.setValueAt(editor.getCellEditorValue(), 1, 2);
    assertEquals(Color.GREEN, modifications.getModifiedColor(1));
  }
}
