/*
 * Base for feature info objects that gains change notification from AbstractChangeableModel and
 * whose dispose does nothing by default.
 */
package gis.gisterm.map.featureview.model;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public abstract class AbstractFeatureInfoObject extends AbstractChangeableModel implements
    IFeatureInfoObject {

  @Override
  public void dispose() {
    // ignore
  }
}
