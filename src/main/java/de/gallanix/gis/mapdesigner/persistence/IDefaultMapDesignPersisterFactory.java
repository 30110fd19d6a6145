/*
 * Builds a default-design persister from the element persister registry for MapDesignLoadContext,
 * a DOM4J document persister and a repository persistence.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

public interface IDefaultMapDesignPersisterFactory {

  public IDefaultMapDesignPersister createPersister(
      ReportElementPersisterRegistry<MapDesignLoadContext> registry,
      IDocumentPersister documentPersister,
      ICadenzaRepositoryPersistence repositoryPersistence);

}
