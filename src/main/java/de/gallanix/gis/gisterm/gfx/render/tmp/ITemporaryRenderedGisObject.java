/*
 * Contract for a changeable model that draws itself onto world graphics.
 */
package de.gallanix.gis.gisterm.gfx.render.tmp;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.model.IChangeableModel;

public interface ITemporaryRenderedGisObject extends IChangeableModel {

	public void render(IWorldGraphics worldGraphics);
}
