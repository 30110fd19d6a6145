package gis.gisterm.map.featureview.dialog;

import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * The item whose details the feature view shows; listeners hear when another item is selected or
 * the selected item changes.
 */
public class FeatureViewDetailsModel extends AbstractChangeableModel {

  private IFeatureInfoObject featureInfoItem;

  private final IChangeListener itemListener = new IChangeListener() {
    @Override
    public void stateChanged() {
      fireChangeEvent();
    }
  };

  /**
   * @return the selected item, null if none
   */
  public IFeatureInfoObject getFeatureInfoItem() {
    return featureInfoItem;
  }

  public void setFeatureInfoObject(IFeatureInfoObject item) {
    if (ObjectUtilities.equals(item, featureInfoItem)) {
      return;
    }
    if (featureInfoItem != null) {
      featureInfoItem.removeChangeListener(itemListener);
    }
    featureInfoItem = item;
    if (item != null) {
      item.addChangeListener(itemListener);
    }
    fireChangeEvent();
  }
}
