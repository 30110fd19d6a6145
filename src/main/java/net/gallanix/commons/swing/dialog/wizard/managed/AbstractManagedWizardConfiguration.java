/*
 * Delegates page order and the finishing work to a page manager that is created lazily on first
 * use and then kept. addPages only forces that creation, so the manager exists before the starting
 * page is requested; window title, cancel and help come from the base class.
 */
package net.gallanix.commons.swing.dialog.wizard.managed;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.AbstractWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

/**
 * Wizard whose pages, their order and the finishing work come from a page manager.
 */
public abstract class AbstractManagedWizardConfiguration extends AbstractWizardConfiguration
{
  private IFinishingWizardPageManager pageManager;

  protected abstract IFinishingWizardPageManager createPageManager();

  protected IFinishingWizardPageManager getPageManager()
  {
    if (pageManager == null)
    {
      pageManager = createPageManager();
    }
    return pageManager;
  }

  @Override
  public void addPages()
  {
    getPageManager();
  }

  @Override
  public IWizardPage getStartingPage()
  {
    return getPageManager().getStartPage();
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page)
  {
    return getPageManager().getNextPage(page);
  }

  @Override
  public IWizardPage getPreviousPage(IWizardPage page)
  {
    return getPageManager().getPreviousPage(page);
  }

  @Override
  public boolean performFinish(Component parentComponent)
  {
    // The manager's answer decides whether the dialog closes.
    return getPageManager().performFinish(parentComponent);
  }
}
