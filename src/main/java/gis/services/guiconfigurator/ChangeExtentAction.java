/*
 * Action labelled from a resource key with the extent icon; running it opens the scale view
 * component's dialog for the selected GIS view.
 */
package gis.services.guiconfigurator;

import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public final class ChangeExtentAction extends SmartAction {
  private final GUIConfigurator guiConfigurator;
  private final GisTerm gisTerm;

  public ChangeExtentAction(GUIConfigurator guiConfigurator, GisTerm gisTerm) {
    super(GIStermResources.getInstance().getString("M485"), GisTermIconResources.ADJUST_EXTENT);
    this.guiConfigurator = guiConfigurator;
    this.gisTerm = gisTerm;
  }

  @Override
  public void execute(Component parentComponent) {
    // The view is looked up when the action runs, so the dialog always targets the currently
    // selected view.
    guiConfigurator.getScaleViewComponent().startDialog(gisTerm.getSelectedGisView());
  }
}
