/*
 * Callback that receives one prefix-to-URI mapping per call and may abort with a SAXException.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {

	void onPrefixMapping(String prefix, String uri) throws SAXException;
}
