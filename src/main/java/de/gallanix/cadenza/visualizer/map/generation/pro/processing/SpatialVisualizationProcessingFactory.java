/*
 * Creates the map presentation processings of a table result. The processing for a new
 * presentation is always created, while an execute processing is created only for saved templates
 * of the spatial visualization type. Both get the service manager extension that is looked up from
 * the Cadenza model.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;
import de.gallanix.cadenza.pro.processing.IProProcessing;
import de.gallanix.cadenza.pro.processing.IProTemplateProcessing;
import de.gallanix.cadenza.pro.processing.IProTemplateProcessingFactory;

/**
 * The map generation processings of a table result: a new map presentation, and the execution of
 * the map presentations saved in the repository.
 */
public class SpatialVisualizationProcessingFactory implements IProTemplateProcessingFactory {

  @Override
  public IProProcessing createNewProcessing(ICadenzaModel cadenzaModel, ITableResultFactory resultFactory) {
    return new CreateSpatialVisualizationProcessing(cadenzaModel, getServiceManager(cadenzaModel), resultFactory);
  }

  @Override
  public IProTemplateProcessing createExecuteProcessing(
      ICadenzaModel cadenzaModel,
      ITableResultFactory resultFactory,
      ISavedTemplateData templateData) {
    // Any other template type yields null instead of a processing.
    if (templateData.getTemplateDescription().getTemplateType() != TemplateType.SPATIAL_VISUALIZATION) {
      return null;
    }
    return new ExecuteSpatialVisualizationProcessing(
        cadenzaModel, getServiceManager(cadenzaModel), resultFactory, templateData);
  }

  private static IServiceManagerExtension getServiceManager(ICadenzaModel cadenzaModel) {
    // Looked up again through the extension provider on each create call.
    return cadenzaModel.getExtensionProvider().getExtension(IServiceManagerExtension.class);
  }
}
