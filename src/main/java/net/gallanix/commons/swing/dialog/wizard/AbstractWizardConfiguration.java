package net.gallanix.commons.swing.dialog.wizard;

import java.awt.Component;

/**
 * Wizard that can always finish and be cancelled, has no help and no own window title.
 */
public abstract class AbstractWizardConfiguration implements IWizardConfiguration
{
  @Override
  public String getWindowTitle()
  {
    final IWizardPage startingPage = getStartingPage();
    return startingPage == null ? null : startingPage.getTitle();
  }

  @Override
  public boolean canFinish()
  {
    return true;
  }

  /** Nothing to do by default: the pages have written their input into the wizard's model. */
  @Override
  public boolean performFinish(Component parentComponent)
  {
    return true;
  }

  @Override
  public boolean performCancel(Component parentComponent)
  {
    return true;
  }

  @Override
  public boolean isHelpAvailable()
  {
    return false;
  }

  @Override
  public boolean shallInitializePagesFromData()
  {
    return false;
  }
}
