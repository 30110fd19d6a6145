package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import gis.gisterm.map.IGisView;
import gis.gisterm.view.GisTermView;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;

/**
 * Base for persistence actions. Every information message carries the title from
 * getMessageTitle().
 */
public abstract class AbstractPersistenceAction extends SmartAction {
  
  public AbstractPersistenceAction(String name, Icon icon) {
    super(name, icon);
  }
  
  protected final void showInformationMessage(Component parentComponent, String text) {
    showMessage(parentComponent, new Message(getMessageTitle(), text, MessageType.INFORMATION));
  }

  protected final void showMessage(final Component parentComponent, final IMessage message) {
    SwingMessageIndicator.showMessage(parentComponent, message);
  }

  protected abstract String getMessageTitle();

  /**
   * Can be null when no map view is open, so callers check the result.
   */
  protected final IGisView getSelectedGisView() {
    return GisTermView.getInstance().getGisViewContainer().getGisView();
  }
}
