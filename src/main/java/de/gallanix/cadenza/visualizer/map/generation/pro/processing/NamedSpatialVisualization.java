/*
 * A named template that loads its spatial visualization template from the repository each time it
 * is asked. getTemplate fetches the template XML bytes for the session's current user id and
 * parses them. The persister doing the parsing is set up with the repository's default data source
 * category name. Nothing is cached, so every call repeats the repository request and the parse.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.model.IBasicSession;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryManagement;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.template.NamedTemplate;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.core.usermanagement.ObjectNotFoundException;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationTemplate;
import de.gallanix.cadenza.visualizer.spatial.generation.model.xml.SpatialVisualizationTemplatePersister;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;

public class NamedSpatialVisualization extends NamedTemplate {

  private final IBasicSession cadenzaModel;

  public NamedSpatialVisualization(
      ITableResultFactory resultFactory,
      ITemplateDescription templateDescription,
      IBasicSession cadenzaModel) {
    super(resultFactory, templateDescription);
    this.cadenzaModel = cadenzaModel;
  }

  /**
   * Checked failures from loading are wrapped in a RuntimeException, so callers need not declare
   * them. These are a missing object, a lost login, a remote error or an XML parse error. Runtime
   * exceptions are rethrown unchanged rather than wrapped a second time.
   */
  public SpatialVisualizationTemplate getTemplate() {
    try {
      return loadSpatialVisualizationTemplate(
          getCadenzaModel(),
          getCadenzaModel().getUserData().getUserId(),
          getTemplateDescription());
    }
    catch (final RuntimeException e) {
      throw e;
    }
    catch (final Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static SpatialVisualizationTemplate loadSpatialVisualizationTemplate(
      IBasicSession cadenzaModel,
      int userID,
      ITemplateDescription templateDescription) throws ObjectNotFoundException, LoginLostException, RemoteException, XmlParseException {

    ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
    ICadenzaRepositoryManagement repManagement = repositoryModel.getRepositoryManagement();

    byte[] xmlBytes = repManagement.loadTemplate(userID, templateDescription);

    ByteArrayInputStream in = null;
    SpatialVisualizationTemplate template = null;
    try {
      in = new ByteArrayInputStream(xmlBytes);
      // The default category name is read from the repository on every load, just before parsing,
      // and handed to the persister.
      String defaultCategory = repositoryModel.getRepository().getDataSourceCategories().getDefaultCategory().getName();
      template = new SpatialVisualizationTemplatePersister(defaultCategory).readSpatialVisualizationTemplate(in);
    }
    finally {
      // Closing in finally releases the stream even when the category lookup or the parse throws.
      IOUtilities.close(in);
    }
    return template;
  }

  public IBasicSession getCadenzaModel() {
    return cadenzaModel;
  }

}
