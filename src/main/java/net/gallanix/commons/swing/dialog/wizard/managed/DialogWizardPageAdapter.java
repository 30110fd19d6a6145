/*
 * Wraps a dialog page as a wizard page: title, description, message, content, ok, activation,
 * focus and help all forward to the dialog page. The constructor subscribes to the dialog page, so
 * its input changes and finish requests are passed on through this page's checkInputValid and
 * fireRequestFinish.
 */
package net.gallanix.commons.swing.dialog.wizard.managed;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.events.CheckInputValidListener;

/**
 * Shows a dialog page as a wizard page.
 */
public class DialogWizardPageAdapter extends AbstractWizardPage
{
  private final IDialogPage dialogPage;

  public DialogWizardPageAdapter(IDialogPage dialogPage, IWizardConfiguration wizard)
  {
    // Title, description and default message are read once here for the base class; getTitle and
    // getDescription read them again from the dialog page on each call.
    super(dialogPage.getDescription(), dialogPage.getTitle(), dialogPage.getDefaultMessage(), wizard);
    Ensure.ensureArgumentNotNull(dialogPage);
    this.dialogPage = dialogPage;
    dialogPage.addInputValidChangeListener(() -> checkInputValid());
    dialogPage.setInputValidListener(new CheckInputValidListener(() -> checkInputValid()));
    dialogPage.addRequestFinishListener(() -> fireRequestFinish());
  }

  public IDialogPage getDialogPage()
  {
    return dialogPage;
  }

  @Override
  public String getTitle()
  {
    return dialogPage.getTitle();
  }

  @Override
  public String getDescription()
  {
    return dialogPage.getDescription();
  }

  @Override
  protected IBasicMessage createCurrentMessage()
  {
    return dialogPage.createCurrentMessage();
  }

  @Override
  protected JComponent createContent()
  {
    return dialogPage.createContent();
  }

  @Override
  public boolean canFinish()
  {
    // Finishing needs both the dialog page's own consent and no error in the current message;
    // canFlipToNextPage keeps the base rule of no error only.
    return dialogPage.canFinish() && !getMessage().isErrorMessage();
  }

  @Override
  public boolean performOk()
  {
    return dialogPage.performOk();
  }

  @Override
  public void pageActivated()
  {
    dialogPage.pageActivated();
  }

  @Override
  public void pageDeactivated()
  {
    dialogPage.pageDeactivated();
  }

  @Override
  public void requestFocus()
  {
    dialogPage.requestFocus();
  }

  @Override
  public boolean isHelpAvailable()
  {
    return dialogPage.isHelpAvailable();
  }

  @Override
  public void performHelp()
  {
    dialogPage.performHelp();
  }
}
