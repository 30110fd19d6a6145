/*
 * Text input panel labelled "Name des Themas:" and bound to the theme name model. Its validator
 * returns an error message while the name is null or empty, and null, meaning no message,
 * otherwise.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;

public class ThemeNameDialogPanel extends DefaultTextSmartDialogPanel {
  
  public ThemeNameDialogPanel(final ObjectModel<String> themeNameModel) {
    super("Name des Themas:", themeNameModel, new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // The model is read at validation time, so the check follows the current input rather than
        // the value at construction.
        if(StringUtilities.isNullOrEmpty(themeNameModel.getValue())) {
          return new BasicMessage("Es wurde kein Themenname angegeben. Bitte geben Sie einen Namen für das Thema an.", MessageType.ERROR);
        }
        return null;
      }
    });
  }
}
