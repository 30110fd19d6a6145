/*
 * Marks ConfigurationType content as a JAXB Element, adding no members of its own.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional;

import javax.xml.bind.Element;

public interface IGisTermProConfigurableActionsModuleConfiguration
    extends Element, ConfigurationType
{


}
