package de.gallanix.gis.gisterm.pro.config.generated.impl.runtime;

import org.xml.sax.SAXException;

/**
 * onPrefixMapping( String prefix, String uri ) callback
 * 
 */
public interface PrefixCallback {
	/**
	 * called when a new prefix mapping must be created in this scope ( inside an element )
	 * 
	 * @param prefix can be empty String to allocate "default namespace" 
	 * @param uri must be valid URI
	 * @throws org.xml.sax.SAXException
	 */
	abstract void onPrefixMapping( String prefix, String uri ) throws SAXException;
}
