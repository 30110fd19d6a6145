package net.gallanix.commons.core.model.listener;

/** Calls {@link IChangeListener#stateChanged()} on each listener it is executed on. */
public class ChangeListenerNotifyClosure implements IListenerClosure<IChangeListener>
{
  @Override
  public void execute(IChangeListener listener)
  {
    listener.stateChanged();
  }
}
