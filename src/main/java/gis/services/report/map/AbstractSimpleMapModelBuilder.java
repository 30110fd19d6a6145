/*
 * A base for builders that use a single map model chosen by the subclass. The basic model and the
 * view properties both come from getSelectedMapModel, and no extra layers are added. These methods
 * are final, so subclasses decide only which model is used.
 */
package gis.services.report.map;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.LegendLayer;

public abstract class AbstractSimpleMapModelBuilder implements IMapModelBuilder {

  @Override
  public final GenericLayer[] createAdditionalLayers() {
    // An empty array, so PrintableMapObject appends no LayerTheme entries.
    return new LegendLayer[0];
  }

  @Override
  public final IMapModel createBasicMapModel() {
    return getSelectedMapModel();
  }

  protected abstract IMapModel getSelectedMapModel();

  @Override
  public final IMapViewProperties getViewProperties() {
    // This calls getSelectedMapModel again instead of reusing the basic model.
    return getSelectedMapModel().getViewProperties();
  }
}
