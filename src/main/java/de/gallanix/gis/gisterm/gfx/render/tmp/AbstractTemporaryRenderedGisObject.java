package de.gallanix.gis.gisterm.gfx.render.tmp;

import net.gallanix.commons.core.model.AbstractChangeableModel;

/**
 * Base of temporary objects: subclasses draw in render and call fireChangeEvent when they need
 * to be drawn again.
 */
public abstract class AbstractTemporaryRenderedGisObject extends AbstractChangeableModel
    implements ITemporaryRenderedGisObject {
}
