/*
 * Menu action that edits a feature layer's flowing-water base measurement settings in a modal user
 * dialog. The layer's current MeasurementProperties seed the dialog page. On confirmation the
 * page's values are written back to the layer and its extent is revalidated.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.measure;

import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class FlowingWaterMeasurementPropertiesAction extends SmartAction {

  private final FeatureLayer featureLayer;

  public FlowingWaterMeasurementPropertiesAction(FeatureLayer featureLayer) {
    super("Fließgewässer-Basisstationierung..."); //$NON-NLS-1$
    // Rejects a null layer up front, since execute reads and writes its measurement properties.
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
  }

  @Override
  protected void execute(final Component parentComponent) {
    final MeasurementProperties properties = featureLayer.getMeasurementProperties();
    final FlowingWaterMeasurementPropertiesDialogConfiguration dialogConfiguration = new FlowingWaterMeasurementPropertiesDialogConfiguration(
        properties);
    final UserDialog userDialog = new UserDialog(parentComponent, dialogConfiguration);

    userDialog.show();
    // A cancelled dialog leaves the layer's properties untouched.
    if (userDialog.isCanceled()) {
      return;
    }

    final MeasurementProperties resultProperties = dialogConfiguration.getProperties();
    featureLayer.setMeasurementProperties(resultProperties);
    // Revalidated after the new properties are set, because the measurement settings can change
    // the layer's extent.
    featureLayer.validateExtent();
  }
}
