package gis.gisterm.config.generated.optional.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Receives one prefix-to-namespace binding per call; throwing SAXException stops processing.
 */
public interface PrefixCallback {
    /**
     * Notifiied of a prefix binding.
     */
    void onPrefixMapping( String prefix, String nsUri )
        throws SAXException;
}
