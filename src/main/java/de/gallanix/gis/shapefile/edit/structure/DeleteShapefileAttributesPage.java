/*
 * Lets the user pick which column attributes of a shapefile to delete. The page embeds a
 * multiple-attribute selection component over the given attributes and the caller's selection
 * model, and a validator accepts only a selection that is neither empty nor complete. The page
 * stores no result of its own: the caller reads the chosen attributes back from the selection
 * model it passed in.
 */
package de.gallanix.gis.shapefile.edit.structure;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.structure.MulitpleAttributeSelectionComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

/**
 * In this class the shape file's attributes that shall be deleted can be selected. 
 * 
 */
public class DeleteShapefileAttributesPage extends SmartDialogPage {

  /**
   * Prompt shown on the page while no validation error is present.
   */
  private static final BasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte wählen Sie die Attribute aus, die gelöscht werden sollen. ");

  /**
   * The full list of attributes offered; its length is what the "all selected" check compares
   * against.
   */
  private final IColumnAttribute[] columnAttributes;
  private final ObjectSelectionModel<IColumnAttribute> selectionModel;

  public DeleteShapefileAttributesPage(
      IColumnAttribute[] columnAttributes,
      ObjectSelectionModel<IColumnAttribute> selectionModel) {
    super(DEFAULT_MESSAGE);
    this.columnAttributes = columnAttributes;
    this.selectionModel = selectionModel;
  }

  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // The validator returns an error message for a selection that must not be applied, or null
    // when the selection is acceptable.
    builder.add(new MulitpleAttributeSelectionComponent(
        columnAttributes,
        selectionModel,
        new IMessageProducingValidator() {
          @Override
          public IBasicMessage validate() {

            /* No attributes selected */
            if (selectionModel.isEmpty()) {
              return new BasicMessage(
                  "Es wurden keine Atribute ausgewählt. Bitte wählen Sie die Attribute aus, die gelöscht werden sollen.",
                  MessageType.ERROR);
            }

            /* All attributes selected */
            if (selectionModel.getAsSet().size() == columnAttributes.length) {
              return new BasicMessage(
                  "Es dürfen nicht alle Attribute gelöscht werden. "
                      + "Bitte wählen Sie weniger Attribute aus, "
                      + "damit mindestens ein Attribut als Identifikator zurückbleibt.",
                  MessageType.ERROR);
            }
            // Null means there is no message and the selection is valid.
            return null;
          }
        }));
  }

  public String getTitle() {
    return "Attribute löschen";
  }
}
