/*
 * Runs a wizard in a modal dialog: show builds the window, displays the starting page and blocks
 * until the dialog is closed. showPage swaps the current page into the centre panel and wires each
 * page on its first visit, and updateState recomputes the header message and button enablement
 * after every change. Next and finish re-check that state before acting, and both cancel paths,
 * the button and the window close, go through performCancel. The closed flag stops further state
 * updates and finishes after close.
 */
package net.gallanix.commons.swing.dialog.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.dialog.core.DialogDefaults;
import net.gallanix.commons.swing.dialog.userdialog.DialogHeaderPanel;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * Modal dialog leading the user through the pages of a wizard with back, next, finish and cancel.
 * After {@link #show()} returned, {@link #isCanceled()} tells whether the wizard was finished.
 */
public class WizardDialog
{
  private final Component parentComponent;
  private final IWizardConfiguration wizard;
  private final DialogHeaderPanel header = new DialogHeaderPanel();
  private final JPanel pagePanel = new JPanel(new BorderLayout());
  /**
   * Pages already wired with the wizard and listeners; a page shown again is not initialized or
   * given listeners twice.
   */
  private final Set<IWizardPage> knownPages = new HashSet<IWizardPage>();
  private JDialog dialog;
  private IWizardPage currentPage;
  /**
   * Starts true so closing the window without finishing reports a cancel; only close(false) after
   * a successful finish sets it false.
   */
  private boolean canceled = true;
  private boolean closed;

  private final SmartAction helpAction = new SmartAction(BasicDialogResources.HELP_TEXT_SMART)
  {
    @Override
    protected void execute(Component parent)
    {
      currentPage.performHelp();
    }
  };

  private final SmartAction backAction = new SmartAction(BasicDialogResources.BACK_TEXT_SMART)
  {
    @Override
    protected void execute(Component parent)
    {
      // Back does not call performOk, so input on the page being left is neither checked nor
      // applied.
      final IBasicWizardPage previous = wizard.getPreviousPage(currentPage);
      if (previous != null)
      {
        showPage((IWizardPage) previous);
      }
    }
  };

  private final SmartAction nextAction = new SmartAction(BasicDialogResources.NEXT_TEXT_SMART)
  {
    @Override
    protected void execute(Component parent)
    {
      performNext();
    }
  };

  private final SmartAction finishAction = new SmartAction(BasicDialogResources.FINISH_TEXT_SMART)
  {
    @Override
    protected void execute(Component parent)
    {
      performFinish();
    }
  };

  public WizardDialog(Component parentComponent, IWizardConfiguration wizard)
  {
    Ensure.ensureArgumentNotNull(wizard);
    this.parentComponent = parentComponent;
    this.wizard = wizard;
  }

  /** True unless the wizard was finished. */
  public boolean isCanceled()
  {
    return canceled;
  }

  public IWizardConfiguration getWizard()
  {
    return wizard;
  }

  /** Shows the wizard from its starting page and returns when it is closed. */
  public void show()
  {
    // addPages runs first because getStartingPage asks the wizard for pages it creates there.
    wizard.addPages();
    final IWizardPage startingPage = wizard.getStartingPage();
    Ensure.ensureNotNull(startingPage);
    dialog = createDialog(startingPage);
    showPage(startingPage);
    dialog.pack();
    GuiUtilities.centerToParent(dialog);
    // The dialog is modal, so this call blocks until close hides it.
    dialog.setVisible(true);
  }

  private JDialog createDialog(IWizardPage startingPage)
  {
    final String title = wizard.getWindowTitle();
    final JDialog window = GuiUtilities.createDialog(parentComponent, title == null ? startingPage.getTitle() : title);
    window.setModal(true);
    // Closing from the window frame is routed through performCancel, so the wizard may refuse by
    // returning false.
    window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    DialogDefaults.getInstance().applyTo(window);
    window.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        performCancel();
      }
    });
    final ButtonPanelBuilder buttons = new ButtonPanelBuilder();
    if (wizard.isHelpAvailable())
    {
      buttons.add(helpAction);
    }
    buttons.add(backAction);
    // Next is the root pane's default button, so Enter moves forward when it is enabled.
    window.getRootPane().setDefaultButton(buttons.add(nextAction));
    buttons.add(finishAction);
    buttons.add(new SmartAction(BasicDialogResources.CANCEL_TEXT_SMART)
    {
      @Override
      protected void execute(Component parent)
      {
        performCancel();
      }
    });
    final JPanel buttonPanel = buttons.createPanel();
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
    pagePanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    pagePanel.setPreferredSize(new Dimension(560, 380));
    final JPanel contentPane = new JPanel(new BorderLayout());
    contentPane.add(header.getContent(), BorderLayout.NORTH);
    contentPane.add(pagePanel, BorderLayout.CENTER);
    contentPane.add(buttonPanel, BorderLayout.SOUTH);
    window.setContentPane(contentPane);
    return window;
  }

  private void showPage(IWizardPage page)
  {
    if (currentPage != null)
    {
      currentPage.pageDeactivated();
    }
    currentPage = page;
    // add returns true only on the first visit, so wizard assignment, data initialization and
    // listener wiring happen once per page.
    if (knownPages.add(page))
    {
      if (page.getWizard() == null)
      {
        page.setWizard(wizard);
      }
      if (wizard.shallInitializePagesFromData())
      {
        page.initializeFromData();
      }
      page.addInputValidChangeListener(() -> updateState());
      // A page asking to finish triggers finish when that is enabled, otherwise next; with both
      // disabled nothing happens.
      page.addRequestFinishListener(() -> {
        if (finishAction.isEnabled())
        {
          performFinish();
        }
        else if (nextAction.isEnabled())
        {
          performNext();
        }
      });
    }
    header.setTitle(page.getTitle());
    header.setDescription(page.getDescription());
    pagePanel.removeAll();
    pagePanel.add(page.getContent(), BorderLayout.CENTER);
    // Activated after the content is placed and before updateState, so the message and buttons
    // reflect any state the page sets up on activation.
    page.pageActivated();
    pagePanel.revalidate();
    pagePanel.repaint();
    updateState();
    page.requestFocus();
  }

  /** Shows the message of the current page and enables the buttons that apply. */
  private void updateState()
  {
    if (currentPage == null || closed)
    {
      return;
    }
    final IBasicMessage message = currentPage.getMessage();
    header.setMessage(message);
    // Any error message disables next and finish; back depends only on there being a previous
    // page.
    final boolean error = message != null && message.isErrorMessage();
    backAction.setEnabled(wizard.getPreviousPage(currentPage) != null);
    nextAction.setEnabled(!error && currentPage.canFlipToNextPage() && wizard.getNextPage(currentPage) != null);
    finishAction.setEnabled(!error && currentPage.canFinish() && wizard.canFinish());
    helpAction.setEnabled(currentPage.isHelpAvailable());
  }

  private void performNext()
  {
    // State is refreshed first because the action may be stale or the call may come from a page's
    // finish request; performOk returning false keeps the user on this page.
    updateState();
    if (!nextAction.isEnabled() || !currentPage.performOk())
    {
      return;
    }
    final IBasicWizardPage next = wizard.getNextPage(currentPage);
    if (next != null)
    {
      showPage((IWizardPage) next);
    }
  }

  private void performFinish()
  {
    updateState();
    if (closed || !finishAction.isEnabled() || !currentPage.performOk())
    {
      return;
    }
    // Pages hand their input to the wizard's data when they are left, so the page is left first.
    currentPage.pageDeactivated();
    // If the wizard refuses to finish, the page is activated again and the dialog stays open.
    if (wizard.performFinish(dialog))
    {
      close(false);
    }
    else
    {
      currentPage.pageActivated();
    }
  }

  private void performCancel()
  {
    if (!closed && wizard.performCancel(dialog))
    {
      close(true);
    }
  }

  private void close(boolean isCancelled)
  {
    closed = true;
    canceled = isCancelled;
    if (isCancelled)
    {
      // Only the cancel path deactivates here, since performFinish already deactivated the page
      // before closing.
      currentPage.pageDeactivated();
    }
    dialog.setVisible(false);
    dialog.dispose();
  }
}
