/*
 * Receives each prefix-to-URI mapping and may fail with a SAXException.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.optional.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {
	public void onPrefixMapping(String prefix, String uri) throws SAXException;
}
