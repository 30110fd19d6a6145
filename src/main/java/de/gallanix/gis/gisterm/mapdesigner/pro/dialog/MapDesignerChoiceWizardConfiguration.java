/*
 * Choice wizard configuration with an added cancel step: performCancel hands the owner component
 * to the map designer cancel performer and returns its answer.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardMessageTexts;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.managed.ICancelPerformer;

public class MapDesignerChoiceWizardConfiguration extends ChoiceWizardConfiguration {

  private final ICancelPerformer cancelPerformer;

  public MapDesignerChoiceWizardConfiguration(
      ChoiceWizardMessageTexts messageTexts,
      MapDesignerCancelPerformer cancelPerformer) {

    super(messageTexts);
    // Stored as the general interface, although the constructor accepts only the map designer
    // implementation.
    this.cancelPerformer = cancelPerformer;
  }

  public boolean performCancel(Component owner) {
    return cancelPerformer.performCancel(owner);
  }
}
