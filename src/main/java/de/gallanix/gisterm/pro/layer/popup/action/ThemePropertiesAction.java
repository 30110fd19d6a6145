/*
 * Opens the properties dialog for one theme.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.map.theme.ThemePropertiesDialogFactory;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import java.awt.Component;

public class ThemePropertiesAction extends ThemeAction {

  public ThemePropertiesAction(final IMapModel mapModel, final ITheme theme) {
    super(mapModel, theme, "Thema-Eigenschaften...", BasicActionIconResources.PROPERTIES_ICON); //$NON-NLS-1$
    // Sets the same icon that was already passed to the superclass constructor.
    setIcon(BasicActionIconResources.PROPERTIES_ICON);
  }

  @Override
  protected void execute(final Component parentComponent) {
    // The triggering component is passed on as the dialog's parent, together with the theme and
    // model.
    ThemePropertiesDialogFactory.showPropertiesDialog(getTheme(),parentComponent,getMapModel());
  }
}
