/*
 * Converts an AWT screen point into a JTS world-coordinate point using the given device
 * transformation.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

import com.vividsolutions.jts.geom.Point;

import gis.gisterm.gcore.DeviceTransformation;

public interface IScreenCoordinateTransformer {

    Point getWorldCoordinate(DeviceTransformation deviceTransformation, java.awt.Point screenCoordinate);

}
