/*
 * Fixed fallback: labels scale by default, and null values display as the literal text "Null".
 */
package gis.gisterm.map.featurelayer.configuration;

public final class NullFeatureLayerConfiguration implements IFeatureLayerConfiguration {

  @Override
  public boolean isScaleLabelsByDefaultEnabled() {
    return true;
  }

  @Override
  public String getNullValueDisplayText() {
    return "Null";
  }
}
