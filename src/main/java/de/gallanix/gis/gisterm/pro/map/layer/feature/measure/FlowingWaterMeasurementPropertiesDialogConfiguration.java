/*
 * Wraps a single FlowingWaterMeasurementPropertiesDialogPage as dialog configuration and exposes
 * the page's edited properties.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.measure;

import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

public class FlowingWaterMeasurementPropertiesDialogConfiguration extends DefaultDialogConfiguration {

  public FlowingWaterMeasurementPropertiesDialogConfiguration(MeasurementProperties properties) {
    super(new FlowingWaterMeasurementPropertiesDialogPage(properties));
  }

  public MeasurementProperties getProperties() {
    // The cast holds because the constructor always installs this page type.
    return ((FlowingWaterMeasurementPropertiesDialogPage)getDialogPage()).getProperties();
  }
}
