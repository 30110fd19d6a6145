/*
 * Popup action that removes every theme from the map model's theme model.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

import de.gallanix.gis.gisterm.map.IMapModel;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public class RemoveAllThemesAction extends SmartAction {

  private final IMapModel mapModel;

  public RemoveAllThemesAction(final IMapModel mapModel) {
    super("Alle Themen entfernen", CommonIcons.DELETE_ALL);
    Ensure.ensureArgumentNotNull(mapModel);

    this.mapModel = mapModel;

    // The enabled state is fixed when the action is built; LayerManagerPanel creates new instances
    // each time its popup factory builds a menu.
    setEnabled(mapModel.getThemeModel().getThemeCount() > 0);
  }

  @Override
  protected void execute(final Component parentComponent) {
    mapModel.getThemeModel().removeAllThemes();
  }

}
