/*
 * Joins the JAXB Element marker with SdoEditConfigurationType and adds no members of its own.
 */
package de.gallanix.gis.sdo.edit.config.generated.optional;

import javax.xml.bind.Element;

public interface ISdoEditModuleConfiguration extends Element,
		SdoEditConfigurationType {

}
