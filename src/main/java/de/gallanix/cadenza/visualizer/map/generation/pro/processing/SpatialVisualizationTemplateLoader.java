/*
 * Turns a template description into a spatial visualization model marked as preconfigured. It
 * fetches the template XML for the session's current user and parses it. The persister is set up
 * with the repository's default data source category name. Only after a successful parse does it
 * take a conversion context from the context factory and the table result from the cache. A failed
 * load therefore never touches the factory or the cache.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.businessobject.processing.ITableResultCache;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.categories.IDataSourceCategory;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.core.usermanagement.LoginLostException;
import de.gallanix.cadenza.core.usermanagement.ObjectNotFoundException;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationTemplate;
import de.gallanix.cadenza.visualizer.spatial.generation.model.xml.SpatialVisualizationTemplatePersister;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;

public class SpatialVisualizationTemplateLoader {

  private final ISession cadenzaModel;
  private final ITableResultCache resultCache;
  private final IContextFactory contextFactory;

  public SpatialVisualizationTemplateLoader(ISession cadenzaModel,
      ITableResultCache resultCache, IContextFactory contextFactory) {
    this.cadenzaModel = cadenzaModel;
    this.resultCache = resultCache;
    this.contextFactory = contextFactory;
  }

  public SpatialVisualizationModel loadTemplate(ITemplateDescription templateDescription) throws ExecutionFailedException,
  PreconditionFailedException {
    // The stream is declared outside the try so that finally can close it whichever step failed.
    // It stays null if the repository call throws before the stream exists.
    ByteArrayInputStream in = null;
    SpatialVisualizationTemplate template = null;
    try {
      ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
      byte[] xmlBytes = repositoryModel.getRepositoryManagement().loadTemplate(
          cadenzaModel.getUserData().getUserId(),
          templateDescription);
      in = new ByteArrayInputStream(xmlBytes);
      IDataSourceCategory defaultCategory = repositoryModel.getRepository().getDataSourceCategories().getDefaultCategory();
      template = new SpatialVisualizationTemplatePersister(defaultCategory.getName()).readSpatialVisualizationTemplate(in);
    }
    catch (ObjectNotFoundException e) {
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

    // Exceptions from the factory and the cache are not wrapped, because they already match the
    // declared types.
    ISpatialConversionContext context = contextFactory.createSpatialConversionContext();
    ITableResult result = resultCache.getResult();

    SpatialVisualizationModel spatialVisModel = new SpatialVisualizationModel(result, context, template);
    // Every model this loader returns has the preconfigured flag set.
    spatialVisModel.setPreconfiguredTemplate(true);
    return spatialVisModel;
  }

}
