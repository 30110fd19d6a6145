/*
 * Multiple-choice selection component over column attributes whose current message is produced by
 * a validator supplied by the caller.
 */
package de.gallanix.gis.gisterm.pro.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.pro.selection.MultipleObjectSelectionComponent;
import de.gallanix.cadenza.pro.util.TableAttributeDescriptionUi;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.ui.IObjectUi;

public class MulitpleAttributeSelectionComponent extends MultipleObjectSelectionComponent<IColumnAttribute> {

  private final IMessageProducingValidator validator;

  public MulitpleAttributeSelectionComponent(
      IColumnAttribute[] items,
      ObjectSelectionModel<IColumnAttribute> selectionModel,
      IMessageProducingValidator validator) {
    // Attributes are shown through a TableAttributeDescriptionUi; the raw IObjectUi cast lets that
    // renderer fit the typed constructor parameter.
    super(items, selectionModel, IColumnAttribute.class, (IObjectUi) new TableAttributeDescriptionUi());
    this.validator = validator;
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    return validator.validate();
  }

}
