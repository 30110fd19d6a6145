package de.gallanix.gis.sdo.edit.config.generated;

import javax.xml.bind.Element;

/**
 * Root element <code>sdoEditConfiguration</code> of the SDO edit module configuration.
 */
public interface ISdoEditModuleConfiguration extends Element, SdoEditConfigurationType
{


}
