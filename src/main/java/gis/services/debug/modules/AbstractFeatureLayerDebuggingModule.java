/*
 * Lets modules that act on a feature layer fetch the single selected layer, showing an error
 * dialog and returning null when it is missing or is not a feature layer.
 */
package gis.services.debug.modules;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

public abstract class AbstractFeatureLayerDebuggingModule extends AbstractDebuggingModule {

  protected FeatureLayer getSelectedFeatureLayer(final Component parent) {
    GenericLayer selectedLayer = getSelectedLayer();
    if (!(selectedLayer instanceof FeatureLayer)) {
      indicateErrorMessage(parent, "No feature layer selected!");
      return null;
    }
    return (FeatureLayer) selectedLayer;
  }
}
