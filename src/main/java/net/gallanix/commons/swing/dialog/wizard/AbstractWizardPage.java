/*
 * Base wizard page that builds its content once on demand, derives next and finish permission from
 * whether the current message is an error, and asks its wizard configuration for neighbouring
 * pages. The wizard may be given to the constructor or set later, and until it is set both
 * neighbours are null. Lifecycle, focus and help hooks do nothing unless overridden.
 */
package net.gallanix.commons.swing.dialog.wizard;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractMessagePage;
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;

/**
 * Wizard page that asks its wizard for its neighbours; subclasses give the content and the
 * current message.
 */
public abstract class AbstractWizardPage extends AbstractMessagePage implements IManagedWizardPage
{
  private final String description;
  private final String title;
  private IWizardConfiguration wizard;
  private JComponent content;

  protected AbstractWizardPage(String description, IBasicMessage defaultMessage)
  {
    // With only a description given, it also serves as the title.
    this(description, description, defaultMessage);
  }

  protected AbstractWizardPage(String description, String title, IBasicMessage defaultMessage)
  {
    this(description, title, defaultMessage, null);
  }

  protected AbstractWizardPage(String description, String title, IBasicMessage defaultMessage,
      IWizardConfiguration wizard)
  {
    super(defaultMessage);
    this.description = description;
    this.title = title;
    this.wizard = wizard;
  }

  protected abstract IBasicMessage createCurrentMessage();

  protected abstract JComponent createContent();

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  @Override
  public JComponent getContent()
  {
    // Content is created on the first call and cached, so every later call returns the same
    // component instance.
    if (content == null)
    {
      content = createContent();
    }
    return content;
  }

  @Override
  public IBasicMessage getMessage()
  {
    final IBasicMessage message = createCurrentMessage();
    // A null current message falls back to the default, which canFlipToNextPage and canFinish then
    // test for an error.
    return message == null ? getDefaultMessage() : message;
  }

  @Override
  public boolean canFlipToNextPage()
  {
    return !getMessage().isErrorMessage();
  }

  @Override
  public boolean canFinish()
  {
    return !getMessage().isErrorMessage();
  }

  @Override
  public boolean performOk()
  {
    // Accepts leaving the page without further work; an override can store input and return false
    // to keep the page.
    return true;
  }

  @Override
  public IWizardConfiguration getWizard()
  {
    return wizard;
  }

  @Override
  public void setWizard(IWizardConfiguration wizard)
  {
    this.wizard = wizard;
  }

  @Override
  public boolean isApplicable()
  {
    return true;
  }

  @Override
  public IWizardPage getNextPage()
  {
    // The wizard returns the basic page type, so the result is cast to IWizardPage.
    return wizard == null ? null : (IWizardPage) wizard.getNextPage(this);
  }

  @Override
  public IWizardPage getPreviousPage()
  {
    return wizard == null ? null : (IWizardPage) wizard.getPreviousPage(this);
  }

  @Override
  public void pageActivated()
  {
    // nothing to do by default
  }

  @Override
  public void pageDeactivated()
  {
    // nothing to do by default
  }

  @Override
  public void initializeFromData()
  {
    // nothing to fill by default
  }

  @Override
  public void requestFocus()
  {
    // no preferred component
  }

  @Override
  public boolean isHelpAvailable()
  {
    return false;
  }

  @Override
  public void performHelp()
  {
    // no help available
  }
}
