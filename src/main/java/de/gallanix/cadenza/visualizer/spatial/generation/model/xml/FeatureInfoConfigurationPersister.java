/*
 * Stores a feature info configuration as a child element and loads it back into an existing
 * configuration. Writing leaves the child out when the configuration equals a newly constructed
 * one, so whoever reads must handle a missing element.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.dom.featureinfo.FeatureInfoOptionPersister;

import org.dom4j.Element;

public class FeatureInfoConfigurationPersister {

  public void write(
      Element element,
      String elementName,
      FeatureInfoConfiguration featureInfoConfiguration) {
    // Equality with a fresh instance is the test for default settings; in that case nothing is
    // added to the parent.
    if (new FeatureInfoConfiguration().equals(featureInfoConfiguration)) {
      return;
    }
    new FeatureInfoOptionPersister().write(element.addElement(elementName), featureInfoConfiguration);
  }

  public void read(Element featureInfoConfigurationElement, FeatureInfoConfiguration configuration)
      throws XmlParseException {
    FeatureInfoConfiguration loadedConfiguration = new FeatureInfoOptionPersister().read(featureInfoConfigurationElement);
    // The caller's instance is kept and updated through adaptTo, instead of being replaced by the
    // loaded one.
    configuration.adaptTo(loadedConfiguration);
  }
}
