/*
 * Builds the navigator action for the selected nodes. It returns null unless every node's action
 * data passes isGistermVisualizable. It then casts each node's data to IGisTermVisualizable and
 * wraps a process in SwingProcessWrappingNodeAction. A new-view process is chosen when the view
 * container permits a new view and a view name can be proposed; otherwise the items are added to
 * the current view.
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

public class ShowInGisTermActionProvider extends
    AbstractGisTermVisualizableNodeActionProvider {

  private final ILicenseFeatureSet features;
  private final GisTermProCustomizations customizations;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  public ShowInGisTermActionProvider(
      final ILicenseFeatureSet features,
      final GisTermProCustomizations customizations, IMapModelThemeAddContext mapModelThemeAddContext) {
    this.features = features;
    this.customizations = customizations;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
  }

  @Override
  public INavigatorAction createAction(final INavigationNode[] selectedNodes) {
    Ensure.ensureArgumentNotNull(selectedNodes);
    // The container is looked up before the empty check, so ThemeNavigator.getInstance() runs even
    // when no node is selected.
    final IGisViewContainer gisViewContainer = ThemeNavigator.getInstance().getGisViewContainer();
    if (selectedNodes.length == 0) {
      return null;
    }
    // A single node that fails the check cancels the whole action; no action is ever made for only
    // part of the selection.
    for (int i = 0; i < selectedNodes.length; i++) {
      final INavigationNode node = selectedNodes[i];
      if (!isGistermVisualizable(node.getActionData())) {
        return null;
      }
    }
    // Each slot matches the node at the same index, so the selection order is kept.
    final IGisTermVisualizable[] gisTermVisualizables = new IGisTermVisualizable[selectedNodes.length];
    for (int i = 0; i < gisTermVisualizables.length; i++) {
      gisTermVisualizables[i] = (IGisTermVisualizable) selectedNodes[i].getActionData();
    }
    final String gisViewNameProposal = getProvidedViewName(gisTermVisualizables);
    // Both conditions must hold for a new view. If new views are allowed but getProvidedViewName
    // returns null, the current-view action is used. The current-view action is also used when a
    // name exists but the container refuses new views.
    if (gisViewContainer.isNewGisViewAllowed() && gisViewNameProposal != null) {
      return createWrapperAction(new AddToNewGisViewNodeAction(features,
          gisTermVisualizables, gisViewContainer, customizations, mapModelThemeAddContext));
    }
    else {
      return createWrapperAction(new AddToCurrentGisViewNodeAction(features,
          gisTermVisualizables, gisViewContainer, mapModelThemeAddContext));
    }
  }

  private SwingProcessWrappingNodeAction createWrapperAction(final ISwingProcess swingProcess) {
    return new SwingProcessWrappingNodeAction(swingProcess);
  }
}
