/*
 * Offers a "JdbcDebug" menu whose single action loads the P6Spy driver class by name. If the class
 * is not on the classpath, only a warning is logged. The menu is built once when the module is
 * constructed.
 */
package gis.services.debug.modules.jdbc;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.debug.modules.AbstractDebuggingModule;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class JdbcDebuggingModule extends AbstractDebuggingModule {

  private final JMenu menu = new JMenu("JdbcDebug");
  private final Logger logger = Logging.getLogger(JdbcDebuggingModule.class);

  public JdbcDebuggingModule() {
    createMenu();
  }

  /**
   * Class.forName also initializes the class, which is how JDBC drivers commonly register
   * themselves. Initialization happens at most once per class loader, so clicking again after
   * success adds nothing.
   */
  private void initP6() {
    try {
      Class.forName("com.p6spy.engine.spy.P6SpyDriver");
    }
    catch (ClassNotFoundException ignored) {
      logger.warn("P6Spy nicht gefunden.");
    }
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return this.menu;
  }

  private void createMenu() {
    this.menu.add(getStartEditJdbcDebuggingAction());
  }

  private Action getStartEditJdbcDebuggingAction() {
    return new AbstractAction("Start JDBC Debug") {
      @Override
      public void actionPerformed(ActionEvent e) {
        initP6();
      }
    };
  }
}
