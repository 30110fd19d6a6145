/*
 * Declares two defaults: a flag for label scaling and a map of attribute print names.
 */
package gis.gisterm;

import java.util.HashMap;

public interface IFeatureLayerRenderProperties {
  public boolean isScaleLabelsByDefaultEnabled();

  public HashMap<String, String> getDefaultAttributePrintnames();
}
