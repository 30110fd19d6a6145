/*
 * Accepts temporary rendered objects singly or as arrays, and withdraws them the same way.
 */
package de.gallanix.gis.gisterm.gfx.render.tmp;

public interface ITemporaryRenderedGisObjectList {

	public void add(ITemporaryRenderedGisObject geometry);

	public void add(ITemporaryRenderedGisObject[] geometries);

	public void remove(ITemporaryRenderedGisObject geometry);

	public void remove(ITemporaryRenderedGisObject[] geometries);
}
