/*
 * JAXB Element form of MapDesignerConfigurationType, adding no members.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional;

import javax.xml.bind.Element;

public interface IMapDesignerModuleConfiguration
    extends Element, MapDesignerConfigurationType
{


}
