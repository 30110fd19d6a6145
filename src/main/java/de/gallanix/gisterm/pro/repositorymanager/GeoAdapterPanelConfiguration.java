/*
 * Supplies the adapter types offered for selection and how each one is labelled. getItems keeps
 * only those GeoAdapterType values whose spatial service adapter is installed, so the list can be
 * empty. Labels come from GeoAdapterTypeObjectUi.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import gis.gisterm.geodata.GeoAdapterType;
import gis.services.visualization.SpatialUtilities;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.IObjectUi;

public class GeoAdapterPanelConfiguration implements ISelectableItemsPanelConfiguration<GeoAdapterType> {

  @Override
  public IObjectUi<GeoAdapterType> getObjectUi() {
    // A new UI object is returned on each call.
    return new GeoAdapterTypeObjectUi();
  }

  @Override
  public GeoAdapterType[] getItems() {
    // The filter runs on every call rather than being cached, so the result reflects what is
    // installed at that moment.
    return ArrayUtilities.filter(GeoAdapterType.getAll(), new IPredicate<GeoAdapterType>() {
      @Override
      public boolean evaluate(GeoAdapterType value) {
        return SpatialUtilities.isAdapterInstalled(value.getSpatialServiceAdapterName());
      }
    });
  }
}
