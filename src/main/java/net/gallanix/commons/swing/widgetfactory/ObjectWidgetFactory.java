/*
 * Builds Swing choosers bound in both directions to an ObjectModel. User actions write the chosen
 * value into the model, and model change listeners move the selection back. Both widgets compare
 * values with ObjectUtilities.equals.
 */
package net.gallanix.commons.swing.widgetfactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * Creates widgets that choose the value of an object model, bound in both directions.
 */
public final class ObjectWidgetFactory
{
  private ObjectWidgetFactory()
  {
  }

  /** Radio button that is selected while the model holds the value and sets it when pressed. */
  public static <T> JRadioButton createRadioButton(final String label, final T value, final ObjectModel<T> model,
      final ButtonGroup buttonGroup)
  {
    // The initial selection mirrors the model at creation time.
    final JRadioButton button = new JRadioButton(label, ObjectUtilities.equals(value, model.getValue()));
    // The group deselects the other radio buttons when this one becomes selected.
    buttonGroup.add(button);
    button.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        // Only a button that ends up selected writes its value.
        if (button.isSelected())
        {
          model.setValue(value);
        }
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        // This listener only ever selects; turning this button off is left to the group when a
        // sibling gets selected.
        if (ObjectUtilities.equals(value, model.getValue()))
        {
          button.setSelected(true);
        }
      }
    });
    return button;
  }

  /** Combo box of the values showing and setting the model's value. */
  public static <T> JComboBox<T> createComboBox(final ObjectModel<T> model, final T[] values)
  {
    final JComboBox<T> comboBox = new JComboBox<T>(values);
    // The initial selection is made before the listener is added, so it does not write back into
    // the model.
    comboBox.setSelectedItem(model.getValue());
    comboBox.addActionListener(new ActionListener()
    {
      @SuppressWarnings("unchecked")
      @Override
      public void actionPerformed(final ActionEvent e)
      {
        // The cast is unchecked because getSelectedItem returns Object; the items come from the
        // values array.
        model.setValue((T) comboBox.getSelectedItem());
      }
    });
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        // setSelectedItem fires the action listener, which writes the value back; this comparison
        // stops that echo after one round.
        if (!ObjectUtilities.equals(comboBox.getSelectedItem(), model.getValue()))
        {
          comboBox.setSelectedItem(model.getValue());
        }
      }
    });
    return comboBox;
  }
}
