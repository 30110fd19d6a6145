/*
 * Labelled combo box that writes the chosen item into an object model and follows changes of that
 * model. Items come either once from a fixed configuration or from a list model; in the second
 * case they are replaced whenever the list changes. The private constructor sets up the widget and
 * the two-way binding, and the public constructors then fill in the items through setItems.
 * setItems sets an updating flag so that rebuilding the combo box model does not write a selection
 * back into the object model.
 */
package net.gallanix.commons.swing.dialog.input.combo;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import net.gallanix.commons.core.list.IListModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.AbstractLabeledSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.IObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

/**
 * Labelled combo box choosing one of the configured items into a model.
 */
public class ComboSelectionDialogPanel<T> extends AbstractLabeledSmartDialogPanel
{
  private final JComboBox<T> comboBox;

  private final ObjectModel<T> model;
  /**
   * True only while setItems replaces the items; the action listener checks it and then skips
   * writing to the model.
   */
  private boolean updating;

  public ComboSelectionDialogPanel(String label, ObjectModel<T> model,
      ISelectableItemsPanelConfiguration<T> configuration, IMessageProducingValidator validator)
  {
    // The configuration's items are read only once, here; later changes to what getItems returns
    // are not picked up.
    this(label, model, configuration.getObjectUi(), validator);
    setItems(Arrays.asList(configuration.getItems()));
  }

  /** The offered items follow the list model. */
  public ComboSelectionDialogPanel(String label, ObjectModel<T> model, final IListModel<T> items,
      IObjectUi<T> objectUi, IMessageProducingValidator validator)
  {
    this(label, model, objectUi, validator);
    setItems(items.getItemList());
    // Every list change rebuilds the whole combo model from the current item list.
    items.addChangeListener(() -> setItems(items.getItemList()));
  }

  private ComboSelectionDialogPanel(String label, final ObjectModel<T> model, IObjectUi<T> objectUi,
      IMessageProducingValidator validator)
  {
    super(label, model, validator);
    this.model = model;
    comboBox = new JComboBox<T>();
    comboBox.setRenderer(new ObjectUiListCellRenderer(objectUi));
    // Action events fire on a user's choice and on setSelectedItem. Outside setItems the selected
    // item, possibly null, is written to the model.
    comboBox.addActionListener(e -> {
      if (!updating)
      {
        model.setValue(getSelectedItem());
      }
    });
    // A model change sets the selection. A non-null value that is not among the items leaves the
    // selection of this non-editable box unchanged.
    model.addChangeListener(() -> comboBox.setSelectedItem(model.getValue()));
  }

  /** Offers the given items; the model's value stays selected if it is among them. */
  private void setItems(List<T> items)
  {
    // Setting a new model and then selecting the model's value may fire action events. With the
    // flag set those events are ignored, so replacing the items never changes the model. The
    // finally block clears the flag even if either call throws.
    updating = true;
    try
    {
      comboBox.setModel(new DefaultComboBoxModel<T>(new Vector<T>(items)));
      // Restores the model's value as the selection. If the value is not in the new list, the new
      // combo model keeps its own initial selection, which for a non-empty DefaultComboBoxModel
      // built from a Vector is the first item.
      comboBox.setSelectedItem(model.getValue());
    }
    finally
    {
      updating = false;
    }
  }

  @SuppressWarnings("unchecked")
  private T getSelectedItem()
  {
    return (T) comboBox.getSelectedItem();
  }

  @Override
  protected JComponent getWidget()
  {
    return comboBox;
  }
}
