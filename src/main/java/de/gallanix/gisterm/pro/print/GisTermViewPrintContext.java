/*
 * Bundles the view container, document persister, Cadenza model and repository persistence that
 * IGisTermViewPrinter.performPrint receives. All four fields are final and set only in the
 * constructor, so an instance does not change after creation; the getters return the stored
 * references.
 */
package de.gallanix.gisterm.pro.print;

import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

import net.gallanix.commons.core.util.Ensure;

public class GisTermViewPrintContext {

  private final IGisViewContainer gisViewContainer;
  private final IDocumentPersister documentPersister;
  private final IBasicCadenzaModel cadenzaModel;
  private final ICadenzaRepositoryPersistence repositoryPersistence;

  public GisTermViewPrintContext(
      IGisViewContainer gisViewContainer,
      IDocumentPersister documentPersister,
      IBasicCadenzaModel cadenzaModel,
      ICadenzaRepositoryPersistence repositoryPersistence) {
    // Only repositoryPersistence goes through Ensure.ensureArgumentNotNull; the other three
    // arguments are stored as given, so their getters return null when null was passed.
    Ensure.ensureArgumentNotNull(repositoryPersistence);
    this.gisViewContainer = gisViewContainer;
    this.documentPersister = documentPersister;
    this.cadenzaModel = cadenzaModel;
    this.repositoryPersistence = repositoryPersistence;
  }

  public IGisViewContainer getGisViewContainer() {
    return gisViewContainer;
  }

  public IDocumentPersister getDocumentPersister() {
    return documentPersister;
  }

  public IBasicCadenzaModel getBasicCadenzaModel() {
    return cadenzaModel;
  }

  public ICadenzaRepositoryPersistence getRepositoryPersistence() {
    return repositoryPersistence;
  }
}
