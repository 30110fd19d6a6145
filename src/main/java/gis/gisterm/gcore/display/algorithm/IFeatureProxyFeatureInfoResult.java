/*
 * A feature info result that also exposes its content as an array of IFeatureInfoObject.
 */
package gis.gisterm.gcore.display.algorithm;

import gis.gisterm.map.featureview.model.IFeatureInfoObject;

/**
 * FeatureInfoResult welches auf IFeatureInfoObject basiert.
 */
public interface IFeatureProxyFeatureInfoResult extends IFeatureInfoResult {

	IFeatureInfoObject[] getFeatureInfoObjects();
}
