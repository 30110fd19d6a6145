package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.VerticalScrollingSmartDialogPanel;

/**
 * Dialog page showing the panels built from the editable attribute values inside a vertically
 * scrolling panel.
 */
public class AttributeEditDialogPage extends SmartDialogPage {

  private final AttributesEditPanel panel;

  public AttributeEditDialogPage(AttributeValuePairList editableAttributeValues) {
    super(new BasicMessage("Bearbeiten Sie die Attribute des ausgewählten Objekts."));
    // The panel is built once. addPanels and getEditedAttributeValues both use this same instance,
    // so edits made in the dialog are what gets read back.
    panel = AttributeEditPanelFactory.createAttributeEditPanel(editableAttributeValues);
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    builder.add(new VerticalScrollingSmartDialogPanel(panel.getPanels()));
  }

  @Override
  public String getTitle() {
    return "Attribute bearbeiten";
  }

  public AttributeValuePairList getEditedAttributeValues() {
    return panel.getEditedAttributeValues();
  }
}
