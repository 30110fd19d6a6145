/*
 * Registers repository-file portable factories for the MML and Layer repository item types, each
 * built with the platform given at construction. The platform is stored without a null check and
 * handed to both factories whenever addPortableFactories is called on a registry.
 */
package de.gallanix.gis.gisterm.export;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.pro.export.PortableFactoryRegistry;
import de.gallanix.cadenza.pro.export.factory.RepositoryFilePortableFactory;

public class GIStermPortableManager {

    private final ICadenzaPlatform platform;

    public GIStermPortableManager(ICadenzaPlatform platform) {
        this.platform = platform;
    }

    public void addPortableFactories(PortableFactoryRegistry registry) {
        registry.addRepositoryItemPortableFactory("MML", new RepositoryFilePortableFactory(platform, "MML")); //$NON-NLS-1$ //$NON-NLS-2$
        registry.addRepositoryItemPortableFactory("Layer", new RepositoryFilePortableFactory(platform, "Layer")); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
