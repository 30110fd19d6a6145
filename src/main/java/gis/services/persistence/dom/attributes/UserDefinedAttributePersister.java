/*
 * Decides whether a layer's user attribute modifications need saving, writes them into an option
 * element, and reads them back into a strategy that applies them later. Reading fills a fresh
 * ColumnAttributeModificationSetHandler from the element, while saving writes the layer's own
 * handler. ColumnAttributeModificationSetHandlerPersister does the XML work in both directions.
 */
package gis.services.persistence.dom.attributes;

import de.gallanix.cadenza.core.modification.ColumnAttributeModificationSetHandler;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;
import de.gallanix.cadenza.core.modification.persistence.ColumnAttributeModificationSetHandlerPersister;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.lib.io.XmlParseException;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;

import org.dom4j.Element;

public class UserDefinedAttributePersister implements ILayerOptionsPersister {

  @Override
  public boolean appliesTo(GenericLayer layer) {
    // Layers that are not feature layers have no user attribute modifications here, so nothing is
    // saved for them. Feature layers are saved only when their modification set is not unmodified.
    if(!(layer instanceof IFeatureLayer)) {
      return false;
    }
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    return !featureLayer.getUserAttributeModifications().isUnmodified();
  }

  @Override
  public ILayerAdaptionStrategy handle(Element optionElement) throws XmlParseException {
    // A new empty handler is filled in place by loadModificationList and then wrapped, so the
    // target layer is not touched until the strategy is applied.
    IColumnAttributeModificationSetHandler modifications = new ColumnAttributeModificationSetHandler();
    new ColumnAttributeModificationSetHandlerPersister().loadModificationList(optionElement, modifications);
    return new UserDefinedAttributeAdoptionStrategy(modifications);
  }

  @Override
  public void save(Element optionElement, GenericLayer layer) {
    // The cast assumes appliesTo accepted this layer. A layer that is not an IFeatureLayer throws
    // ClassCastException.
    IColumnAttributeModificationSetHandler modificationList = ((IFeatureLayer) layer).getUserAttributeModifications();
    new ColumnAttributeModificationSetHandlerPersister().saveModificationList(optionElement, modificationList);
  }

}
