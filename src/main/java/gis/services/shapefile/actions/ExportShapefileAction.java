/*
 * Shapefile export action for the layer picked through the view container's theme selection; a
 * mediator keeps it enabled only while the selected themes yield exactly one exportable feature
 * layer.
 */
package gis.services.shapefile.actions;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.actions.GisViewContainerActionEnabledMediator;
import de.gallanix.gis.gisterm.pro.actions.IEnabledByThemesProvider;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;

public class ExportShapefileAction extends AbstractShapefileExportAction {
  private final IGisViewContainer gisViewContainer;

  public ExportShapefileAction(IGisViewContainer gisViewContainer) {
    super();
    this.gisViewContainer = gisViewContainer;
    GisViewContainerActionEnabledMediator.connect(gisViewContainer, this, new IEnabledByThemesProvider() {

      @Override
      public boolean isEnabled(final ITheme[] selectedThemes) {
        GenericLayer[] layer = MapModelUtilities.getAllLayers(selectedThemes);
        // Example: two themes with one layer each give length 2 and disable the action, as does a
        // single layer that is not a FeatureLayer.
        return layer.length == 1
            && layer[0] instanceof FeatureLayer
            && ((FeatureLayer) layer[0]).isExportable();
      }
    });
  }

  @Override
  protected FeatureLayer getLayerToExport() {
    return getSelectedFeatureLayer();
  }

  protected FeatureLayer getSelectedFeatureLayer() {
    // Takes the first layer across all selected themes. Calling this while the action is disabled
    // can fail with an index or cast exception.
    return (FeatureLayer) MapModelUtilities.getAllLayers(gisViewContainer.getSelectedThemes())[0];
  }
}
