/*
 * Fills a JList with the configured items in array order and renders them with the configured
 * object UI. Each selection change copies the list's first selected value into the model and
 * rechecks the page; the page message is an error while nothing is selected. A double click
 * finishes only when an item is selected. getSelectedItems reads the list itself, so with multiple
 * selection it returns every selected item while the model holds only the first.
 */
package net.gallanix.commons.swing.dialog.input.select;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

/**
 * Page with a list of the configured items; the (first) selected item is kept in a model, and a
 * double click finishes the dialog.
 */
public class SmartOneOutOfManyDialogPage<T> extends AbstractDialogPage
{
  private final ISomeOutOfManyDialogConfiguration<T> configuration;
  private final ObjectModel<T> selectedItemModel;
  private final JList<T> list;

  public SmartOneOutOfManyDialogPage(ISomeOutOfManyDialogConfiguration<T> configuration,
      final ObjectModel<T> selectedItemModel)
  {
    super(new BasicMessage(configuration.getDefaultMessageText()));
    Ensure.ensureArgumentNotNull(selectedItemModel);
    this.configuration = configuration;
    this.selectedItemModel = selectedItemModel;
    final DefaultListModel<T> listModel = new DefaultListModel<T>();
    for (final T item : configuration.getItems())
    {
      listModel.addElement(item);
    }
    list = new JList<T>(listModel);
    list.setSelectionMode(configuration.getListSelectionMode().getSwingMode());
    list.setCellRenderer(new ObjectUiListCellRenderer(configuration.getObjectUi()));
    // Preselects the model's value and scrolls to it before the listener is added, so this initial
    // selection neither writes back to the model nor triggers a check.
    list.setSelectedValue(selectedItemModel.getValue(), true);
    list.addListSelectionListener(e -> {
      // getSelectedValue gives the item at the lowest selected index, or null when the selection
      // is cleared.
      selectedItemModel.setValue(list.getSelectedValue());
      checkInputValid();
    });
    list.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // locationToIndex is -1 only for an empty list, so the selection test is what keeps a
        // double click with nothing selected from finishing.
        if (e.getClickCount() == 2 && list.locationToIndex(e.getPoint()) >= 0 && list.getSelectedValue() != null)
        {
          fireRequestFinish();
        }
      }
    });
  }

  @Override
  public String getTitle()
  {
    return configuration.getTitle();
  }

  @Override
  public String getDescription()
  {
    return configuration.getDescription();
  }

  @Override
  public IBasicMessage createCurrentMessage()
  {
    if (list.isSelectionEmpty())
    {
      return new BasicMessage(configuration.getNoItemSelectedErrorMessageText(), MessageType.ERROR);
    }
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent()
  {
    final JPanel panel = new JPanel(new BorderLayout(4, 4));
    panel.add(new JLabel(configuration.getLabel()), BorderLayout.NORTH);
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    return panel;
  }

  @Override
  public void requestFocus()
  {
    list.requestFocus();
  }

  public T getSelectedItem()
  {
    return selectedItemModel.getValue();
  }

  public List<T> getSelectedItems()
  {
    return list.getSelectedValuesList();
  }
}
