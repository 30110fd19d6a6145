package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.impl.runtime;

import org.xml.sax.SAXException;

/**
 * This interface represents a callback which will be notified
 * when namespace prefix is found.
 */
public interface PrefixCallback {
    /**
     * Receives one prefix and its namespace URI; it may report failure by throwing SAXException.
     */
    void onPrefixMapping(String prefix, String namespaceUri) throws SAXException;
}
