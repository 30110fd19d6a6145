/*
 * Shows a copied array of items in a multi-selection list and keeps the list selection in step
 * with an ObjectSelectionModel in both directions. List changes are written to the model once a
 * selection gesture ends, and model changes are shown in the list. The shared updating flag marks
 * a copy in progress so that the listener fired by that copy does not echo it back. External
 * change listeners are attached to the model, and the panel reports an error while the model is
 * empty.
 */
package de.gallanix.cadenza.pro.selection;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectSelectionModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.ui.IObjectUi;

/**
 * A list of items of which the user selects any number; the selection is kept in a model.
 */
public class MultipleObjectSelectionComponent<T> extends AbstractSmartDialogPanel
{
  /**
   * Kept in the list's order, so a list index maps straight to its item in both directions of the
   * copy.
   */
  private final T[] items;
  private final ObjectSelectionModel<T> selectionModel;
  private final JList<Object> list;
  /**
   * True while one side is being copied to the other; both listeners ignore events while it is
   * set.
   */
  private boolean updating;

  public MultipleObjectSelectionComponent(T[] items, ObjectSelectionModel<T> selectionModel, Class<T> type,
      final IObjectUi<T> objectUi)
  {
    this.items = items.clone();
    this.selectionModel = selectionModel;
    this.list = new JList<Object>(items);
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.setCellRenderer(new DefaultListCellRenderer()
    {
      @Override
      public Component getListCellRendererComponent(JList<?> jList, Object value, int index, boolean isSelected,
          boolean cellHasFocus)
      {
        super.getListCellRendererComponent(jList, value, index, isSelected, cellHasFocus);
        // The cast relies on every list entry being an instance of the given type.
        T item = type.cast(value);
        setText(objectUi.getLabel(item));
        setIcon(objectUi.getIcon(item));
        setToolTipText(objectUi.getToolTipText(item));
        return this;
      }
    });
    showModelSelection();
    list.addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(ListSelectionEvent e)
      {
        // Adjusting events fired during a mouse drag are skipped, so the model receives only the
        // finished selection.
        if (!updating && !e.getValueIsAdjusting())
        {
          takeListSelection();
        }
      }
    });
    selectionModel.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        if (!updating)
        {
          showModelSelection();
        }
      }
    });
  }

  private void showModelSelection()
  {
    updating = true;
    try
    {
      // Collects the index of each item the model marks as selected; items [a, b, c] with a and c
      // selected give indices [0, 2].
      List<Integer> selected = new ArrayList<Integer>();
      for (int i = 0; i < items.length; i++)
      {
        if (selectionModel.isSelected(items[i]))
        {
          selected.add(Integer.valueOf(i));
        }
      }
      int[] indices = new int[selected.size()];
      for (int i = 0; i < indices.length; i++)
      {
        indices[i] = selected.get(i).intValue();
      }
      // Setting the list selection fires the list listener, which the updating flag silences.
      list.setSelectedIndices(indices);
    }
    finally
    {
      updating = false;
    }
  }

  private void takeListSelection()
  {
    updating = true;
    try
    {
      List<T> selected = new ArrayList<T>();
      // getSelectedIndices returns ascending indices, so the model receives the values in list
      // order.
      for (int index : list.getSelectedIndices())
      {
        selected.add(items[index]);
      }
      selectionModel.setSelectedValues(selected);
    }
    finally
    {
      updating = false;
    }
  }

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    // Listeners go to the model, so they fire on every selection change, whether it comes from the
    // list or from other code.
    selectionModel.addChangeListener(listener);
  }

  /** @return an error while nothing is selected */
  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return selectionModel.isEmpty() ? new BasicMessage("Bitte w\u00e4hlen Sie mindestens einen Eintrag aus.", //$NON-NLS-1$
        MessageType.ERROR) : null;
  }

  @Override
  public void requestFocus()
  {
    list.requestFocusInWindow();
  }

  @Override
  public int getColumnCount()
  {
    return 1;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    JScrollPane scrollPane = new JScrollPane(list);
    scrollPane.setPreferredSize(new Dimension(300, 200));
    // The scroll pane spans every column of the grid and takes any surplus width and height.
    GridDialogLayoutData data = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount);
    data.setGrabExcessHorizontalSpace(true);
    data.setGrabExcessVerticalSpace(true);
    panel.add(scrollPane, data);
  }
}
