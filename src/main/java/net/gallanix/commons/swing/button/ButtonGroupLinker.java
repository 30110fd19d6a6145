/*
 * Keeps a set of buttons and an object model in two-way sync. All buttons join one ButtonGroup, so
 * selecting one deselects the others and writes its value into the model; a model change runs
 * updateSelection, which selects the button holding the new value.
 */
package net.gallanix.commons.swing.button;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * Links buttons of one group to the values of an object model: selecting a button sets its value,
 * a changed value selects its button.
 */
public class ButtonGroupLinker<T>
{
  private final ObjectModel<T> model;
  private final ButtonGroup group = new ButtonGroup();
  private final Map<AbstractButton, T> values = new LinkedHashMap<AbstractButton, T>();

  public ButtonGroupLinker(final ObjectModel<T> model)
  {
    this.model = model;
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        updateSelection();
      }
    });
  }

  public void addButton(final AbstractButton button, final T value)
  {
    group.add(button);
    values.put(button, value);
    button.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(final ItemEvent e)
      {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
          // Deselection events are ignored, so a click sets the model once, from the newly
          // selected button only.
          model.setValue(value);
        }
      }
    });
    updateSelection();
  }

  private void updateSelection()
  {
    for (final Map.Entry<AbstractButton, T> entry : values.entrySet())
    {
      // Testing isSelected first stops a click-driven model change from re-selecting that button;
      // values compare null-safely, so null can have its own button.
      if (ObjectUtilities.equals(entry.getValue(), model.getValue()) && !entry.getKey().isSelected())
      {
        entry.getKey().setSelected(true);
      }
    }
  }
}
