/*
 * Toolbar button that adds whatever is selected in the navigator to the current GIS view. It stays
 * enabled only while the selection is GisTerm-visualizable, and this is re-checked on each
 * selection change. On click it re-reads the selection and hands the visualizables, with the view
 * container, license features and theme-add context, to a new AddToCurrentGisViewNodeAction.
 */
package de.gallanix.gisterm.pro.navigator.toolbar.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionListener;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.navigator.GisTermVisualizableUtilities;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.navigator.action.AddToCurrentGisViewNodeAction;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class AddToCurrentGisViewAction extends SmartAction {

  private final INavigatorSelectionModel selectionModel;
  private final ILicenseFeatureSet features;
  private final IGisViewContainer gisViewContainer;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  public AddToCurrentGisViewAction(IGisViewContainer gisViewContainer,
      final INavigatorSelectionModel selectionModel,
      ILicenseFeatureSet features, IMapModelThemeAddContext mapModelThemeAddContext) {
    super(AddToCurrentGisViewNodeAction.ADD_TO_MAP_ICON);
    setToolTipText(GIStermProResources.getInstance().getString("AddToCurrentGisViewAction.label")); //$NON-NLS-1$
    this.gisViewContainer = gisViewContainer;
    this.selectionModel = selectionModel;
    this.features = features;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
    // The listener and the updateEnabled call below come after all fields are set, because
    // updateEnabled reads selectionModel. The direct call sets the initial state for the selection
    // present at construction.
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
   * The selection is read again at click time rather than taken from the last event. A new node
   * action is built for every click.
   */
  @Override
  protected void execute(Component parentComponent) {
    final INavigationNode[] selectedNodes = selectionModel.getSelectedNodes();
    new AddToCurrentGisViewNodeAction(
        features,
        GisTermVisualizableUtilities.getGisTermVisualizables(selectedNodes),
        gisViewContainer,
        mapModelThemeAddContext).execute(parentComponent);
  }
}
