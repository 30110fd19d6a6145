/*
 * Wraps a GeoTools feature as a map feature proxy. The factory reads each described attribute from
 * the feature by name, turns date-typed values into Date objects, and keeps the values in an array
 * parallel to the descriptions. Column-indexed access puts these own attributes first and the
 * inherited ones after them, shifted by the own count. Name lookup checks the own attributes
 * before falling back to the inherited key table values, and values can later be replaced by name
 * through setAttribute.
 */
package de.gallanix.gis.webmapclient.geotools;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.webmapclient.IOgcConstants;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.FeatureProxy;

import java.text.ParseException;
import java.util.Date;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

import org.geotools.feature.Feature;

public final class GeoToolsBasedFeatureProxy extends FeatureProxy implements IGeoToolsBasedFeatureProxy {
  private final IAtomicAttributeDescription[] attributes;
  private final Object[] attributeValues;
  private final String geoToolsId;

  /**
   * Fails on the first date attribute that cannot be converted, so no proxy is built from a partly
   * read feature; the GeoTools ID of the feature becomes the proxy ID.
   */
  public final static IGeoToolsBasedFeatureProxy createFeatureProxy(Feature feature, IAtomicAttributeDescription[] attributes) throws DisyIOException {
    Ensure.ensureArgumentNotNull(feature);
    Ensure.ensureArgumentNotNull(attributes);

    Object[] attributeValues = new Object[attributes.length];
    for (int i = 0; i < attributeValues.length; i++) {
      Object attribute = feature.getAttribute(attributes[i].getName());
      attributeValues[i] = convertAttribute(attribute, attributes[i]);
    }

    return new GeoToolsBasedFeatureProxy(attributes, attributeValues, feature.getDefaultGeometry(), feature.getID());
  }

  /**
   * Nulls stay null, and only attributes described as DATE are converted, while every other type
   * passes through unchanged. A conversion error is rethrown with the attribute name added to the
   * message.
   */
  private static Object convertAttribute(Object originalValue, IAtomicAttributeDescription attribute) throws DisyIOException {
    if (originalValue == null) {
      return null;
    }

    if (AttributeType.DATE != attribute.getType()) {
      return originalValue;
    }

    try {
      return convertWfsDateValue(originalValue);
    }
    catch (DisyIOException e) {
      throw new DisyIOException("Unable to convert date attribute '" + attribute.getName() + "'", e);
    }
  }

  /**
   * Values that are already Date objects are returned as they are; anything else is turned into
   * text with String.valueOf and parsed with the shared persister date format.
   */
  private static Date convertWfsDateValue(Object originalValue) throws DisyIOException {
    if (originalValue instanceof Date) {
      return (Date) originalValue;
    }

    String text = String.valueOf(originalValue);
    try {
      return IOgcConstants.PERSISTER_DATE_FORMAT.parse(text);
    }
    catch (ParseException e) {
      throw new DisyIOException("Error parsing feature date attribute '" + text + "' as Date", e);
    }
  }

  private GeoToolsBasedFeatureProxy(IAtomicAttributeDescription[] attributes, Object[] attributeValues, Geometry geometry, String geoToolsId) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentNotNull(attributeValues);
    Ensure.ensureArgumentNotNull(geoToolsId);
    this.attributes = attributes;
    this.attributeValues = attributeValues;
    setGeometry(geometry);
    this.geoToolsId = geoToolsId;
  }

  public IFeatureProxyId getId() {
    return new FeatureProxyId(geoToolsId);
  }

  public int getNumberOfAttributes() {
    // Own attributes count before the inherited ones, so with 3 own and 2 inherited attributes
    // this returns 5.
    return attributes.length + super.getNumberOfAttributes();
  }

  public String[] getGeoAttributeNames() {
    return ArrayUtilities.transform(attributes, String.class, new ITransformer<IAtomicAttributeDescription, String>() {
      public String transform(IAtomicAttributeDescription input) {
        return input.getName();
      }
    });
  }

  public Object getAttributeValue(String name) {
    // Only names among the own descriptions are served from the value array; all other names go to
    // the inherited key table lookup.
    if (isPrivateAttribute(name)) {
      int index = getRequiredAttributeIndexByName(name);
      return attributeValues[index];
    }
    return super.getKeyTableModelAttributeValue(name);
  }

  private boolean isPrivateAttribute(String name) {
    for (int i = 0; i < attributes.length; i++) {
      IAtomicAttributeDescription attribute = attributes[i];
      if (name.equals(attribute.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object getAttributeValue(int columnIndex) {
    // Indices at or beyond the own count are shifted into the inherited range, so with 3 own
    // attributes column 4 reads inherited column 1.
    if (columnIndex >= attributes.length) {
      return super.getAttributeValue(columnIndex - attributes.length);
    }
    return attributeValues[columnIndex];
  }

  @Override
  public String getAttributeName(int columnIndex) {
    if (columnIndex >= attributes.length) {
      return super.getAttributeName(columnIndex - attributes.length);
    }
    return attributes[columnIndex].getName();
  }

  public String getGeoToolsId() {
    return geoToolsId;
  }

  /**
   * Throws IllegalArgumentException for a name that is not among the own descriptions, so
   * inherited attributes cannot be set here.
   */
  public void setAttribute(String attributeName, Object value) {
    int index = getRequiredAttributeIndexByName(attributeName);
    attributeValues[index] = value;
  }

  /**
   * Linear scan; if two descriptions share a name, the first one wins.
   */
  private int getRequiredAttributeIndexByName(String attributeName) {
    for (int i = 0; i < attributes.length; i++) {
      if (attributes[i].getName().equals(attributeName)) {
        return i;
      }
    }
    throw new IllegalArgumentException("No attribute with name '" + attributeName + "'");
  }
}
