package gis.gisterm.map.featureview;

import gis.gisterm.map.featureview.dialog.FeatureViewDetailsModel;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

/**
 * What the feature view offers the actions of its toolbar: the selected item and the list of
 * shown items.
 */
public interface IFeatureViewContext {

  /** holds the selected item and notifies on selection changes */
  public FeatureViewDetailsModel getItemModel();

  public void add(IFeatureInfoObject featureInfoItem);

  public void remove(IFeatureInfoObject featureInfoItem);

  public void closeFeatureViewDialog();
}
