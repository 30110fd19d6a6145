/*
 * Writes a spatial reference system as an element with authority and code attributes, and reads
 * one back from SAX attributes.
 */
package gis.services.mml.map;

import de.gallanix.gis.core.srs.Srs;

import org.dom4j.Element;
import org.xml.sax.Attributes;

public class SrsPersister {

  public static final String TAG_MAP_SRS = "mapSrs";

  private static final String ATTRIB_AUTHORITY = "authority";
  private static final String ATTRIB_CODE = "code";
  public static final String TAG_LAYER_SRS = "layerSrs";

  public void save(final Element parentElement, final Srs srs, final String tagName) {
    // A null srs writes no element at all.
    if (srs == null) {
      return;
    }
    Element srsElement = parentElement.addElement(tagName);
    srsElement.addAttribute(ATTRIB_AUTHORITY, srs.getAuthority().trim());
    srsElement.addAttribute(ATTRIB_CODE, String.valueOf(srs.getCode()));
  }

  public Srs load(final Attributes attributes) {
    // SAX returns null for a missing attribute, and that null is passed on to Srs as it is.
    final String authority = attributes.getValue(ATTRIB_AUTHORITY);
    final String code = attributes.getValue(ATTRIB_CODE);
    return new Srs(authority, code);
  }
}
