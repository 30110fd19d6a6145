/*
 * Declares the root configuration element type, joining JAXB's Element marker with the root
 * content accessors.
 */
package de.gallanix.gis.webmapclient.config.generated;

public interface IWebMapClientConfiguration extends
		javax.xml.bind.Element, WebMapClientConfigurationType {

}
