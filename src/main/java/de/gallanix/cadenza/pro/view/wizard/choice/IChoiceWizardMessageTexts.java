package de.gallanix.cadenza.pro.view.wizard.choice;

/**
 * Texts of the choice page of a choice wizard.
 */
public interface IChoiceWizardMessageTexts
{
  String getTitle();

  String getWindowTitle();

  String getDescription();

  /** @return the label of the list of choices */
  String getChoiceLabel();

  /** @return the message shown while no choice is selected */
  String getNoSelectionMessage();
}
