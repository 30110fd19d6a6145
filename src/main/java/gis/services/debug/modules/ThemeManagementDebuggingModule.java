/*
 * Offers a "Theme Management" debug menu with one action. The action wraps a newly created sketch
 * layer in a LayerTheme, adds it to the theme model of the selected GIS view, then moves it to
 * index 0. The menu is built once in the constructor.
 */
package gis.services.debug.modules;

import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class ThemeManagementDebuggingModule extends AbstractDebuggingModule {

  private JMenu menu;

  public ThemeManagementDebuggingModule() {
    buildMenu();
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    this.menu = new JMenu("Theme Management");
    menu.add(getAndAndMoveViaAPIAction());
  }

  private Action getAndAndMoveViaAPIAction() {
    return new SmartAction("Add and move theme via API") {
      @Override
      protected void execute(Component parentComponent) {
        LayerTheme theme = new LayerTheme(new SketchLayer());
        IThemeModel themeModel = getSelectedGisView().getMapModel().getThemeModel();
        // The theme is added before moveThemeTo is called, so the move operates on a theme already
        // held by the model.
        themeModel.addTheme(theme);
        themeModel.moveThemeTo(theme, 0);
      }
    };
  }
}
