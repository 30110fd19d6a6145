/*
 * Supplies two layer-wide settings: whether labels scale by default, and the text shown for null
 * attribute values.
 */
package gis.gisterm.map.featurelayer.configuration;

public interface IFeatureLayerConfiguration {

  public boolean isScaleLabelsByDefaultEnabled();

  public String getNullValueDisplayText();
}
