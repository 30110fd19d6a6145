package net.gallanix.commons.swing.dialog.input;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.HighestPriorityMessageBuilder;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * Dialog page built from input panels: they are laid out one below the other, every change checks
 * the input again, and the most important of their messages is shown.
 */
public abstract class SmartDialogPage extends AbstractDialogPage
{
  private ISmartDialogPanel[] panels = new ISmartDialogPanel[0];

  public SmartDialogPage(IBasicMessage defaultMessage)
  {
    super(defaultMessage);
  }

  public SmartDialogPage(String defaultMessageText)
  {
    this(new BasicMessage(defaultMessageText));
  }

  /** Adds the panels of this page. */
  protected abstract void addPanels(ISmartDialogPanelsBuilder builder);

  /** Adds messages that concern several panels at once. */
  protected void addAdditionalMessages(HighestPriorityMessageBuilder builder)
  {
    // none by default
  }

  @Override
  public JComponent createContent()
  {
    return getContent();
  }

  /** Builds the panels of {@link #addPanels} and registers this page on them. */
  public JComponent getContent()
  {
    final SmartDialogPanelsBuilder builder = new SmartDialogPanelsBuilder();
    addPanels(builder);
    final SmartDialogPanelsBuilder.Result result = builder.createResult();
    panels = result.getPanels();
    for (final ISmartDialogPanel panel : panels)
    {
      panel.addChangeListener(getCheckInputValidListener());
      panel.addRequestFinishListener(() -> fireRequestFinish());
    }
    return result.getCompletePanel();
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    final HighestPriorityMessageBuilder builder = new HighestPriorityMessageBuilder(getDefaultMessage());
    for (final ISmartDialogPanel panel : panels)
    {
      builder.addMessage(panel.createOptionalCurrentMessage());
    }
    addAdditionalMessages(builder);
    return builder.getHighestPriorityMessage();
  }

  @Override
  public void requestFocus()
  {
    if (panels.length > 0)
    {
      panels[0].requestFocus();
    }
  }
}
