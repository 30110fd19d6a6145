/*
 * Menu action that opens the properties dialog for the single selected theme of the application's
 * GIS view. It listens to theme selection changes and is enabled only while exactly one theme is
 * selected. That rule is what makes execute take element zero of the selection.
 */
package de.gallanix.gis.gisterm.pro.actions.map;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.pro.map.theme.ThemePropertiesDialogFactory;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.map.IGisView;
import gis.gisterm.view.GisTermView;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class EditCurrentThemePropertiesAction extends SmartAction {

  private final IGisViewContainer gisViewContainer;

  public EditCurrentThemePropertiesAction(String name) {
    super(name, BasicActionIconResources.PROPERTIES_ICON);
    // Binds at construction to the container of the singleton view, so the action follows only
    // that view's selection.
    this.gisViewContainer = GisTermView.getInstance().getGisViewContainer();
    this.gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {
      @Override
      public void themesSelected(ITheme[] selectedThemes) {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  private void updateEnabled() {
    setEnabled(gisViewContainer.getSelectedThemes().length == 1);
  }

  @Override
  protected void execute(Component parentComponent) {
    IGisView gisView = gisViewContainer.getGisView();
    // While the action is enabled, index zero is the one selected theme.
    ITheme theme = gisViewContainer.getSelectedThemes()[0];
    // The dialog receives the map model of the container's current view along with the theme.
    ThemePropertiesDialogFactory.showPropertiesDialog(theme, parentComponent, gisView.getMapModel());
  }
}
