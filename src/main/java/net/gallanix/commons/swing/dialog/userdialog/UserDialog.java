/*
 * Builds and runs a dialog around one IDialogPage, shaped by an IDialogConfiguration. createDialog
 * wires the page's validity changes to updateState and its finish requests to performOk. It routes
 * okay, cancel, Escape and the window's close box to performOk or performCancel. Each of these
 * asks the page first, then the configuration, and close ends the dialog only if both agree.
 * updateState copies the page's current message into the header and enables okay only for
 * finishable input without an error. The window is built lazily; once closed, further okay, cancel
 * and visibility calls are ignored.
 */
package net.gallanix.commons.swing.dialog.userdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.dialog.core.DialogDefaults;
import net.gallanix.commons.swing.dialog.userdialog.buttons.IDialogButtonConfiguration;
import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;
import net.gallanix.commons.swing.util.RelativePosition;

/**
 * Dialog showing one page. {@link #show()} blocks for a modal dialog; afterwards
 * {@link #isCanceled()} tells whether the user confirmed or cancelled.
 */
public class UserDialog
{
  private final Component parentComponent;
  private final IDialogConfiguration configuration;
  private final RelativePosition position;
  private final DialogHeaderPanel header = new DialogHeaderPanel();
  private JDialog dialog;
  private SmartAction okAction;
  /**
   * Starts true so any ending other than an accepted okay counts as cancelled.
   */
  private boolean canceled = true;
  /**
   * Set once by close; it stops a second close, for example when Escape follows okay.
   */
  private boolean closed;

  public UserDialog(Component parentComponent, IDialogPage dialogPage)
  {
    this(parentComponent, new DefaultDialogConfiguration<IDialogPage>(dialogPage));
  }

  public UserDialog(Component parentComponent, IDialogConfiguration configuration)
  {
    this(parentComponent, configuration, RelativePosition.CENTER);
  }

  public UserDialog(Component parentComponent, IDialogConfiguration configuration, RelativePosition position)
  {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(position);
    this.parentComponent = parentComponent;
    this.configuration = configuration;
    this.position = position;
  }

  public IDialogPage getDialogPage()
  {
    return configuration.getDialogPage();
  }

  public IDialogConfiguration getConfiguration()
  {
    return configuration;
  }

  /** True unless the user confirmed the dialog. */
  public boolean isCanceled()
  {
    return canceled;
  }

  /** The window of this dialog, built on first use. */
  public JDialog getDialog()
  {
    if (dialog == null)
    {
      dialog = createDialog();
    }
    return dialog;
  }

  /** Shows the dialog; a modal one returns when it is closed. */
  public void show()
  {
    final JDialog window = getDialog();
    // The page is activated and its message set before pack, so the layout includes the header
    // message.
    getDialogPage().pageActivated();
    updateState();
    window.pack();
    if (position == RelativePosition.CENTER)
    {
      GuiUtilities.centerToParent(window);
    }
    else
    {
      GuiUtilities.placeRelativeToOwner(window, position);
    }
    window.setVisible(true);
  }

  /** Showing a dialog whose window is not built yet builds and shows it as show does. */
  public void setVisible(boolean visible)
  {
    if (visible && dialog == null)
    {
      show();
    }
    else if (dialog != null && !closed)
    {
      // After close the disposed window is not shown again.
      dialog.setVisible(visible);
    }
  }

