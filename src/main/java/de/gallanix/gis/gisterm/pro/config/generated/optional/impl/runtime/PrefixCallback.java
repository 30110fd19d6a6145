package de.gallanix.gis.gisterm.pro.config.generated.optional.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Receives each prefix-to-URI binding; throwing SAXException aborts the current processing.
 */
public interface PrefixCallback {	
    /**
     * Notifies a mapping of the given prefix to the given namespace URI.
     */
    void onPrefixMapping( String prefix, String uri )
    throws SAXException;
}
