package gis.gisterm.map.layer;

import gis.gistermserver.abstraction.legend.BasicLegend;

/**
 * Layer implementing this interface own a legend which can
 * be set externally.
 *
 */
public interface IBasicLegendContainer extends IBasicLegendPossessor {

  /**
   * Replaces the legend from outside; the getter comes from IBasicLegendPossessor.
   */
  public void setLegendTexts(BasicLegend legendTexts);

}
