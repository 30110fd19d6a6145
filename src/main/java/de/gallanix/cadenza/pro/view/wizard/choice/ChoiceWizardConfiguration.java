/*
 * Runs a two-stage wizard: a choice page lists the registered ways, and the selected way's page
 * manager then supplies the pages that follow and does the finishing work. Every navigation and
 * finish call looks up the current selection again, so picking another way redirects the wizard.
 * Choices must be added before addPages runs, because that call copies them into the page's list.
 */
package de.gallanix.cadenza.pro.view.wizard.choice;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.swing.dialog.wizard.AbstractWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

/**
 * Wizard whose first page lets the user choose one of several ways; the pages and the work of
 * the chosen way follow.
 */
public class ChoiceWizardConfiguration extends AbstractWizardConfiguration
{
  private final IChoiceWizardMessageTexts messageTexts;
  private final List<WizardChoice> choices = new ArrayList<WizardChoice>();
  private final ChoiceWizardPage choicePage;

  public ChoiceWizardConfiguration(IChoiceWizardMessageTexts messageTexts)
  {
    this.messageTexts = messageTexts;
    this.choicePage = new ChoiceWizardPage(messageTexts, this);
  }

  public void addChoice(WizardChoice choice)
  {
    choices.add(choice);
  }

  /**
   * Returns a copy, so callers cannot change the registered choices through it.
   */
  public List<WizardChoice> getChoices()
  {
    return new ArrayList<WizardChoice>(choices);
  }

  /** @return the chosen way, or null while none is chosen */
  public WizardChoice getSelectedChoice()
  {
    return choicePage.getSelectedChoice();
  }

  @Override
  public void addPages()
  {
    choicePage.setChoices(choices);
  }

  @Override
  public IWizardPage getStartingPage()
  {
    return choicePage;
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page)
  {
    IFinishingWizardPageManager manager = getSelectedPageManager();
    if (manager == null)
    {
      return null;
    }
    // Leaving the choice page enters the manager's first page; on any later page the manager
    // decides. With nothing selected there is no next page.
    return page == choicePage ? manager.getStartPage() : manager.getNextPage(page);
  }

  @Override
  public IWizardPage getPreviousPage(IWizardPage page)
  {
    IFinishingWizardPageManager manager = getSelectedPageManager();
    if (page == choicePage || manager == null)
    {
      return null;
    }
    IWizardPage previous = manager.getPreviousPage(page);
    // When the manager has no earlier page, the current page is that way's first page, so Back
    // returns to the choice page.
    return previous == null ? choicePage : previous;
  }

  @Override
  public String getWindowTitle()
  {
    return messageTexts.getWindowTitle();
  }

  @Override
  public boolean canFinish()
  {
    // Only a selection is checked here, not whether the chosen way's pages are complete.
    return getSelectedChoice() != null;
  }

  @Override
  public boolean performFinish(Component parentComponent)
  {
    IFinishingWizardPageManager manager = getSelectedPageManager();
    // With no choice selected, nothing is done and false is returned.
    return manager != null && manager.performFinish(parentComponent);
  }

  private IFinishingWizardPageManager getSelectedPageManager()
  {
    WizardChoice choice = getSelectedChoice();
    return choice == null ? null : choice.getPageManager();
  }
}
