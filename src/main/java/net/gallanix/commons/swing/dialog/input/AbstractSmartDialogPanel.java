package net.gallanix.commons.swing.dialog.input;

import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

/**
 * Base for dialog panels: keeps the request-finish listeners and can build a panel of its own.
 */
public abstract class AbstractSmartDialogPanel implements ISmartDialogPanel
{
  private final ListenerList<IRequestFinishListener> requestFinishListeners = new ListenerList<IRequestFinishListener>();

  @Override
  public void addRequestFinishListener(IRequestFinishListener listener)
  {
    requestFinishListeners.add(listener);
  }

  public void removeRequestFinishListener(IRequestFinishListener listener)
  {
    requestFinishListeners.remove(listener);
  }

  /** Asks the dialog holding this panel to finish. */
  protected void fireRequestFinish()
  {
    for (final IRequestFinishListener listener : requestFinishListeners.getListeners())
    {
      listener.requestFinish();
    }
  }

  /** A new panel holding only this component. */
  public JPanel createPanel()
  {
    final GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
    builder.add(this);
    return builder.createPanel();
  }
}
