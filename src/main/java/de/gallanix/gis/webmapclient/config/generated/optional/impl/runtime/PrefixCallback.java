/*
 * Declares one callback that receives a prefix-to-namespace-URI mapping and may throw
 * SAXException.
 */
package de.gallanix.gis.webmapclient.config.generated.optional.impl.runtime;

import org.xml.sax.SAXException;

public abstract interface PrefixCallback
{
  public abstract void onPrefixMapping(String prefix, String namespaceUri)
    throws SAXException;
}
