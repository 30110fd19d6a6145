/*
 * Action that adds the selected visualizables' themes to the map model of the container's current
 * GIS view, leaving that view's extent untouched.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.util.GisViewListeningUtilities;

import gis.gisterm.urlres.IGisTermVisualizable;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class AddToCurrentGisViewNodeAction extends AbstractAddToGisViewNodeAction {

  public static final Icon ADD_TO_MAP_ICON =
      GIStermProResources.getInstance().getImageIcon("add_to_map.gif"); //$NON-NLS-1$

  private final IGisViewContainer container;

  /**
   * After the null check, stores the container and registers this action for the container's
   * GIS-view selection through GisViewListeningUtilities.
   */
  public AddToCurrentGisViewNodeAction(
      final ILicenseFeatureSet features,
      final IGisTermVisualizable[] gisTermVisualizables,
      final IGisViewContainer container,
      final IMapModelThemeAddContext mapModelThemeAddContext) {
    super(
        features,
        gisTermVisualizables,
        GIStermProResources.getInstance().getString("AddToCurrentGisViewAction.label"), //$NON-NLS-1$
        ADD_TO_MAP_ICON,
        mapModelThemeAddContext);
    Ensure.ensureArgumentNotNull(container);
    this.container = container;
    GisViewListeningUtilities.connectToGisViewSelection(container, this);
  }

  /**
   * False makes execute tell the adder to ignore the suggested world box of the loaded data.
   */
  @Override
  protected boolean isLoadedExtentTransferredToTarget() {
    return false;
  }

  @Override
  protected void zoomToExtent() {
    // The current view keeps its extent.
  }

  /**
   * Resolved at execute time, so themes go into whichever GIS view is current then, not the one
   * current when the action was created.
   */
  @Override
  protected IMapModel getMapModel() {
    return container.getGisView().getMapModel();
  }
}
