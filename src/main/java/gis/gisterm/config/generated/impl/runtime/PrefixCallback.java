/*
 * Callback that receives namespace prefix-to-URI mappings, one pair per call, and may abort by
 * throwing SAXException.
 */
package gis.gisterm.config.generated.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {
    void onPrefixMapping(String prefix, String uri) throws SAXException;
}
