/*
 * Joins the JAXB Element type with WebMapClientConfigurationType into one interface and adds no
 * methods.
 */
package de.gallanix.gis.webmapclient.config.generated.optional;

import javax.xml.bind.Element;

public interface IWebMapClientConfiguration extends Element, WebMapClientConfigurationType {
}
