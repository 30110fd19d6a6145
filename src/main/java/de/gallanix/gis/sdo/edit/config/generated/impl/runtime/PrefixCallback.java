/*
 * Callback that receives a namespace URI and prefix pair and may throw SAXException.
 */
package de.gallanix.gis.sdo.edit.config.generated.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {
	public abstract void onPrefixMapping(String uri, String prefix)
			throws SAXException;
}
