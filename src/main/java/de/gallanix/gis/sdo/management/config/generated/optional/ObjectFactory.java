package de.gallanix.gis.sdo.management.config.generated.optional;

import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry for the optional package. Its classes share simple names with the non-optional package,
 * so imports must pick the intended one.
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.gallanix.gis.sdo.management.config.generated.optional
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
    // Returns this package's IThemeWorldBox, scoped to the optional
    // ISdoManagementModuleConfiguration.
    return new ISdoManagementModuleConfiguration.IThemeWorldBox(value);
  }
}
