/*
 * The map state a legend is built for: the scale from the scale provider, the world box and two
 * printing flags.
 */
package gis.gisterm.map.legend;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;

public interface ILegendMapProperties extends IScaleProvider {

  public IWorldBox getWorldBox();

  public boolean isTitlePartPrinted();

  public boolean isWorldBoxSensitive();

}
