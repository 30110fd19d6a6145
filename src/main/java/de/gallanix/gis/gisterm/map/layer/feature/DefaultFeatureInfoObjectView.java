/*
 * Adds each feature info object to the shared feature view and reports whether every addition
 * succeeded.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import gis.gisterm.map.FeatureView;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Component;

public class DefaultFeatureInfoObjectView {

  public static boolean show(
      Component parentComponent,
      IFeatureInfoObject[] featureInfoObjects,
      FeatureViewDialogConfiguration configuration) {
    // Empty input returns false rather than a trivial success, and so does a missing feature view.
    if (featureInfoObjects.length == 0) {
      return false;
    }
    final FeatureView featureView = FeatureView.getInstance();
    if (featureView == null) {
      return false;
    }
    boolean successful = true;
    // Adding continues after a failure, so one rejected object does not block the rest; the result
    // is false if any single add failed.
    for (int i = 0; i < featureInfoObjects.length; i++) {
      boolean state = featureView.addFeatureProxy(parentComponent, featureInfoObjects[i], configuration);
      if (!state) {
        successful = false;
      }
    }
    return successful;
  }

}
