/*
 * Holds the fixed texts of a choice wizard's first page; the shorter constructor fills in a
 * default message for when no entry is selected. All values are set once and never change.
 */
package de.gallanix.cadenza.pro.view.wizard.choice;

/**
 * Texts of the choice page of a choice wizard.
 */
public class ChoiceWizardMessageTexts implements IChoiceWizardMessageTexts
{
  /**
   * Used when the caller does not give its own no-selection message.
   */
  private static final String DEFAULT_NO_SELECTION_MESSAGE = "Bitte w\u00e4hlen Sie einen Eintrag aus der Liste aus."; //$NON-NLS-1$

  private final String title;
  private final String windowTitle;
  private final String description;
  private final String choiceLabel;
  private final String noSelectionMessage;

  public ChoiceWizardMessageTexts(String title, String windowTitle, String description, String choiceLabel)
  {
    this(title, windowTitle, description, choiceLabel, DEFAULT_NO_SELECTION_MESSAGE);
  }

  public ChoiceWizardMessageTexts(String title, String windowTitle, String description, String choiceLabel,
      String noSelectionMessage)
  {
    this.title = title;
    this.windowTitle = windowTitle;
    this.description = description;
    this.choiceLabel = choiceLabel;
    this.noSelectionMessage = noSelectionMessage;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public String getWindowTitle()
  {
    return windowTitle;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  @Override
  public String getChoiceLabel()
  {
    return choiceLabel;
  }

  @Override
  public String getNoSelectionMessage()
  {
    return noSelectionMessage;
  }
}
