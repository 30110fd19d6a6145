package de.gallanix.gis.sdo.edit.config.generated.optional.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Receives namespace prefix mappings one at a time and may stop processing by throwing
 * SAXException.
 */
public interface PrefixCallback {

  /**
   * Called when a namespace prefix mapping is introduced.
   * @param prefix
   *          the introduced prefix.
   * @param uri
   *          actual namespace URI.
   */
  public void onPrefixMapping(
      String prefix,
      String uri ) throws SAXException;
}
