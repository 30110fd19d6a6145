/*
 * Holds the ordered per-attribute edit panels built for one feature. It exposes their dialog
 * widgets for display and afterwards collects each panel's current value back into an
 * attribute/value list.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;

public class AttributesEditPanel {

  /**
   * Stores the caller's array reference as given; its order fixes the order of both the returned
   * widgets and the returned values.
   */
  private final AttributeEditPanel[] panels;

  public AttributesEditPanel(AttributeEditPanel[] panels) {
    Ensure.ensureArgumentNotNull(panels);
    Ensure.ensureArgumentArrayContentsNotNull(panels);
    this.panels = panels;
  }

  public ISmartDialogPanel[] getPanels() {
    return ArrayUtilities.transform(panels, ISmartDialogPanel.class,
        new ITransformer<AttributeEditPanel, ISmartDialogPanel>() {
          @Override
          public ISmartDialogPanel transform(AttributeEditPanel input) {
            return input.getSmartDialogPanel();
          }
        });
  }

  /**
   * Reads each panel's value at call time, so calling it after the user has worked with the
   * widgets yields the edited values. The i-th pair always belongs to the i-th panel.
   */
  public AttributeValuePairList getEditedAttributeValues() {
    AttributeValuePair[] values = new AttributeValuePair[panels.length];
    for (int i = 0; i < panels.length; i++) {
      values[i] = new AttributeValuePair(panels[i].getAttribute(), panels[i].getValue());
    }
    return new AttributeValuePairList(values);
  }

}
