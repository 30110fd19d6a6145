/*
 * Base for display event handlers that define a geometry. It keeps an injected startup object and
 * lets subclasses begin a new geometry through it. A custom screen-to-world coordinate transformer
 * can be passed on to the superclass, or left out.
 */
package de.gallanix.gis.gisterm.pro.mode.handler.geometry;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.IHandlerDisplayMode;

import java.awt.Component;

public abstract class AbstractGeometryDefiningHandler extends AbstractDisplayEventHandler {

    private final IGeometryStartup geometryStartup;

    public AbstractGeometryDefiningHandler(IHandlerDisplayMode mode,
            IScreenCoordinateTransformer coordinateTransformer,
            IGeometryStartup geometryStartup) {
        super(mode, coordinateTransformer);
        this.geometryStartup = geometryStartup;
    }

    public AbstractGeometryDefiningHandler(IHandlerDisplayMode mode,
            IGeometryStartup geometryStartup) {
        super(mode);
        this.geometryStartup = geometryStartup;
    }

    /**
     * Delegates to the startup object and returns whatever boolean it reports; being final, every
     * subclass starts geometries the same way.
     */
    protected final boolean startNewGeometry(Component parentComponent) {
        return geometryStartup.startNewGeometry(parentComponent);
    }

}
