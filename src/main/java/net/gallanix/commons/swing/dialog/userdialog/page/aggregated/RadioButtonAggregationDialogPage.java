/*
 * Combines several alternative pages into one: a column of radio buttons sets currentIndex, and a
 * card panel beneath shows that page's content. Message, finish check, ok, cancel, focus and
 * activation are forwarded to the current page only, while dispose goes to every page. Input
 * changes and finish requests from any page are passed on to this page's checkInputValid and
 * fireRequestFinish.
 */
package net.gallanix.commons.swing.dialog.userdialog.page.aggregated;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.page.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;
import net.gallanix.commons.swing.events.CheckInputValidListener;

/**
 * Lets the user choose one of several pages with radio buttons; the chosen page is shown below
 * them and gives the message and the result.
 */
public class RadioButtonAggregationDialogPage<M> extends AbstractDialogPage
{
  private final String title;
  /**
   * Copied in the constructor, so later changes to the caller's array do not change the choices.
   */
  private final IDialogPageWithModel<M>[] pages;
  /**
   * Starts at 0, so the first page is selected and shown until a button changes it.
   */
  private int currentIndex;

  public RadioButtonAggregationDialogPage(String title, String defaultMessageText, IDialogPageWithModel<M>[] pages)
  {
    super(defaultMessageText);
    Ensure.ensureArgumentNotNull(pages);
    Ensure.ensureArgumentTrue("at least one page", pages.length > 0); //$NON-NLS-1$
    this.title = title;
    this.pages = pages.clone();
    // Listeners are added to every page, not just the shown one, so a change on a page chosen
    // later still reaches this page; these events re-check input and pass on finish requests.
    for (final IDialogPageWithModel<M> page : this.pages)
    {
      page.getDialogPage().addInputValidChangeListener(() -> checkInputValid());
      page.getDialogPage().setInputValidListener(new CheckInputValidListener(() -> checkInputValid()));
      page.getDialogPage().addRequestFinishListener(() -> fireRequestFinish());
    }
  }

  public IDialogPageWithModel<M> getCurrentPage()
  {
    return pages[currentIndex];
  }

  private IDialogPage getCurrentDialogPage()
  {
    return getCurrentPage().getDialogPage();
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    final IBasicMessage message = getCurrentDialogPage().createCurrentMessage();
    return message == null ? getDefaultMessage() : message;
  }

  @Override
  public boolean canFinish()
  {
    return getCurrentDialogPage().canFinish();
  }

  @Override
  public JComponent createContent()
  {
    final CardLayout cards = new CardLayout();
    final JPanel cardPanel = new JPanel(cards);
    final JPanel buttonPanel = new JPanel(new GridLayout(0, 1));
    final ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < pages.length; i++)
    {
      final int index = i;
      // The card key is the page index as text, so showing card "2" displays the third page; the
      // same key is used again when a button is chosen.
      final String key = String.valueOf(i);
      cardPanel.add(pages[i].getDialogPage().createContent(), key);
      final JRadioButton button = new JRadioButton(pages[i].getLabel(), i == currentIndex);
      // The old page is deactivated before currentIndex moves, so the call reaches the page being
      // left; the new page is then activated and input is checked again, refreshing the message
      // and buttons.
      button.addActionListener(e -> {
        getCurrentDialogPage().pageDeactivated();
        currentIndex = index;
        cards.show(cardPanel, key);
        getCurrentDialogPage().pageActivated();
        checkInputValid();
      });
      group.add(button);
      buttonPanel.add(button);
    }
    cards.show(cardPanel, String.valueOf(currentIndex));
    final JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.add(buttonPanel, BorderLayout.NORTH);
    panel.add(cardPanel, BorderLayout.CENTER);
    return panel;
  }

  @Override
  public void requestFocus()
  {
    getCurrentDialogPage().requestFocus();
  }

  @Override
  public boolean performOk()
  {
    return getCurrentDialogPage().performOk();
  }

  @Override
  public boolean performCancel()
  {
    return getCurrentDialogPage().performCancel();
  }

  @Override
  public void pageActivated()
  {
    getCurrentDialogPage().pageActivated();
  }

  @Override
  public void pageDeactivated()
  {
    getCurrentDialogPage().pageDeactivated();
  }

  @Override
  public void dispose()
  {
    for (final IDialogPageWithModel<M> page : pages)
    {
      page.getDialogPage().dispose();
    }
  }
}
