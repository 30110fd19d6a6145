/*
 * Contract for reaching the GIS term services of a platform: layer presentation, view factory, map
 * and layer persistence, and the pro module object.
 */
package de.gallanix.gis.gisterm.facade;

import de.gallanix.gis.gisterm.persistence.ILayerPresistence;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.ILayerPresentation;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.map.view.IGisViewFactory;

public interface IGisTermFacade {

    ILayerPresentation getLayerPresentation();

    IGisViewFactory getGisViewFactory();

    IMapPersistence getMapPersistence();

    ILayerPresistence getLayerPersistence();

    GisTermProModuleObject getGisTermProModuleObject();

}
