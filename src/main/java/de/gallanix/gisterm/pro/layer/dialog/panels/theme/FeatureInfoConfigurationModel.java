/*
 * Holds the image attribute name for feature info, together with a boolean model that tracks
 * whether a name is set, and fires a change event when the name changes.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.util.ObjectUtilities;

public class FeatureInfoConfigurationModel extends AbstractChangeableModel {
  /**
   * setImageAttributeName keeps this true exactly when a name is set, but callers can also change
   * it directly through getSelectedModel.
   */
  private final BooleanModel selectedModel = new BooleanModel();

  private String attributeName;

  public BooleanModel getSelectedModel() {
    return selectedModel;
  }

  /**
   * Returns the name of the image attribute.
   * @return the attribute name, or <code>null</code> if none is set
   */
  public String getImageAttributeName() {
    return attributeName;
  }

  public void setImageAttributeName(String imageAttributeName) {
    // When the names are equal, including both null, the method returns early, so no event fires
    // and the selection is left as it is.
    if (ObjectUtilities.equals(attributeName, imageAttributeName)) {
      return;
    }
    this.attributeName = imageAttributeName;
    selectedModel.setValue(attributeName != null);
    fireChangeEvent();
  }

  public void adjustTo(FeatureInfoConfiguration featureInfoConfiguration) {
    String imageAttributeURL = featureInfoConfiguration.getImageAttributeName();
    // The selection is set before the name so that it is correct even when the name is unchanged
    // and setImageAttributeName returns early.
    getSelectedModel().setValue(imageAttributeURL != null);
    setImageAttributeName(imageAttributeURL);
  }
}
