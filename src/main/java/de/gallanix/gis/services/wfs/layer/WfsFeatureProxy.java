/*
 * Adapts a GeoTools feature to the map's feature proxy by putting the WFS attributes in front of
 * the attributes the superclass already provides. Column indexes below the number of WFS
 * attributes read from the feature. Higher indexes are shifted down and passed to the superclass.
 * Name lookups check the WFS attribute names first.
 */
package de.gallanix.gis.services.wfs.layer;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.services.wfs.capabilities.WfsAttribute;

import gis.gisterm.map.FeatureProxy;

import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

import org.geotools.feature.Feature;

public final class WfsFeatureProxy extends FeatureProxy {

  private final Feature feature;
  private final WfsAttribute[] attributes;

  public WfsFeatureProxy(Feature feature, WfsAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(feature);
    Ensure.ensureArgumentNotNull(attributes);
    this.feature = feature;
    this.attributes = attributes;
    // The default geometry is copied into the superclass once, at construction.
    setGeometry(feature.getDefaultGeometry());
  }

  public IFeatureProxyId getId() {
    return new FeatureProxyId(feature.getID());
  }

  public int getNumberOfAttributes() {
    return attributes.length + super.getNumberOfAttributes();
  }

  public Vector getAttributeNames() {
    final Vector names = new Vector();
    for (int i = 0; i < attributes.length; i++) {
      WfsAttribute attribute = attributes[i];
      names.add(attribute.getName());
    }
    names.addAll(super.getAttributeNames());
    return names;
  }

  public Object getAttributeValue(String name) {
    // A name that matches a WFS attribute is read from the feature even if the superclass knows
    // the same name.
    if (isPrivateAttribute(name)) {
      return feature.getAttribute(name);
    }
    return super.getAttributeValue(name);
  }

  private boolean isPrivateAttribute(String name) {
    for (int i = 0; i < attributes.length; i++) {
      WfsAttribute attribute = attributes[i];
      if (name.equals(attribute.getName())) {
        return true;
      }
    }
    return false;
  }

  public Object getAttributeValue(int columnIndex) {
    // With 3 WFS attributes, column 4 maps to superclass column 1. A negative index is not handled
    // here and fails on the array access.
    if (columnIndex >= attributes.length) {
      return super.getAttributeValue(columnIndex - attributes.length);
    }
    final String name = getAttributeName(columnIndex); 
    return feature.getAttribute(name);
  }

  public String getAttributeName(int columnIndex) {
    if (columnIndex >= attributes.length) {
      return super.getAttributeName(columnIndex - attributes.length);
    }
    return attributes[columnIndex].getName();
  }

  public Feature getFeature() {
    return feature;
  }
}
