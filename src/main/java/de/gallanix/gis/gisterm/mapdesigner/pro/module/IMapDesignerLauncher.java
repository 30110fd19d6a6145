/*
 * Opens the map designer for a design over a parent component, and passes along a MapModelUpdater
 * for the design's map model.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.mapdesigner.IMapDesign;

import java.awt.Component;

public interface IMapDesignerLauncher {

	public void launch(Component parentComponent, IMapDesign mapDesign, MapModelUpdater mapModelUpdater);

}
