package net.gallanix.commons.swing.action;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Action whose selected state follows a boolean model and is written back to it when toggled.
 */
public class SmartToggleAction extends SmartAction
{
  private final BooleanModel model;

  public SmartToggleAction(final BooleanModel model)
  {
    this(model, (String) null);
  }

  public SmartToggleAction(final BooleanModel model, final String name)
  {
    this(model, name, null);
  }

  public SmartToggleAction(final BooleanModel model, final String name, final Icon icon)
  {
    super(name, icon);
    this.model = model;
    putValue(SELECTED_KEY, Boolean.valueOf(model.getValue()));
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        putValue(SELECTED_KEY, Boolean.valueOf(SmartToggleAction.this.model.getValue()));
      }
    });
  }

  public BooleanModel getModel()
  {
    return model;
  }

  public boolean isSelected()
  {
    return model.getValue();
  }

  public void setSelected(final boolean selected)
  {
    model.setValue(selected);
  }

  @Override
  protected void execute(final Component parentComponent)
  {
    // Swing has already flipped SELECTED_KEY on the button; the model takes it over.
    model.setValue(Boolean.TRUE.equals(getValue(SELECTED_KEY)));
  }
}
