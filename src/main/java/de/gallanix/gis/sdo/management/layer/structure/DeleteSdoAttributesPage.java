/*
 * Dialog page listing the given attributes for multiple selection, writing the choice into the
 * caller's selection model, which DeleteSdoAttributesAction later reads. The page stores a
 * reference to that model, so the action must pass the same instance it reads from afterwards.
 */
package de.gallanix.gis.sdo.management.layer.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.structure.MulitpleAttributeSelectionComponent;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class DeleteSdoAttributesPage extends SmartDialogPage {

  private static final String DEFAULT_MESSAGE = GisSdoManagementMessages.DeleteSdoAttributesPage_DefaultMessage;

  /**
   * Unlike AddSdoAttributesPage, neither argument is checked for null here.
   */
  private final IColumnAttribute[] columnAttributes;
  private final ObjectSelectionModel<IColumnAttribute> selectionModel;

  public DeleteSdoAttributesPage(
      IColumnAttribute[] columnAttributes,
      ObjectSelectionModel<IColumnAttribute> selectionModel) {
    super(DEFAULT_MESSAGE);
    this.columnAttributes = columnAttributes;
    this.selectionModel = selectionModel;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // The validator is asked for the current message and reports an error while nothing is
    // selected.
    builder.add(new MulitpleAttributeSelectionComponent(columnAttributes, selectionModel,
        new IMessageProducingValidator() {
          @Override
          public IBasicMessage createOptionalCurrentMessage() {
            // An empty selection yields an ERROR message; returning null means the selection is
            // acceptable and no message is produced.
            if (selectionModel.isEmpty()) {
              return new BasicMessage(
                  GisSdoManagementMessages.DeleteSdoAttributesPage_NoAttributesSelectedErrorMessage,
                  MessageType.ERROR);
            }
            return null;
          }
        }));
  }

  @Override
  public String getTitle() {
    return GisSdoManagementMessages.DeleteSdoAttributesPage_Title;
  }
}
