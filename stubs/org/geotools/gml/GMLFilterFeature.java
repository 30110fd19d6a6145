/*
 * Stand-in for GeoTools' org.geotools.gml.GMLFilterFeature (not served by Maven Central): builds features from the members of a GML feature collection; attribute values are numbers where the text is one, else text; the type of the first feature of a name is kept for all features of that name.
 */
package org.geotools.gml;

import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.geotools.feature.AttributeType;
import org.geotools.feature.DefaultFeatureType;
import org.geotools.feature.DefaultFeature;
import org.geotools.feature.DefaultFeatureType.DefaultAttributeType;
import org.geotools.feature.Feature;
import org.geotools.feature.FeatureType;
import org.geotools.feature.type.GeometricAttributeType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds features from SAX events: below the collection, any element that is not a member wrapper
 * or boundedBy starts a feature, and its child elements become properties. A property's trimmed
 * text becomes an Integer, a Long, a Double or stays a String, unless geometry() has already
 * stored a geometry for it. When the feature ends, it goes to the receiver. Its type comes from
 * the first feature of that name and is reused. Without an fid or id attribute, its id is the type
 * name, a dot and a running count.
 */
public class GMLFilterFeature extends DefaultHandler {

  private final GMLHandlerFeature receiver;

  private final Map<String, FeatureType> types = new HashMap<String, FeatureType>();

  /** element depth; 1 is the collection */
  private int depth;

  /** depth of the feature element being read, 0 outside features */
  private int featureDepth;

  private String typeName;

  private String featureId;

  private Map<String, Object> values;

  private String property;

  private final StringBuilder text = new StringBuilder();

  private int featureCount;

  public GMLFilterFeature(GMLHandlerFeature receiver) {
    this.receiver = receiver;
  }

  private static String local(String localName, String qName) {
    String name = localName != null && localName.length() > 0 ? localName : qName;
    int colon = name.indexOf(':');
    return colon < 0 ? name : name.substring(colon + 1);
  }

  private static boolean isMember(String name) {
    return name.equals("featureMember") || name.equals("featureMembers") || name.equals("member");
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    depth++;
    String name = local(localName, qName);
    if (featureDepth == 0) {
      if (!isMember(name) && depth > 1 && !name.equals("boundedBy")) {
        featureDepth = depth;
        typeName = name;
        featureId = attributes.getValue("fid");
        if (featureId == null) {
          for (int i = 0; i < attributes.getLength(); i++) {
            if (local(attributes.getLocalName(i), attributes.getQName(i)).equals("id")) {
              featureId = attributes.getValue(i);
            }
          }
        }
        values = new LinkedHashMap<String, Object>();
      }
    }
    else if (depth == featureDepth + 1) {
      property = name;
      text.setLength(0);
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    if (property != null) {
      text.append(ch, start, length);
    }
  }

  /**
   * Takes the geometry of the property being read.
   */
  public void geometry(Geometry geometry) {
    if (property != null) {
      values.put(property, geometry);
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (featureDepth > 0 && depth == featureDepth + 1 && property != null) {
      if (!values.containsKey(property) && !property.equals("boundedBy")) {
        values.put(property, toValue(text.toString().trim()));
      }
      property = null;
    }
    else if (featureDepth > 0 && depth == featureDepth) {
      receiver.feature(createFeature());
      featureDepth = 0;
      values = null;
    }
    depth--;
  }

  private static Object toValue(String text) {
    if (text.matches("[-+]?\\d{1,9}")) {
      return Integer.valueOf(text);
    }
    if (text.matches("[-+]?\\d{10,18}")) {
      return Long.valueOf(text);
    }
    if (text.matches("[-+]?(\\d+\\.\\d*|\\.\\d+|\\d+)([eE][-+]?\\d+)?")) {
      return Double.valueOf(text);
    }
    return text;
  }

  private Feature createFeature() {
    FeatureType type = types.get(typeName);
    if (type == null) {
      List<AttributeType> attributes = new ArrayList<AttributeType>();
      for (Map.Entry<String, Object> entry : values.entrySet()) {
        Object value = entry.getValue();
        attributes.add(value instanceof Geometry ? new GeometricAttributeType(entry.getKey(), value.getClass(), true, 0, 1, null, null, null)
            : new DefaultAttributeType(entry.getKey(), value == null ? String.class : value.getClass()));
      }
      type = new DefaultFeatureType(typeName, attributes.toArray(new AttributeType[attributes.size()]));
      types.put(typeName, type);
    }
    featureCount++;
    String id = featureId != null ? featureId : typeName + "." + featureCount;
    return new DefaultFeature(id, type, values);
  }
}
