/*
 * Adapts a LocatorView to the IMmlLoadContext interface: the map model and the loaded world box
 * both go to the view that a subclass supplies through getLocatorView. Both methods call
 * getLocatorView on each use, so it must return a usable view whenever either of them runs.
 */
package de.gallanix.gis.gisterm.pro.gisview.locator;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMmlLoadContext;

import gis.gisterm.map.LocatorView;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

public abstract class AbstractLocatorViewMmlLoadContext implements IMmlLoadContext {

	@Override
	public IMapModel getMapModel() {
		return getLocatorView().getMapModel();
	}

	protected abstract LocatorView getLocatorView();

	@Override
	public void setLoadedWorldBox(final IWorldBox worldBox, final Srs srs) throws TransformationFailedException {
		// Sends the box with its SRS to the view, which may throw TransformationFailedException to
		// the caller.
		getLocatorView().setVisibleWorldBox(worldBox, srs);
	}
}
