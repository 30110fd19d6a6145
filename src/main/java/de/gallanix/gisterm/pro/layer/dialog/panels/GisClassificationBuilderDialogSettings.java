/*
 * Supplies the classification builder dialog's settings by passing interval settings, attribute
 * name and type to the shared base class. It adds help support that opens the "Classify" help
 * topic through ServiceUtilities and always reports help as available.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.cadenza.classification.pro.builder.AbstractClassificationBuilderDialogSettings;
import de.gallanix.cadenza.classification.pro.builder.options.IClassificationIntervalPanelSettings;

import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.services.ServiceUtilities;

import javax.swing.JComponent;

public class GisClassificationBuilderDialogSettings extends AbstractClassificationBuilderDialogSettings {
  
  /**
   * A protected constructor, so instances come only from subclasses or from code in this package.
   */
  protected GisClassificationBuilderDialogSettings(
    IClassificationIntervalPanelSettings intervalSettings, String classificationAttributeName,
    ClassificationType classificationType) {
    super(intervalSettings, classificationAttributeName, classificationType);
  }

  @Override
  public void showHelp(JComponent helpParent) {
    ServiceUtilities.showHelp("Classify", helpParent);
  }
  
  @Override
  public boolean isHelpAvailable() {
    return true;
  }
}
