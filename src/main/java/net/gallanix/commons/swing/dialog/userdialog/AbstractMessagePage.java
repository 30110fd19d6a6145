package net.gallanix.commons.swing.dialog.userdialog;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.swing.dialog.input.IRequestFinishListener;
import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.events.ICheckInputValidListener;

/**
 * Common part of dialog and wizard pages: the default message, the notification that the input
 * must be checked again, and the request to finish the dialog.
 */
public abstract class AbstractMessagePage
{
  private final IBasicMessage defaultMessage;
  private final ListenerList<IChangeListener> inputValidChangeListeners = new ListenerList<IChangeListener>();
  private final ListenerList<IRequestFinishListener> requestFinishListeners = new ListenerList<IRequestFinishListener>();
  private ICheckInputValidListener inputValidListener;
  private CheckInputValidListener checkInputValidListener;

  protected AbstractMessagePage(IBasicMessage defaultMessage)
  {
    this.defaultMessage = defaultMessage;
  }

  public IBasicMessage getDefaultMessage()
  {
    return defaultMessage;
  }

  /** Registers the dialog's listener, told whenever the input must be checked again. */
  public void setInputValidListener(ICheckInputValidListener inputValidListener)
  {
    this.inputValidListener = inputValidListener;
  }

  public void addInputValidChangeListener(IChangeListener listener)
  {
    inputValidChangeListeners.add(listener);
  }

  public void removeInputValidChangeListener(IChangeListener listener)
  {
    inputValidChangeListeners.remove(listener);
  }

  /** Tells the dialog to check the input again, e.g. after the user changed a value. */
  public void checkInputValid()
  {
    for (final IChangeListener listener : inputValidChangeListeners.getListeners())
    {
      listener.stateChanged();
    }
    if (inputValidListener != null)
    {
      inputValidListener.checkInputValid();
    }
  }

  public void updateInputValid()
  {
    checkInputValid();
  }

  /** A listener for widgets and models that calls {@link #checkInputValid()} on every change. */
  public CheckInputValidListener getCheckInputValidListener()
  {
    if (checkInputValidListener == null)
    {
      checkInputValidListener = new CheckInputValidListener(() -> checkInputValid());
    }
    return checkInputValidListener;
  }

  public void addRequestFinishListener(IRequestFinishListener listener)
  {
    requestFinishListeners.add(listener);
  }

  public void removeRequestFinishListener(IRequestFinishListener listener)
  {
    requestFinishListeners.remove(listener);
  }

  /** Asks the dialog to finish as if the user had pressed its okay button. */
  protected void fireRequestFinish()
  {
    for (final IRequestFinishListener listener : requestFinishListeners.getListeners())
    {
      listener.requestFinish();
    }
  }

  public void requestFinish()
  {
    fireRequestFinish();
  }
}
