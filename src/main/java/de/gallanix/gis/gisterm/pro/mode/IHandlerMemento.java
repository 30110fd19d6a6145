/*
 * Saved handler state; its temporary graphic may be null.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObject;

public interface IHandlerMemento {

  ITemporaryRenderedGisObject getTemporaryRenderedObject();
}
