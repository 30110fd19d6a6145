/*
 * Holds editable copies of a map view's scale-bar flag and coordinate system while the dialog is
 * open. adjustTo copies the values in, and commitTo writes them back. A separate flag records
 * whether a coordinate system is used at all.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import de.gallanix.gis.gisterm.map.IMapViewProperties;

import net.gallanix.commons.core.model.BooleanModel;

public class MapViewPropertiesDialogModel {

  private final BooleanModel scaleBarVisibleModel = new BooleanModel();

  private final SrsSelectionModel srsSelectionModel = new SrsSelectionModel();

  public BooleanModel getScaleBarVisibleModel() {
    return scaleBarVisibleModel;
  }

  public SrsSelectionModel getSrsModel() {
    return srsSelectionModel;
  }

  public void adjustTo(IMapViewProperties viewProperties) {
    scaleBarVisibleModel.setValue(viewProperties.isScaleBarVisible());
    srsSelectionModel.setSrs(viewProperties.getSrs());
    // The "use a system" flag starts set exactly when the view already has a coordinate system.
    srsSelectionModel.getSelectedModel().setValue(viewProperties.getSrs() != null);
  }

  public void commitTo(IMapViewProperties viewProperties) {
    viewProperties.setScaleBarVisible(scaleBarVisibleModel.getValue());
    // When the flag is cleared, null is written, which removes the view's system even if one is
    // still chosen in the model.
    viewProperties.setSrs(srsSelectionModel.getSelectedModel().getValue() ? srsSelectionModel.getSrs() : null);
  }
}
