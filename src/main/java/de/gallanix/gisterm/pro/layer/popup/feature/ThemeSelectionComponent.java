/*
 * Combo box panel for picking one theme from a fixed array, with names shown through the generic
 * layer display. The chosen value lives in the given object model, and validation fails with an
 * error message while that model holds null.
 */
package de.gallanix.gisterm.pro.layer.popup.feature;

import de.gallanix.gisterm.pro.map.theme.GenericLayerObjectUi;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.ui.IObjectUi;

public class ThemeSelectionComponent<T extends GenericLayer> extends ComboSelectionDialogPanel< T> {

  /**
   * The model is shared with the caller, so its value is both the combo's selection and what the
   * validator checks.
   */
  public ThemeSelectionComponent(String label, final ObjectModel<T> model, final T[] themes) {
    super(label, model, new ISelectableItemsPanelConfiguration<T>() {

      public IObjectUi<T> getObjectUi() {
        return new GenericLayerObjectUi<T>();
      }

      public T[] getItems() {
        return themes;
      }
    }, new IMessageProducingValidator() {
      // Returning null means the input is valid; only an empty choice produces the error.
      public IBasicMessage validate() {
        if (model.getValue() == null) {
          return new BasicMessage(
              "Es ist kein Thema ausgewählt. Bitte wählen Sie ein Thema aus.", MessageType.ERROR); //$NON-NLS-1$
        }
        return null;
      }
    });
  }
}
