/*
 * Selection id built from an array of key values, with its behaviour inherited from the
 * numeric-comparing base array.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import de.gallanix.lib.tools.number.NumericComparingObjectArray;

public class FeatureSelectionId extends NumericComparingObjectArray implements IFeatureSelectionId {

  public FeatureSelectionId(Object[] keyValues) {
    super(keyValues);
  }

}
