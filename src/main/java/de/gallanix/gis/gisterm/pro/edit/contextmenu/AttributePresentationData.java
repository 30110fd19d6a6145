package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeDescription;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;

/**
 * An attribute, the model holding its edited value and the panel editing it. The panel is null for
 * attributes that are not shown (e.g. geometry); their value stays the one given.
 */
public class AttributePresentationData implements IAttributePresentationData {

  private final ISmartDialogPanel dialogPanel;
  private final ObjectModel<? extends Object> model;
  private final IFeatureAttributeDescription attribute;

  public AttributePresentationData(
      ISmartDialogPanel dialogPanel,
      ObjectModel<? extends Object> model,
      IFeatureAttributeDescription attribute) {
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(attribute);
    this.dialogPanel = dialogPanel;
    this.model = model;
    this.attribute = attribute;
  }

  @Override
  public ISmartDialogPanel getSmartDialogPanel() {
    return dialogPanel;
  }

  /**
   * Reads the model at call time, so later edits are returned.
   */
  @Override
  public Object getValue() {
    return model.getValue();
  }

  @Override
  public IFeatureAttributeDescription getAttribute() {
    return attribute;
  }
}
