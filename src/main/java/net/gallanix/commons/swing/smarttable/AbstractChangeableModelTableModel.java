package net.gallanix.commons.swing.smarttable;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.model.IChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * Table model over a changeable model; every change of that model is told to the table as a
 * change of all data.
 */
public abstract class AbstractChangeableModelTableModel<M extends IChangeableModel> extends AbstractTableModel
{
  private final M model;

  public AbstractChangeableModelTableModel(final M model)
  {
    this.model = model;
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        GuiUtilities.invokeLaterIfNecessary(new Runnable()
        {
          @Override
          public void run()
          {
            fireTableDataChanged();
          }
        });
      }
    });
  }

  public M getModel()
  {
    return model;
  }
}
