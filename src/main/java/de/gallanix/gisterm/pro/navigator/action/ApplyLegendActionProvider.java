/*
 * Offers an ApplyLegendAction only when exactly one node is selected and it is a
 * GisFileNavigationNode whose file is an LmlFile; every other selection yields null.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.view.navigator.extension.INavigatorNodeActionFactory;
import de.gallanix.gisterm.pro.navigator.gisfile.GisFileNavigationNode;

import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.urlres.LmlFile;

public class ApplyLegendActionProvider implements INavigatorNodeActionFactory {

  private final ILicenseFeatureSet features;

  public ApplyLegendActionProvider(final ILicenseFeatureSet features) {
    super();
    this.features = features;
  }

  @Override
  public INavigatorAction createAction(final INavigationNode[] selectedNodes) {
    // Multiple selections, even of LML files only, yield no action.
    if (selectedNodes.length != 1) {
      return null;
    }
    if (!(selectedNodes[0] instanceof GisFileNavigationNode)) {
      return null;
    }
    final GisFileNavigationNode gisNode = (GisFileNavigationNode) selectedNodes[0];
    if (!(gisNode.getFile() instanceof LmlFile)) {
      return null;
    }
    // The GIS view container comes from the ThemeNavigator singleton when the action is created.
    return new ApplyLegendAction(
        (LmlFile) gisNode.getFile(), ThemeNavigator.getInstance().getGisViewContainer(), features);
  }
}
