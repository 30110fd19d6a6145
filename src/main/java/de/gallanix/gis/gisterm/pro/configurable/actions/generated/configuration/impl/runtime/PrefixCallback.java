/*
 * Callback that receives a prefix and namespace URI pair and may throw SAXException.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {
    void onPrefixMapping( String prefix, String nsUri ) throws SAXException;
}
