/*
 * Dialog page that wraps one page configuration view, created by the factory in the constructor.
 * The view is wired to the page's check input listener. createCurrentMessage validates the edited
 * configuration and shows either an error or, when the input is valid, the default instruction.
 */
package de.gallanix.cadenza.report.pro.dialog.page;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.Quantity;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

/**
 * Dialog page for setting up the page of a report: format, orientation and margins.
 */
public class PageSetupDialogPage extends AbstractDialogPage
{
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage("Legen Sie Format und R\u00e4nder der Seite fest."); //$NON-NLS-1$

  private final IPageConfigurationView view;

  public PageSetupDialogPage(IPageConfigurationViewFactory viewFactory)
  {
    super(DEFAULT_MESSAGE);
    this.view = viewFactory.create();
    // Registered once at construction, so every edit in the view reaches the listener from
    // getCheckInputValidListener.
    view.addCheckInputValidListener(getCheckInputValidListener());
  }

  @Override
  public String getTitle()
  {
    return "Seiteneinstellungen"; //$NON-NLS-1$
  }

  @Override
  public JComponent createContent()
  {
    return view.getContent();
  }

  /** @return the configuration as edited */
  public PageConfiguration getConfiguration()
  {
    return view.getConfiguration();
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    IBasicMessage message = createMessage();
    // A null result from createMessage means valid input, which brings back the default
    // instruction.
    return message == null ? DEFAULT_MESSAGE : message;
  }

  /** @return an error for the current input, or null when it is valid */
  protected IBasicMessage createMessage()
  {
    PageConfiguration configuration;
    try
    {
      // When building the configuration fails with a runtime exception, this is reported as
      // missing page measures instead of being propagated.
      configuration = getConfiguration();
    }
    catch (RuntimeException e)
    {
      return new BasicMessage("Bitte geben Sie alle Seitenma\u00dfe an.", MessageType.ERROR); //$NON-NLS-1$
    }
    // A body width of zero or less is an error, as the message states, when the left and right
    // margins take up the whole page width or more.
    if (configuration.getBodySize().getWidth().compareTo(Quantity.cm(0.0)) <= 0)
    {
      return new BasicMessage("Die Summe aus linkem und rechtem Seitenrand \u00fcberschreitet die Seitenbreite.", //$NON-NLS-1$
          MessageType.ERROR);
    }
    return null;
  }
}
