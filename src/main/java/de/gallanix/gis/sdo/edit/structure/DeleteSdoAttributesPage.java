/*
 * Dialog page for choosing attributes to delete. It shows a MulitpleAttributeSelectionComponent
 * over the given attributes, which records choices in the caller's selection model, plus a
 * validator that reports an error while that model is empty. The caller reads the model after the
 * dialog closes.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.structure.MulitpleAttributeSelectionComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class DeleteSdoAttributesPage extends SmartDialogPage {

  private static final BasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte wählen Sie die Attribute aus, die gelöscht werden sollen. ");
  /**
   * Both fields are stored without null checks and are shared with the caller, which later reads
   * the selection model.
   */
  private final IColumnAttribute[] columnAttributes;
  private final ObjectSelectionModel<IColumnAttribute> selectionModel;

  public DeleteSdoAttributesPage(IColumnAttribute[] columnAttributes, ObjectSelectionModel<IColumnAttribute> selectionModel) {
    super(DEFAULT_MESSAGE);
    this.columnAttributes = columnAttributes;
    this.selectionModel = selectionModel;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // The validator reads the same selection model the component writes to, so its result follows
    // the current choice.
    builder.add(new MulitpleAttributeSelectionComponent(columnAttributes, selectionModel, new IMessageProducingValidator() {
      @Override
      public IBasicMessage validate() {
        if (selectionModel.isEmpty()) {
          return new BasicMessage(
              "Es wurden keine Atribute ausgewählt. Bitte wählen Sie die Attribute aus, die gelöscht werden sollen.",
              MessageType.ERROR);
        }
        // Null is returned as soon as at least one attribute is selected, meaning there is no
        // message to show.
        return null;
      }
    }));
  }

  @Override
  public String getTitle() {
    return "Attribute löschen";
  }

}
