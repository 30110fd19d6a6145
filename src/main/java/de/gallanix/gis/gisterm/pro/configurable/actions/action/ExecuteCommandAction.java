/*
 * Swing action that runs one command string through IOUtilities.executeCommand each time it
 * executes. The command is checked non-null at construction and never changes. An IOException is
 * not rethrown; it is turned into a message shown to the user relative to the parent component.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.action;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.pro.configurable.actions.GisTermProConfigurableActionsMessages;
import de.gallanix.lib.io.IOUtilities;

import java.awt.Component;
import java.io.IOException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;

import org.eclipse.osgi.util.NLS;

public final class ExecuteCommandAction extends SmartAction {

  private final String command;

  public ExecuteCommandAction(IActionConfiguration actionConfiguration, String command) {
    super(actionConfiguration);
    Ensure.ensureArgumentNotNull(command);
    this.command = command;
  }

  @Override
  protected void execute(Component parent) {
    try {
      IOUtilities.executeCommand(command);
    }
    catch (IOException ex) {
      // NLS.bind puts the failing command into the localized text, and the exception is attached
      // so its details reach the message indicator along with that text.
      final Message message = new Message(
          NLS.bind(GisTermProConfigurableActionsMessages.ExecuteCommandAction_errorExecutionCommandMessage, command),
          ex);
      SwingMessageIndicator.showMessage(parent, message);
    }
  }
}
