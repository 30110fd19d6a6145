package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import net.gallanix.commons.core.message.IMessage;

/**
 * Abstracts how an IMessage is shown; DialogMessenger shows it through Swing.
 */
public interface IMessenger {

  void show(IMessage message);
}
