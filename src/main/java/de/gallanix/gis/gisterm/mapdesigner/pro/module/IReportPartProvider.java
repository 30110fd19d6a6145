/*
 * Builds a map design from the current map model; building may fail with an IOException.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.mapdesigner.IMapDesign;

import java.io.IOException;

public interface IReportPartProvider {

	IMapDesign getPart(IMapModel currentMapModel) throws IOException;
}
