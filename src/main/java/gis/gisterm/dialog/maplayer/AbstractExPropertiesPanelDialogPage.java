/*
 * Base dialog page that answers most of the dialog page contract with fixed values: it can always
 * finish, is not limited by default, has no help, and has an empty description and message.
 * Listener registrations are ignored. Subclasses supply content, title, apply and the OK and
 * cancel work. performOk and performCancel run the subclass hook and then return true, so a page
 * never blocks closing.
 */
package gis.gisterm.dialog.maplayer;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.IRequestFinishListener;
import net.gallanix.commons.swing.events.ICheckInputValidListener;

public abstract class AbstractExPropertiesPanelDialogPage implements IMapPropertiesDialogPage {

  @Override
  public IBasicMessage getDefaultMessage() {
    return new BasicMessage(""); //$NON-NLS-1$
  }

  @Override
  public void addInputValidChangeListener(IChangeListener changeListener) {
    // ignore
  }

  @Override
  public boolean canFinish() {
    return true;
  }

  /**
   * Input validity is not tracked, so the current message is always the empty default message.
   */
  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean performCancel() {
    doPerformCancel();
    return true;
  }

  protected abstract void doPerformCancel();

  @Override
  public boolean performOk() {
    doPerformOk();
    return true;
  }

  protected abstract void doPerformOk();

  /**
   * Focus goes to whatever component createContent returns at the moment this is called.
   */
  @Override
  public void requestFocus() {
    createContent().requestFocus();
  }

  @Override
  public void setInputValidListener(ICheckInputValidListener inputValidListener) {
    // ignore
  }

  @Override
  public void updateInputValid() {
    // ignore
  }

  @Override
  public void addRequestFinishListener(IRequestFinishListener requestFinishListener) {
  // ignore
  }

  @Override
  public String getDescription() {
    return ""; //$NON-NLS-1$
  }

  @Override
  public void performHelp() {
  // ignore
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }

  @Override
  public void removeRequestFinishListener(IRequestFinishListener requestFinishListener) {
  // ignore
  }

  @Override
  public boolean isLimited() {
    return false;
  }

}
