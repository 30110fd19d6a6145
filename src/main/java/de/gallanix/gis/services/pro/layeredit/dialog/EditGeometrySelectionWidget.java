/*
 * Builds the combo box in which the user picks the geometry type for a new edit layer, and draws
 * each entry through the EditGeometryTypeUi renderer. RECTANGLE is removed from the list unless
 * the constructor gets true for development mode.
 */
package de.gallanix.gis.services.pro.layeredit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;
import de.gallanix.lib.tools.ArrayUtilities;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

import org.apache.commons.collections.Predicate;

public class EditGeometrySelectionWidget {

  private final JComboBox comboBox;

  public EditGeometrySelectionWidget(boolean isInDevelopment) {
    EditGeometryType[] geometryTypes = EditGeometryType.getAll();
    if (!isInDevelopment) {
      // The predicate is false only for RECTANGLE, so every other type stays in the list.
      geometryTypes = ArrayUtilities.select(geometryTypes, new Predicate() {
        @Override
        public boolean evaluate(Object object) {
          return object != EditGeometryType.RECTANGLE;
        }
      });
    }
    comboBox = new JComboBox(geometryTypes);
    comboBox.setRenderer(new ObjectUiListCellRenderer(EditGeometryTypeUi.getInstance()));
  }

  public JComponent getContent() {
    return comboBox;
  }

  public EditGeometryType getSelectedGeometryType() {
    return (EditGeometryType)comboBox.getSelectedItem();
  }

}
