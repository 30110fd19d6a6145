/*
 * A legend layer that can also report how many features it holds.
 */
package gis.gisterm.map;

public interface IGenericFeatureLayer extends GenericLegendLayer {
  public int SEL_NEW = 1;


  int getNumberOfFeatures();
}
