package gis.gisterm.gcore.display.algorithm;

/**
 * FeatureInfoResult, welches <strong>nicht </strong>auf IFeatureInfoObject basiert.
 */
public interface INonFeatureProxyFeatureInfoResult extends IFeatureInfoResult {

}
