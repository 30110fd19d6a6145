/*
 * Holds two shared services of the map designer: a persister factory and an import converter
 * registry. The registry is created with the object and never replaced. The factory can be
 * installed once through the setter, as long as no factory exists yet. Otherwise the first getter
 * call builds a default factory, and that default wraps a MapDesignPersister in a
 * DefaultMapDesignPersister.
 */
package de.gallanix.gis.mapdesigner;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.gis.mapdesigner.convert.MapDesignerImportConverterRegistry;
import de.gallanix.gis.mapdesigner.persistence.DefaultMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersisterFactory;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.MapDesignLoadContext;
import de.gallanix.gis.mapdesigner.persistence.MapDesignPersister;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

import net.gallanix.commons.core.util.Ensure;

public class MapDesignerModuleObject implements IModuleObject {

	private IDefaultMapDesignPersisterFactory persisterFactory;
	private final MapDesignerImportConverterRegistry importConverterRegistry = new MapDesignerImportConverterRegistry();

	public IDefaultMapDesignPersisterFactory getPersisterFactory() {
		// Lazy default: the first call without an installed factory creates one and keeps it, and
		// later calls return that same instance.
		if (persisterFactory == null) {
			persisterFactory = new IDefaultMapDesignPersisterFactory() {

				public IDefaultMapDesignPersister createPersister(
						ReportElementPersisterRegistry<MapDesignLoadContext> registry,
						IDocumentPersister documentPersister, ICadenzaRepositoryPersistence repositoryPersistence) {
					IMapDesignPersister mapDesignPersister = new MapDesignPersister(registry, documentPersister);
					return new DefaultMapDesignPersister(mapDesignPersister);
				}
			};
		}
		return persisterFactory;
	}

	public void setPersisterFactory(IDefaultMapDesignPersisterFactory persisterFactory) {
		// Requires that no factory exists yet, so a custom factory must be set before the first
		// getPersisterFactory call, since that call installs the default.
		Ensure.ensureNull(this.persisterFactory);
		Ensure.ensureArgumentNotNull(persisterFactory);
		this.persisterFactory = persisterFactory;
	}

	public MapDesignerImportConverterRegistry getImportConverterRegistry() {
		return importConverterRegistry;
	}
}
