/*
 * A dialog page that shows editors for a feature's editable attributes and checks the edited
 * values. The factory builds a panel from the attribute list, and that panel provides both the
 * editor panels and the current edited values. Each time the page gathers messages, it runs every
 * validator on those values and adds an error message for each failure, which keeps the dialog
 * from finishing.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ValidationException;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.HighestPriorityMessageBuilder;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.VerticalScrollingSmartDialogPanel;

public class AttributeEditDialogPage extends SmartDialogPage {

  private final AttributesEditPanel panel;
  private final IFeatureAttributeValidator[] validators;

  public AttributeEditDialogPage(AttributeValuePairList editableAttributeValues) {
    // Uses a fixed default message, no repository model and an empty validator array, so this page
    // never adds validation errors.
    this(editableAttributeValues, "Bearbeiten Sie die Attribute des ausgewählten Objekts.", null,
        new IFeatureAttributeValidator[0]);
  }

  /**
   * The validators check the edited values as a whole; a failing check keeps the dialog from
   * finishing. The repository model is not needed by the standard attribute panels.
   */
  public AttributeEditDialogPage(
      AttributeValuePairList editableAttributeValues,
      String defaultMessage,
      ICadenzaRepositoryModel repositoryModel,
      IFeatureAttributeValidator[] validators) {
    // The default message is the base message that the page shows.
    super(new BasicMessage(defaultMessage));
    this.validators = validators;
    panel = AttributeEditPanelFactory.createAttributeEditPanel(editableAttributeValues);
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // All attribute editors are placed in one vertically scrolling panel, so long attribute lists
    // stay usable.
    builder.add(new VerticalScrollingSmartDialogPanel(panel.getPanels()));
  }

  @Override
  protected void addAdditionalMessages(HighestPriorityMessageBuilder builder) {
    // The values are read from the panel again on each call, so validation reflects the current
    // edits.
    final AttributeValuePairList values = panel.getEditedAttributeValues();
    for (IFeatureAttributeValidator validator : validators) {
      try {
        String error = validator.validate(values);
        // A null result means the values are valid; any other string becomes an error message.
        if (error != null) {
          builder.addMessage(new BasicMessage(error, MessageType.ERROR));
        }
      }
      catch (ValidationException e) {
        builder.addMessage(new BasicMessage("Die Attribute konnten nicht gepr\u00fcft werden: " //$NON-NLS-1$
            + e.getMessage(), MessageType.ERROR));
      }
    }
  }

  @Override
  public String getTitle() {
    return "Attribute bearbeiten";
  }

  /**
   * Returns the values as currently edited, read from the panel at call time.
   */
  public AttributeValuePairList getEditedAttributeValues() {
    return panel.getEditedAttributeValues();
  }
}
