/*
 * Number input panel labelled with the distance, bound to the given Double model, with a validator
 * that reports an error while the value is missing or zero.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.number.DoubleModelSmartDialogPanel;

public class DistanceDialogPanel extends DoubleModelSmartDialogPanel {

  public DistanceDialogPanel(final ObjectModel<Double> distanceModel) {
    super("Abstand:", distanceModel, new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        // The null test must come first, because the comparison with 0 unboxes the Double;
        // negative values pass this check.
        if (distanceModel.getValue() == null || distanceModel.getValue() == 0) {
          return new BasicMessage("Es wurde kein Abstand angegeben. Bitte geben Sie einen Abstand an.", MessageType.ERROR);
        }
        return null;
      }
    });
  }
}
