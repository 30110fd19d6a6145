/*
 * Supplies a feature layer builder on each call.
 */
package gis.gisterm.map.featurelayer;

public interface IFeatureLayerBuilderFactory {

  IFeatureLayerBuilder createFeatureLayerBuilder();

}
