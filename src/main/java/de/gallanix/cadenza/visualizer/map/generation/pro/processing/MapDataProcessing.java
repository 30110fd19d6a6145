/*
 * Looks up a spatial visualization template description by repository key and wraps it, with the
 * result factory and session, in a NamedSpatialVisualization. The string overload trims the id,
 * turns it into a key and delegates to the key overload. The key overload asks the given provider
 * for a SpatialVisualization template that matches the result factory's business object type.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.api.exception.NoSuchTemplateException;
import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTypeDescription;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.model.IBasicSession;
import de.gallanix.cadenza.core.repository.repositories.ITemplateDescriptionProvider;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;

public class MapDataProcessing {

  private final ITableResultFactory resultFactory;
  private final IBasicSession cadenzaModel;

  public MapDataProcessing(IBasicSession cadenzaModel, ITableResultFactory resultFactory) {
    this.cadenzaModel = cadenzaModel;
    this.resultFactory = resultFactory;
  }

  /**
   * The id is trimmed before the key is created, so surrounding whitespace does not change which
   * item is found. A null id fails before any lookup.
   */
  public NamedSpatialVisualization getNamedVisualization(
      String id,
      ITemplateDescriptionProvider templateDescriptionProvider) throws NoSuchTemplateException {
    IRepositoryItemKey itemKey = RepositoryItemKey.createItemKey(id.trim());
    return getNamedVisualization(itemKey, templateDescriptionProvider);
  }

  public NamedSpatialVisualization getNamedVisualization(
      IRepositoryItemKey itemKey,
      ITemplateDescriptionProvider templateDescriptionProvider) throws NoSuchTemplateException {
    // Passing the factory's object type limits the lookup to templates for the data this factory
    // produces. A failed lookup leaves as the declared NoSuchTemplateException.
    ICadenzaObjectTypeDescription businessObjectType = resultFactory.getCadenzaObjectType().getDescription();
    ITemplateDescription template = templateDescriptionProvider.getTemplateDescription(
        TemplateType.SpatialVisualization,
        itemKey,
        businessObjectType);
    return new NamedSpatialVisualization(resultFactory, template, cadenzaModel);
  }

}
