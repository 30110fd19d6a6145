package de.gallanix.cadenza.pro.view.wizard.choice;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

/**
 * One way through a choice wizard: shown with icon and name, its pages come from a page manager.
 */
public class WizardChoice
{
  private final IFinishingWizardPageManager pageManager;
  private final Icon icon;
  private final String name;

  public WizardChoice(IFinishingWizardPageManager pageManager, Icon icon, String name)
  {
    this.pageManager = pageManager;
    this.icon = icon;
    this.name = name;
  }

  public IFinishingWizardPageManager getPageManager()
  {
    return pageManager;
  }

  public Icon getIcon()
  {
    return icon;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
