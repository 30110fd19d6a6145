/*
 * JAXB registry for the featurelayer configuration model, used when a context is built for this
 * package. Each factory method returns a new, empty instance of the root class, of its attributes
 * container or of a single attribute entry. None of their fields are set.
 */
package net.gallanix.gisterm.config.featurelayer.generated;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes createGlobalFeatureLayerConfigurationAttributes() {
    return new net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes();
  }

  public net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes.Attribute createGlobalFeatureLayerConfigurationAttributesAttribute() {
    return new net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration.Attributes.Attribute();
  }

  public net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration createGlobalFeatureLayerConfiguration() {
    return new net.gallanix.gisterm.config.featurelayer.generated.GlobalFeatureLayerConfiguration();
  }

}
