/*
 * Creates the provider of map design persisters from an element persister registry for
 * MapDesignLoadContext and a document persister.
 */
package de.gallanix.gis.mapdesigner.persistence;

import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

public interface IMapDesignPersisterFactory {

  public IMapDesignPersisterProvider createPersisterProvider(
      ReportElementPersisterRegistry<MapDesignLoadContext> persisterRegistry,
      IDocumentPersister documentPersister);

}
