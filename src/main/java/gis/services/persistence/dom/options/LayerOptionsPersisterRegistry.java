/*
 * Maps option tag names to the persisters that read and write them. Loading looks up a persister
 * by an element's tag. Saving asks every persister whether it applies to the layer. If it does,
 * saving adds a child element named after that tag and lets the persister fill it.
 */
package gis.services.persistence.dom.options;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.dom.attributes.UserDefinedAttributePersister;
import gis.services.persistence.dom.copyright.LayerCopyrightImageOptionsPersister;
import gis.services.persistence.dom.displacement.DisplacementOptionPersister;
import gis.services.persistence.dom.featureinfo.FeatureInfoOptionPersister;
import gis.services.persistence.layer.getmap.GetMapOutputFormatPersister;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;

public class LayerOptionsPersisterRegistry {

  /**
   * Static, so all registry instances share it; HashMap keeps no fixed order, so saved option
   * elements can come out in any order.
   */
  private final static Map<String, ILayerOptionsPersister> layerOptionPersistersByTagName = new HashMap<String, ILayerOptionsPersister>() {
    {
      put("displacement", new DisplacementOptionPersister()); //$NON-NLS-1$
      put("featureInfo", new FeatureInfoOptionPersister()); //$NON-NLS-1$
      put("copyrightImage", new LayerCopyrightImageOptionsPersister()); //$NON-NLS-1$
      put("userDefinedAttributes", new UserDefinedAttributePersister()); //$NON-NLS-1$
      put("supportedGetMapOutputFormats", new GetMapOutputFormatPersister()); //$NON-NLS-1$
    }
  };

  public ILayerOptionsPersister getPersister(String optionId) {
    // Returns null for a tag with no registered persister.
    return layerOptionPersistersByTagName.get(optionId);
  }

  public void save(Element overallOptionsElement, GenericLayer layer) {
    for (String optionsId : layerOptionPersistersByTagName.keySet()) {
      ILayerOptionsPersister persister = layerOptionPersistersByTagName.get(optionsId);
      if (persister.appliesTo(layer)) {
        // The persister writes into this new child element, never directly into the overall
        // options element.
        Element optionElement = overallOptionsElement.addElement(optionsId);
        persister.save(optionElement, layer);
      }
    }
  }

}
