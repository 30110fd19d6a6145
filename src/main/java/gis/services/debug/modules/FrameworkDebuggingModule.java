/*
 * Builds a fixed "Framework" submenu whose four entries each pop up a sample message through the
 * shared message indicator: an error, an error carrying an exception, an information message and a
 * warning. The menu is created once in the constructor, and the same instance is returned on every
 * getDebugMenuItem call. Each action receives its parent component from SmartAction and uses it to
 * place the dialog.
 */
package gis.services.debug.modules;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;

public class FrameworkDebuggingModule extends AbstractDebuggingModule {

  private JMenu menu;

  public FrameworkDebuggingModule() {
    buildMenu();
  }

  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    menu = new JMenu("Framework");
    // Entries appear in this order, which differs from the order of the factory methods below.
    menu.add(getShowErrorMessageAction());
    menu.add(getShowDetailedErrorMessageAction());
    menu.add(getShowInfoMessageAction());
    menu.add(getShowWarningMessageAction());
  }

  private Action getShowErrorMessageAction() {
    return new SmartAction("Show Error Message") {
      @Override
      protected void execute(Component parentComponent) {
        SwingMessageIndicator.showMessage(parentComponent, new Message("Message text.", MessageType.ERROR));
      }
    };
  }

  private Action getShowDetailedErrorMessageAction() {
    return new SmartAction("Show Detailed Error Message") {
      @Override
      protected void execute(Component parentComponent) {
        // Passing a fresh exception instead of a MessageType exercises the exception-carrying form
        // of the message.
        SwingMessageIndicator.showMessage(parentComponent, new Message("Message text.", new RuntimeException()));
      }
    };
  }

  private Action getShowWarningMessageAction() {
    return new SmartAction("Show Warning Message") {
      @Override
      protected void execute(Component parentComponent) {
        SwingMessageIndicator.showMessage(parentComponent, new Message("Message text.", MessageType.WARNING));
      }
    };
  }

  private Action getShowInfoMessageAction() {
    return new SmartAction("Show Info Message") {
      @Override
      protected void execute(Component parentComponent) {
        SwingMessageIndicator.showMessage(parentComponent, new Message("Message text.", MessageType.INFORMATION));
      }
    };
  }

}
