/*
 * Shows the wizard's ways in a single-selection list, each drawn with its icon and name. The page
 * reports an error while nothing is selected. The configuration fills the list through setChoices
 * and reads the user's pick through getSelectedChoice. Finishing is never offered from this page.
 */
package de.gallanix.cadenza.pro.view.wizard.choice;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

/**
 * The first page of a choice wizard: a list of the ways to choose from. A single way is chosen at
 * once.
 */
class ChoiceWizardPage extends AbstractWizardPage
{
  private final IChoiceWizardMessageTexts messageTexts;
  private final DefaultListModel<WizardChoice> listModel = new DefaultListModel<WizardChoice>();
  private final JList<WizardChoice> list = new JList<WizardChoice>(listModel);

  ChoiceWizardPage(IChoiceWizardMessageTexts messageTexts, IWizardConfiguration wizard)
  {
    // The description serves as the page's text and as its default message.
    super(messageTexts.getDescription(), messageTexts.getTitle(), new BasicMessage(messageTexts.getDescription()),
        wizard);
    this.messageTexts = messageTexts;
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setCellRenderer(new DefaultListCellRenderer()
    {
      @Override
      public Component getListCellRendererComponent(JList<?> jList, Object value, int index, boolean isSelected,
          boolean cellHasFocus)
      {
        JLabel label = (JLabel) super.getListCellRendererComponent(jList, value, index, isSelected, cellHasFocus);
        // The cast holds because the model only ever receives WizardChoice objects through
        // setChoices.
        WizardChoice choice = (WizardChoice) value;
        label.setText(choice.getName());
        label.setIcon(choice.getIcon());
        return label;
      }
    });
    list.addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(ListSelectionEvent e)
      {
        // Checks the input again on every selection change, so the no-selection error comes and
        // goes as the user picks.
        checkInputValid();
      }
    });
  }

  void setChoices(List<WizardChoice> choices)
  {
    // Clearing first keeps entries from an earlier call out of the list.
    listModel.clear();
    for (WizardChoice choice : choices)
    {
      listModel.addElement(choice);
    }
    // A single way is selected at once, so the user can go on without clicking; with none or
    // several, nothing is selected and the error shows.
    if (choices.size() == 1)
    {
      list.setSelectedIndex(0);
    }
  }

  WizardChoice getSelectedChoice()
  {
    return list.getSelectedValue();
  }

  @Override
  protected IBasicMessage createCurrentMessage()
  {
    if (getSelectedChoice() == null)
    {
      return new BasicMessage(messageTexts.getNoSelectionMessage(), MessageType.ERROR);
    }
    // Once a choice is selected, the page has no message of its own.
    return null;
  }

  @Override
  public boolean canFinish()
  {
    // This page only leads to the chosen way's pages; finishing has to happen after it.
    return false;
  }

  @Override
  protected JComponent createContent()
  {
    // The label sits above the list with a 4 pixel gap, and the scrolled list fills the rest of
    // the page.
    JPanel panel = new JPanel(new BorderLayout(0, 4));
    panel.add(new JLabel(messageTexts.getChoiceLabel()), BorderLayout.NORTH);
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    return panel;
  }

  @Override
  public void requestFocus()
  {
    list.requestFocusInWindow();
  }
}
