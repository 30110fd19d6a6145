/*
 * Builds an AddToCurrentGisViewNodeAction for a navigator selection in which every node carries
 * GIS-term visualizable action data, targeting the theme navigator's GIS view container. It
 * returns null, offering no action, for an empty selection or when any node fails the check.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;

import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.urlres.IGisTermVisualizable;

import net.gallanix.commons.core.util.Ensure;

public class AddToCurrentGisViewNodeActionProvider
    extends
      AbstractGisTermVisualizableNodeActionProvider {

  private final ILicenseFeatureSet features;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  public AddToCurrentGisViewNodeActionProvider(
      final ILicenseFeatureSet features,
      final IMapModelThemeAddContext mapModelThemeAddContext) {
    super();
    this.features = features;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
  }

  @Override
  public INavigatorAction createAction(final INavigationNode[] selectedNodes) {
    // A null array fails here; an empty one yields null just below.
    Ensure.ensureArgumentNotNull(selectedNodes);

    if (selectedNodes.length == 0) {
      return null;
    }
    for (int index = 0; index < selectedNodes.length; index++) {
      final INavigationNode node = selectedNodes[index];
      if (!isGistermVisualizable(node.getActionData())) {
        return null;
      }
    }
    // Built only after the loop above accepted every node, which the cast relies on; the array
    // keeps the selection order.
    final IGisTermVisualizable[] gisTermVisualizables =
        new IGisTermVisualizable[selectedNodes.length];
    for (int index = 0; index < gisTermVisualizables.length; index++) {
      gisTermVisualizables[index] = (IGisTermVisualizable) selectedNodes[index].getActionData();
    }
    // The container is fetched from the ThemeNavigator singleton each time an action is created.
    return new AddToCurrentGisViewNodeAction(
        features,
        gisTermVisualizables,
        ThemeNavigator.getInstance().getGisViewContainer(),
        mapModelThemeAddContext);
  }
}
