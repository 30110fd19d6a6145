/*
 * Contract for showing feature information for a world box on a display, with a boolean result.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.Display;

public interface IFeatureInfoHandler {

  public boolean showFeatureInfo(Display display, IWorldBox box);

}
