/*
 * Builds an AddToNewGisViewNodeAction for a navigator selection in which every node carries
 * GIS-term visualizable action data, passing on the customizations and theme-add context given at
 * construction. It returns null, offering no action, when the theme navigator's container allows
 * no new GIS view, when the selection is empty, or when any node fails the check.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.pro.navigator.INavigatorAction;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.urlres.IGisTermVisualizable;

import net.gallanix.commons.core.util.Ensure;

public class AddToNewGisViewNodeActionProvider
    extends
      AbstractGisTermVisualizableNodeActionProvider {

  private final ILicenseFeatureSet features;
  private final GisTermProCustomizations customizations;
  private final IMapModelThemeAddContext modelThemeAddContext;

  public AddToNewGisViewNodeActionProvider(
      final ILicenseFeatureSet features,
      final GisTermProCustomizations customizations,
      final IMapModelThemeAddContext mapModelThemeAddContext) {
    super();
    this.features = features;
    this.customizations = customizations;
    this.modelThemeAddContext = mapModelThemeAddContext;
  }

  @Override
  public INavigatorAction createAction(final INavigationNode[] selectedNodes) {
    Ensure.ensureArgumentNotNull(selectedNodes);
    // Fetched once, so the permission check and the new action use the same container instance.
    final IGisViewContainer gisViewContainer =
        ThemeNavigator.getInstance().getGisViewContainer();
    // Checked before the selection, so no node is inspected when new views are not allowed.
    if (!gisViewContainer.isNewGisViewAllowed()) {
      return null;
    }
    if (selectedNodes.length == 0) {
      return null;
    }
    for (int index = 0; index < selectedNodes.length; index++) {
      final INavigationNode node = selectedNodes[index];
      if (!isGistermVisualizable(node.getActionData())) {
        return null;
      }
    }
    // Cast only after every node has passed the check above; the order follows the selection.
    final IGisTermVisualizable[] gisTermVisualizables =
        new IGisTermVisualizable[selectedNodes.length];
    for (int index = 0; index < gisTermVisualizables.length; index++) {
      gisTermVisualizables[index] = (IGisTermVisualizable) selectedNodes[index].getActionData();
    }
    return new AddToNewGisViewNodeAction(
        features,
        gisTermVisualizables,
        gisViewContainer,
        customizations,
        modelThemeAddContext);
  }
}
