/*
 * Base facade that builds and holds the GIS term services for one platform: a view factory, a
 * layer presentation, and map and layer persistence. These are created once in the constructor and
 * returned unchanged afterwards; only the module object is fetched from the platform on each
 * request. The constructor needs GIStermProModule to be reachable from the platform, because the
 * layer presentation is built from that module object's panel factory registry.
 */
package de.gallanix.gis.gisterm.facade;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.persistence.ILayerPresistence;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.gis.gisterm.persistence.LayerPersistenceFacade;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.ILayerPresentation;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.LayerPresentation;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.map.view.DefaultGisViewFactory;
import de.gallanix.gisterm.pro.map.view.IGisViewFactory;

import net.gallanix.commons.core.util.Ensure;

public class BasicGisTermFacade implements IGisTermFacade {

    private final IGisViewFactory gisViewFactory;
    private final ILayerPresentation layerPresentation;
    private final ICadenzaPlatform platform;
    private final IMapPersistence mapPersistence;
    private final ILayerPresistence layerPersistence;

    public BasicGisTermFacade(ICadenzaPlatform platform) {
        Ensure.ensureArgumentNotNull(platform);
        // The platform must be assigned before getGisTermProModuleObject runs below, since that
        // method reads it through getPlatform.
        this.platform = platform;
        this.gisViewFactory = new DefaultGisViewFactory(platform);
        GisTermProModuleObject gisTermProModuleObject = getGisTermProModuleObject();
        this.layerPresentation = new LayerPresentation(gisTermProModuleObject.getLayerPropertiesPanelFactoryRegistry());
        this.mapPersistence = MapPersistenceFacade.createFacade(platform);
        this.layerPersistence = LayerPersistenceFacade.createFacade(platform);

    }

    /**
     * Looks up the module on each call rather than caching it.
     */
    @Override
    public final GisTermProModuleObject getGisTermProModuleObject() {
        GIStermProModule gisTermProModule = getPlatform().getModule(GIStermProModule.class);
        return gisTermProModule.getModuleObject();
    }

    @Override
    public final IGisViewFactory getGisViewFactory() {
        return gisViewFactory;
    }

    @Override
    public final ILayerPresentation getLayerPresentation() {
        return layerPresentation;
    }

    public final ICadenzaPlatform getPlatform() {
        return platform;
    }

    @Override
    public IMapPersistence getMapPersistence() {
        return mapPersistence;
    }

    @Override
    public ILayerPresistence getLayerPersistence() {
        return layerPersistence;
    }

}
