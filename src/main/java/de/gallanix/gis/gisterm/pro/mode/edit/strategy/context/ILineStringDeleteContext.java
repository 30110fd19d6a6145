/*
 * Reads, replaces and prints an edited geometry seen as a list of line strings.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.LineString;

import java.util.List;

public interface ILineStringDeleteContext {

	public List<LineString> getGeometry();
	
	public void setGeometry(List<LineString> geometry);

	public String getGeometryAsString();
	
}
