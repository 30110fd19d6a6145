/*
 * Ignores every add and remove call, so it can be passed wherever a list is required but nothing
 * should be tracked.
 */
package de.gallanix.gis.gisterm.gfx.render.tmp;

public class NullTemporaryRenderedGisObjectList implements ITemporaryRenderedGisObjectList {

	@Override
	public void add(ITemporaryRenderedGisObject geometry) {
	}

	@Override
	public void add(ITemporaryRenderedGisObject[] geometries) {
	}

	@Override
	public void remove(ITemporaryRenderedGisObject geometry) {
	}

	@Override
	public void remove(ITemporaryRenderedGisObject[] geometries) {
	}
}
