/*
 * Exposes six getters that hand out shared services: a join persister registry, a provider of
 * query persisters, a registry of special layer persistence handlers, a string resolver for
 * resources, an image representation reader and a URL resource root registry. Callers get all of
 * these collaborators from one object instead of gathering them one by one.
 */
package de.gallanix.gis.gisterm.io;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.module.JoinPersisterRegistry;
import de.gallanix.gis.gisterm.persistence.ISpecialLayerPersistenceHandler;
import de.gallanix.gis.gisterm.resources.IUrlResourceRootRegistry;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.moduleobject.persistence.savequery.IQueryPersister;

import net.gallanix.commons.core.provider.IProvider;

public interface IMapPersistenceConfiguration {

  JoinPersisterRegistry getJoinPersisterRegistry();

  IProvider<IQueryPersister> getQueryPersisterProvider();

  IRegistry<ISpecialLayerPersistenceHandler> getSpecialHandlerRegistry();

  IStringResolver getResourceResolver();

  IImageRepresentationReader getImageReader();

  IUrlResourceRootRegistry getUrlResourceRootRegistry();
}
