/*
 * Action that adds the selected visualizables' themes to a map model owned by the action and then
 * opens a new GIS view on that model. It keeps the loaded extent, and after a successful apply it
 * names the new view and sets its extent according to the GisTermProCustomizations and the
 * visualizables.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.GIStermProResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.IGisView;
import gis.gisterm.urlres.IGisTermVisualizable;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class AddToNewGisViewNodeAction extends AbstractAddToGisViewNodeAction {

  public static final Icon ADD_TO_NEW_MAP_ICON =
      GIStermProResources.getInstance().getImageIcon("add_to_new_map.gif"); //$NON-NLS-1$

  private final IGisViewContainer container;
  /**
   * Created once with the action; it is the target execute applies themes to and the model passed
   * to addNewGisView on each successful execute.
   */
  private final IMapModel mapModel = new BasicMapModel();
  private final GisTermProCustomizations customizations;

  public AddToNewGisViewNodeAction(
      final ILicenseFeatureSet features,
      final IGisTermVisualizable[] gisTermVisualizables,
      final IGisViewContainer container,
      final GisTermProCustomizations customizations,
      final IMapModelThemeAddContext mapModelThemeAddContext) {
    super(
        features,
        gisTermVisualizables,
        GIStermProResources.getInstance().getString("AddToNewGisViewAction.label"), //$NON-NLS-1$
        ADD_TO_NEW_MAP_ICON,
        mapModelThemeAddContext);
    Ensure.ensureArgumentNotNull(container);
    Ensure.ensureArgumentNotNull(customizations);

    this.container = container;
    this.customizations = customizations;
    // The enabled state is computed once here from isNewGisViewAllowed and is not refreshed
    // elsewhere in this class.
    updateEnabled();
  }

  @Override
  protected boolean isLoadedExtentTransferredToTarget() {
    return true;
  }

  private void updateEnabled() {
    setEnabled(container.isNewGisViewAllowed());
  }

  /**
   * Expects at least one visualizable, which the provider ensures by rejecting empty selections.
   * More than one always zooms; a single one zooms only if it does not zoom to its own extent when
   * loaded, so one visualizable with automatic zoom gives false.
   */
  private boolean isZoomToExtent(final IGisTermVisualizable[] gisTermVisualizables) {
    if (gisTermVisualizables.length > 1) {
      return true;
    }
    if (gisTermVisualizables[0].isAutomaticallyZoomingToExtentWhenLoaded()) {
      return false;
    }
    return true;
  }

  /**
   * Uses the first non-null provided view name in array order; otherwise it returns the resource
   * text for key M297 followed by the container's view count, read before the new view is added,
   * so a count of 2 appends 2.
   */
  private final String getProvidedViewName() {
    final IGisTermVisualizable[] gisTermVisualizables = getGisTermVisualizables();
    for (int index = 0; index < gisTermVisualizables.length; index++) {
      final String viewName = gisTermVisualizables[index].getProvidedViewName();
      if (viewName != null) {
        return viewName;
      }
    }
    final String title = GIStermResources.getInstance().getString("M297"); //$NON-NLS-1$
    return title + container.getViewCount();
  }

  @Override
  protected IMapModel getMapModel() {
    return mapModel;
  }

  /**
   * Creates the new view as well as setting its extent, so a new view appears only after a
   * successful apply.
   */
  @Override
  protected void zoomToExtent() {
    // Captured before the new view is added, so it is the view that was current when the action
    // ran; its display world box becomes the new view's suggested world box when the customization
    // asks for it, and otherwise the new view may zoom to its entire extent.
    final IGisView previousGisView = container.getGisView();
    final IGisView gisView = container.addNewGisView(mapModel, getProvidedViewName());
    if (customizations.isZoomToExtentOfActiveGisView()) {
      final IWorldBox previousDisplayWorldBox =
          previousGisView.getMapModel().getViewProperties().getDisplayWorldBox();
      gisView.getMapModel().getViewProperties().setSuggestedWorldBox(previousDisplayWorldBox);
    }
    else if (isZoomToExtent(getGisTermVisualizables())) {
      gisView.zoomToEntireExtent();
    }
  }
}
