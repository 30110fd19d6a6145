/*
 * Turns a configured path string into a map URL. It passes the path, the registry given at
 * construction and the session of the global GisTerm model to
 * GisStartupDataInitializer.createMapUrlFromConfigString.
 */
package gis.services.persistence.map.view;

import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.gis.gisterm.pro.launch.GisStartupDataInitializer;
import de.gallanix.gis.gisterm.resources.IUrlResourceRootRegistry;

import gis.gisterm.GisTerm;

import java.net.URL;

/**
 * Creates map urls from configured path strings using the current session.
 */
public class LocatorUrlCreator implements IUrlCreator {

    private final IUrlResourceRootRegistry resourceRootRegistry;

    public LocatorUrlCreator(final IUrlResourceRootRegistry resourceRootRegistry) {
        this.resourceRootRegistry = resourceRootRegistry;
    }

    @Override
    public URL createUrl(final String pathString) {
        // The session is read from the global model on every call rather than stored, so each URL
        // uses the session current at that moment.
        final ISession portalSession = GisTerm.getModel().getCadenzaModel();
        return GisStartupDataInitializer.createMapUrlFromConfigString(portalSession, resourceRootRegistry,
                pathString);
    }

}
