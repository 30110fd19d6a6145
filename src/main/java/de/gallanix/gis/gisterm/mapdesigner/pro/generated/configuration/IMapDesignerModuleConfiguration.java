package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration;

import javax.xml.bind.Element;

/**
 * Map Designer Module Configuration
 */
public interface IMapDesignerModuleConfiguration extends Element, MapDesignerConfigurationType {
}
