package de.gallanix.gis.sdo.management.config.generated;

import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;

/**
 * Marked as a JAXB registry, so a context built for this package takes its element declarations
 * and factories from here.
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.gallanix.gis.sdo.management.config.generated
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link WorldBoxType }
   * 
   */
  public WorldBoxType createWorldBoxType() {
    return new WorldBoxType();
  }

  /**
   * Create an instance of {@link ISdoManagementModuleConfiguration }
   * 
   */
  public ISdoManagementModuleConfiguration createISdoManagementModuleConfiguration() {
    return new ISdoManagementModuleConfiguration();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link WorldBoxType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "themeWorldBox", scope = ISdoManagementModuleConfiguration.class)
  public ISdoManagementModuleConfiguration.IThemeWorldBox createISdoManagementModuleConfigurationIThemeWorldBox(WorldBoxType value) {
    // The matching declaration is scoped to ISdoManagementModuleConfiguration, so themeWorldBox is
    // known only inside that element and not as a global element.
    return new ISdoManagementModuleConfiguration.IThemeWorldBox(value);
  }

}
