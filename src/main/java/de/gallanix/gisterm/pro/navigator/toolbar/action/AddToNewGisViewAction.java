/*
 * Toolbar button that adds the navigator selection to a newly created GIS view. Its enabled state
 * follows the selection as for the current-view button: it is re-evaluated on each
 * selection-change event and once in the constructor. On click the current visualizables are
 * passed, with the view container, license features, customizations and theme-add context, to a
 * fresh AddToNewGisViewNodeAction.
 */
package de.gallanix.gisterm.pro.navigator.toolbar.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionListener;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.navigator.GisTermVisualizableUtilities;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.navigator.action.AddToNewGisViewNodeAction;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class AddToNewGisViewAction extends SmartAction {

  private final IGisViewContainer gisViewContainer;
  private final INavigatorSelectionModel selectionModel;
  private final ILicenseFeatureSet features;
  /**
   * Used only in execute, where it is passed on to the node action; the current-view variant takes
   * no customizations.
   */
  private final GisTermProCustomizations customizations;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  public AddToNewGisViewAction(
      final IGisViewContainer gisViewContainer,
      final INavigatorSelectionModel selectionModel,
      final ILicenseFeatureSet features,
      GisTermProCustomizations customizations,
      IMapModelThemeAddContext mapModelThemeAddContext) {
    super(AddToNewGisViewNodeAction.ADD_TO_NEW_MAP_ICON);
    setToolTipText(GIStermProResources.getInstance().getString("AddToNewGisViewAction.label")); //$NON-NLS-1$
    this.gisViewContainer = gisViewContainer;
    this.selectionModel = selectionModel;
    this.features = features;
    this.customizations = customizations;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
    // Registered after the fields are assigned, because updateEnabled reads selectionModel. The
    // call below sets the state for the selection present now.
    selectionModel.addNavigatorSelectionListener(new INavigatorSelectionListener() {
      @Override
      public void selectionChanged(INavigationNode[] nodes) {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  private void updateEnabled() {
    setEnabled(isGistermVisualizable());
  }

  private boolean isGistermVisualizable() {
    final INavigationNode[] selectedNodes = selectionModel.getSelectedNodes();
    return GisTermVisualizableUtilities.isGistermVisualizable(selectedNodes);
  }

  /**
   * Creating the view is left to the node action. This method only gathers the selection as it
   * stands at the click.
   */
  @Override
  protected void execute(Component parentComponent) {
    final INavigationNode[] selectedNodes = selectionModel.getSelectedNodes();
    new AddToNewGisViewNodeAction(
        features,
        GisTermVisualizableUtilities.getGisTermVisualizables(selectedNodes),
        gisViewContainer, customizations,
        mapModelThemeAddContext).execute(parentComponent);
  }
}
