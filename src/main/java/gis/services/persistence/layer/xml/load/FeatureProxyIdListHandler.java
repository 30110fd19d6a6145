/*
 * Collects feature proxy ids from featureId elements while installed as a SAX content handler.
 * Each featureId groups keyValue elements. A keyValue's class name comes from its objectClass
 * attribute, and its value comes from the value attribute or, if that is absent, from the element
 * text. The two are turned into an object by PersistenceUtilities.restoreObject, and when the
 * featureId closes, the collected objects become one FeatureProxyId. When the element named by
 * endElementName closes, the parser goes back to the parent handler, and getFeatureProxyIds
 * returns everything gathered so far.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.PersistenceUtilities;
import gis.services.persistence.util.AbstractXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FeatureProxyIdListHandler extends AbstractXmlHandler {

  private final String endElementName;
  private final XMLReader parser;
  private final ContentHandler parent;

  /**
   * Ids accumulate over the handler's lifetime and are never cleared.
   */
  private final List featureProxyIds = new ArrayList();;

  /**
   * Holds the key objects of the featureId currently open; it is set at featureId start and
   * cleared at its end.
   */
  private List keyObjectList = null;
  private String keyObjectClassName = null;
  private String keyObjectValue;
  
  public FeatureProxyIdListHandler(XMLReader parser, ContentHandler parent, String endElementName) {
    this.parser = parser;
    this.parent = parent;
    this.endElementName = endElementName;
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
      throws XmlParseException, SAXException {
    super.handleStartElement(nameSpaceURI, localName, qName, attr);
    
    if (localName.equals("featureId")) {
      this.keyObjectList = new ArrayList();
    } 
    
    if (localName.equals("keyValue")) {
      keyObjectClassName = attr.getValue("objectClass");
      keyObjectValue=attr.getValue("value");    	
    }
  
  }
  
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    // The hand-back happens before the featureId and keyValue checks, so an end element with that
    // name is still processed by the checks below it.
    if (localName.equals(this.endElementName)) {
      this.parser.setContentHandler(this.parent);
    }

    if (localName.equals("featureId")) {
      // Key values keep document order. For example, keyValue elements 7 then "A" give a
      // FeatureProxyId built from {7, "A"}.
      Object[] keyValues = this.keyObjectList.toArray(new Object[this.keyObjectList.size()]);
      this.featureProxyIds.add(new FeatureProxyId(keyValues));
      this.keyObjectList = null;
    }

    if (localName.equals("keyValue")) {
      try {
    	// Element text is used only when no value attribute was given.
    	if(this.keyObjectValue == null){
    	  this.keyObjectValue = getCharContents();
        }
    	
        Object object = PersistenceUtilities.restoreObject(keyObjectClassName, keyObjectValue);
        this.keyObjectList.add(object);
      }
      catch (XmlParseException e) {
        throw SaxExceptionFactory.createSaxException(e);
      }
      // Both fields are reset so that the next keyValue does not inherit this one's class or
      // value.
      this.keyObjectClassName = null;
      this.keyObjectValue = null;
    }
  }

  public IFeatureProxyId[] getFeatureProxyIds() {
    return (IFeatureProxyId[]) this.featureProxyIds.toArray(new IFeatureProxyId[this.featureProxyIds.size()]);
  }
}
