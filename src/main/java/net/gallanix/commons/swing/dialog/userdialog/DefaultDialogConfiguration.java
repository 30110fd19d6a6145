/*
 * Lets callers get the page back typed as P instead of IDialogPage.
 */
package net.gallanix.commons.swing.dialog.userdialog;

import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;
import net.gallanix.commons.swing.dialog.userdialog.buttons.IDialogButtonConfiguration;

/**
 * Dialog configuration that knows the type of its page.
 */
public class DefaultDialogConfiguration<P extends IDialogPage> extends AbstractDialogConfiguration
{
  public DefaultDialogConfiguration(P dialogPage)
  {
    this(dialogPage, DialogButtonConfigurationFactory.createBoth());
  }

  public DefaultDialogConfiguration(P dialogPage, IDialogButtonConfiguration buttonConfiguration)
  {
    super(dialogPage, buttonConfiguration);
  }

  @SuppressWarnings("unchecked")
  @Override
  public P getDialogPage()
  {
    // The cast holds because the constructors accept only a P as the page.
    return (P) super.getDialogPage();
  }
}
