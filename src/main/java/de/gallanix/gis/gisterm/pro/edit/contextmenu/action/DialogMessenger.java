/*
 * Implements IMessenger by passing each message to SwingMessageIndicator together with the
 * component given at construction.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;

import net.gallanix.commons.core.message.IMessage;

public class DialogMessenger implements IMessenger {

  private final Component parentComponent;

  public DialogMessenger(Component parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public void show(IMessage message) {
    SwingMessageIndicator.showMessage(parentComponent, message);
  }
}