  private JDialog createDialog()
  {
    final IDialogPage page = getDialogPage();
    final JDialog window = GuiUtilities.createDialog(parentComponent, page.getTitle());
    window.setModal(configuration.isModal());
    // Closing the frame must go through performCancel, which the page or the configuration may
    // refuse.
    window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    DialogDefaults.getInstance().applyTo(window);
    // The configuration finishes or cancels through the same checks as the buttons.
    configuration.setDialogContainer(new IDialogContainer()
    {
      @Override
      public void requestFinish()
      {
        performOk();
      }

      @Override
      public void requestCancel()
      {
        performCancel();
      }
    });
    // Both validity channels of the page lead to updateState, and a finish request from the page
    // acts like pressing okay.
    page.addInputValidChangeListener(() -> updateState());
    page.setInputValidListener(new CheckInputValidListener(() -> updateState()));
    page.addRequestFinishListener(() -> performOk());

    final JPanel contentPane = new JPanel(new BorderLayout());
    if (configuration.isHeaderPanelVisible())
    {
      header.setTitle(page.getTitle());
      header.setDescription(page.getDescription());
      contentPane.add(header.getContent(), BorderLayout.NORTH);
    }
    final JComponent content = page.createContent();
    // The 8-pixel empty border goes outside whatever border the content already has.
    content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8),
        content.getBorder()));
    contentPane.add(content, BorderLayout.CENTER);
    contentPane.add(createButtonPanel(page, window), BorderLayout.SOUTH);
    window.setContentPane(contentPane);

    window.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowOpened(WindowEvent e)
      {
        // Focus goes to the page's chosen component only once the window is open.
        getDialogPage().requestFocus();
      }

      @Override
      public void windowClosing(WindowEvent e)
      {
        performCancel();
      }
    });
    // Escape anywhere in the focused window cancels, subject to the same checks as the cancel
    // button.
    contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        "cancel"); //$NON-NLS-1$
    contentPane.getActionMap().put("cancel", new AbstractAction() //$NON-NLS-1$
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        performCancel();
      }
    });
    return window;
  }

  private JPanel createButtonPanel(final IDialogPage page, JDialog window)
  {
    final IDialogButtonConfiguration buttons = configuration.getButtonConfiguration();
    final ButtonPanelBuilder builder = new ButtonPanelBuilder();
    if (page.isHelpAvailable())
    {
      builder.add(new SmartAction(BasicDialogResources.HELP_TEXT_SMART)
      {
        @Override
        protected void execute(Component parent)
        {
          page.performHelp();
        }
      });
    }
    for (final JComponent button : configuration.createAdditionalButtons())
    {
      builder.add(button);
    }
    // okAction is created even without an okay button, because updateState and performOk use its
    // enabled state for finish requests too.
    okAction = new SmartAction(buttons.getOkayButtonText())
    {
      @Override
      protected void execute(Component parent)
      {
        performOk();
      }
    };
    if (buttons.isOkayButtonAvailable())
    {
      final JButton okButton = builder.add(okAction);
      // Enter in the dialog presses okay.
      window.getRootPane().setDefaultButton(okButton);
    }
    if (buttons.isCancelButtonAvailable())
    {
      builder.add(new SmartAction(buttons.getCancelButtonText())
      {
        @Override
        protected void execute(Component parent)
        {
          performCancel();
        }
      });
    }
    final JPanel panel = builder.createPanel();
    panel.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
    return panel;
  }

  /** Shows the page's current message and enables okay only for valid input. */
  private void updateState()
  {
    final IDialogPage page = getDialogPage();
    // Without a current message the page's default message shows; with neither, okay depends only
    // on canFinish. With canFinish true and an error message, okay is disabled.
    IBasicMessage message = page.createCurrentMessage();
    if (message == null)
    {
      message = page.getDefaultMessage();
    }
    header.setMessage(message);
    if (okAction != null)
    {
      okAction.setEnabled(page.canFinish() && (message == null || !message.isErrorMessage()));
    }
  }

  private void performOk()
  {
    // Validity is checked afresh, since a finish request or Enter may come before a change event
    // has updated the button.
    updateState();
    if (closed || !okAction.isEnabled())
    {
      return;
    }
    // The page is asked first, and the configuration runs only if the page agreed; the
    // configuration gets the dialog as parent.
    if (getDialogPage().performOk() && configuration.performOk(dialog))
    {
      close(false);
    }
  }

  private void performCancel()
  {
    if (closed)
    {
      return;
    }
    if (getDialogPage().performCancel() && configuration.performCancel(dialog))
    {
      close(true);
    }
  }

  private void close(boolean isCancelled)
  {
    // closed is set first, so calls made while the window is disposed return at once.
    closed = true;
    canceled = isCancelled;
    dialog.setVisible(false);
    dialog.dispose();
    getDialogPage().pageDeactivated();
    getDialogPage().dispose();
    // The configuration hears last, after the page has been disposed.
    configuration.performAfterDispose(isCancelled);
  }
}
