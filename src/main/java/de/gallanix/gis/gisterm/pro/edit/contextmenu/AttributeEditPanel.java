/*
 * Pairs the dialog panel for one attribute with the model that holds its edited value and with the
 * attribute's table description. Together these are enough to write the edited value back to the
 * attribute's source.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;

/**
 * A POJO class containing all information that is needed to save the updated value back to its
 * source.
 */
public class AttributeEditPanel {

  private final ISmartDialogPanel dialogPanel;
  private final ObjectModel<? extends Object> model;
  private final ITableAttributeDescription attribute;

  public AttributeEditPanel(
      ISmartDialogPanel dialogPanel,
      ObjectModel<? extends Object> model,
      ITableAttributeDescription attribute) {
    // All three parts are required; a null argument throws before any field is set.
    Ensure.ensureArgumentNotNull(dialogPanel);
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(attribute);
    this.dialogPanel = dialogPanel;
    this.model = model;
    this.attribute = attribute;
  }

  public ISmartDialogPanel getSmartDialogPanel() {
    return dialogPanel;
  }

  /**
   * The value is read from the model at call time, so it reflects the latest edit in the panel.
   */
  public Object getValue() {
    return model.getValue();
  }

  public ITableAttributeDescription getAttribute() {
    return attribute;
  }
}
