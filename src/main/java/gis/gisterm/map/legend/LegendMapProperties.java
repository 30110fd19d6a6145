/*
 * An immutable value holder for the legend map properties.
 */
package gis.gisterm.map.legend;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public class LegendMapProperties implements ILegendMapProperties {

  private final IWorldBox worldBox;
  private final double scale;
  private final boolean isTitlePartPrinted;
  private final boolean isWorldBoxSensitve;

  /**
   * Both flags are true here: the title part is printed and the legend is world box sensitive.
   */
  public LegendMapProperties(IWorldBox worldBox, double scale) {
    this(worldBox, scale, true, true);
  }

  /**
   * Used when there is no map context: a null world box, a NaN scale and both flags false. Any
   * comparison against the NaN scale is false.
   */
  public LegendMapProperties() {
    this(null, Double.NaN, false, false);
  }

  /**
   * The world box may be null; no argument is checked.
   */
  public LegendMapProperties(IWorldBox worldBox, double scale, boolean isTitlePartPrinted, boolean isWorldBoxSensitive) {
    this.worldBox = worldBox;
    this.scale = scale;
    this.isTitlePartPrinted = isTitlePartPrinted;
    this.isWorldBoxSensitve = isWorldBoxSensitive;
  }

  @Override
  public double getLogicalScale() {
    return scale;
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }

  @Override
  public boolean isTitlePartPrinted() {
    return isTitlePartPrinted;
  }

  @Override
  public boolean isWorldBoxSensitive() {
    return isWorldBoxSensitve;
  }

}
