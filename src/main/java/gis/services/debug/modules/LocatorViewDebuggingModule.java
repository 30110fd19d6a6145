/*
 * Offers one action that clears every theme from the locator view of the current map view and
 * prints the remaining theme count to standard error. A new menu is built on each getDebugMenuItem
 * call.
 */
package gis.services.debug.modules;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class LocatorViewDebuggingModule extends AbstractDebuggingModule {

  public JMenuItem getDebugMenuItem() {
    JMenu menu = new JMenu("LocatorView");
    menu.add(createRemoveAllLayersAction());
    return menu;
  }

  private Action createRemoveAllLayersAction() {
    return new AbstractAction("Remove all layers") {
      public void actionPerformed(ActionEvent e) {
        getGisView().getLocatorView().getMapModel().getThemeModel().removeAllThemes();
        System.err.println(" => layercount: " + getGisView().getLocatorView().getMapModel().getThemeModel().getThemeCount());
      }
    };
  }

}
