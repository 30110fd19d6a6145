/*
 * Holds the feature info objects found for a query and shows them in the default feature info
 * dialog, using the fall-back dialog configuration.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import gis.gisterm.gcore.display.algorithm.IFeatureProxyFeatureInfoResult;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxyFeatureInfoResult implements IFeatureProxyFeatureInfoResult {

  private final IFeatureInfoObject[] featureInfoObjects;

  /**
   * Rejects a null array or null entries. The array is stored and returned as given, without a
   * copy.
   */
  public FeatureProxyFeatureInfoResult(IFeatureInfoObject[] featureInfoObjects) {
    Ensure.ensureArgumentNotNull(featureInfoObjects);
    Ensure.ensureArgumentArrayContentsNotNull(featureInfoObjects);
    this.featureInfoObjects = featureInfoObjects;
  }

  public IFeatureInfoObject[] getFeatureInfoObjects() {
    return featureInfoObjects;
  }

  /**
   * Returns whatever DefaultFeatureInfoObjectView.show reports. The configuration is always the
   * fall-back instance, never one taken from a layer.
   */
  public boolean show(JComponent parentComponent) {
    IFeatureInfoObject[] featureInfoObjects = getFeatureInfoObjects();
    FeatureViewDialogConfiguration configuration =
        FeatureViewDialogConfiguration.createFallBackInstance();
    return DefaultFeatureInfoObjectView.show(parentComponent, featureInfoObjects, configuration);
  }
}
