/*
 * Processing for a saved spatial visualization template. It keeps the saved template data, and the
 * template type, description and base object are read from it. loadTemplate fetches the template's
 * XML bytes from the repository for the current user. It parses them with the default data source
 * category name and wraps the template in a model marked as preconfigured. Repository, login and
 * parse failures all surface as ExecutionFailedException.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.businessobject.processing.TemplateProcessingBaseObject;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.core.usermanagement.ObjectNotFoundException;
import de.gallanix.cadenza.pro.processing.IProTemplateProcessing;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationTemplate;
import de.gallanix.cadenza.visualizer.spatial.generation.model.xml.SpatialVisualizationTemplatePersister;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;

public abstract class AbstractSpatialVisualizationTemplateProcessing extends AbstractSpatialVisualizationProcessing
    implements IProTemplateProcessing {

  /**
   * Fixed at construction; every description and type lookup in this class goes through it.
   */
  private final ISavedTemplateData templateData;

  public AbstractSpatialVisualizationTemplateProcessing(
      ICadenzaModel cadenzaModel,
      IServiceManagerExtension serviceManager,
      ITableResultFactory resultFactory,
      ISavedTemplateData templateData) {
    super(cadenzaModel, serviceManager, resultFactory);
    this.templateData = templateData;
  }

  @Override
  public final TemplateType getTemplateType() {
    // Final, so subclasses cannot report a type other than the stored one.
    return templateData.getTemplateDescription().getTemplateType();
  }

  @Override
  public ISavedTemplateData getSavedTemplateData() {
    return templateData;
  }

  @Override
  public ITemplateDescription getTemplateDescription() {
    return getSavedTemplateData().getTemplateDescription();
  }

  @Override
  protected SpatialVisualizationModel loadTemplate() throws ExecutionFailedException, PreconditionFailedException {
    ICadenzaModel cadenzaModel = getCadenzaModel();
    // Declared outside the try so the finally block can close it whether loading and parsing
    // succeed or fail.
    ByteArrayInputStream in = null;
    SpatialVisualizationTemplate template = null;
    try {
      ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
      // The template is loaded for the logged-in user's id and this processing's template
      // description.
      byte[] xmlBytes =
          repositoryModel.getRepositoryManagement().loadTemplate(cadenzaModel.getUserData().getUserId(), getTemplateDescription());
      in = new ByteArrayInputStream(xmlBytes);
      DataSourceCategory defaultCategory = repositoryModel.getRepository().getDataSourceCategories().getDefaultCategory();
      // The persister needs the default category name, the same one used when saving, to read the
      // template.
      template = new SpatialVisualizationTemplatePersister(defaultCategory.getName()).readSpatialVisualizationTemplate(in);
    }
    catch (ObjectNotFoundException e) {
      // Each repository, login, remote and XML failure is wrapped unchanged into
      // ExecutionFailedException, so callers see a single failure type.
      throw new ExecutionFailedException(e);
    }
    catch (LoginLostException e) {
      throw new ExecutionFailedException(e);
    }
    catch (RemoteException e) {
      throw new ExecutionFailedException(e);
    }
    catch (XmlParseException e) {
      throw new ExecutionFailedException(e);
    }
    finally {
      IOUtilities.close(in);
    }

    SpatialVisualizationModel spatialVisModel =
        new SpatialVisualizationModel(getResultCache().getResult(), createSpatialConversionContext(), template);
    // Marks the model as coming from a saved template rather than a new one.
    spatialVisModel.setPreconfiguredTemplate(true);
    return spatialVisModel;
  }

  @Override
  public final TemplateProcessingBaseObject getBaseObject() {
    // Builds a new base object on each call from the stored description and the cached result
    // factory.
    return new TemplateProcessingBaseObject(getTemplateDescription(), getResultCache().getResultFactory());
  }
}
