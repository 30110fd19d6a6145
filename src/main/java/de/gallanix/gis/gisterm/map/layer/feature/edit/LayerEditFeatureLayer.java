/*
 * Provides a feature layer for editing, whose features always carry three attributes in a fixed
 * order: an int Id, a name and a description. The static factory calls the private constructor,
 * which hands the geometry type and the fixed attribute list to the parent layer. addFeatureProxy
 * wraps a geometry and its EditAttributes into a proxy and appends it to the layer's feature set.
 * collectExistingIds reads column 0 of every proxy in that set, and getAttributeArray turns any
 * proxy's values into Attribute objects.
 */
package de.gallanix.gis.gisterm.map.layer.feature.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;
import de.gallanix.gis.gisterm.map.layer.feature.AttributeContainingFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.edit.attributes.EditAttributes;
import de.gallanix.lib.attribute.Attribute;
import de.gallanix.lib.attribute.AttributeType;

import gis.gisterm.map.FeatureProxySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * A FeatureLayer to serve as an edit layer. It has a GeometryTypeEnum passed in telling what geometry it
 * contains, a theme name and the attributes Id, name and description. The Id must be
 * unique within the layer.
 * </p>
 */
public class LayerEditFeatureLayer extends GeneratedFeatureLayer {

  public static LayerEditFeatureLayer createEditFeatureLayer(GeometryTypeEnum geometryType, String themeName) {
    return new LayerEditFeatureLayer(geometryType, themeName);
  }

  /**
   * The column order here must match the values array in addFeatureProxy and ID_COLUMN_INDEX,
   * which reads the Id from column 0.
   */
  private static final IColumnAttribute[] EDIT_ATTRIBUTES = {
      new ColumnAttribute("Id", true, "Id", AttributeType.INT),
      new ColumnAttribute("Name", true, "Name", AttributeType.STRING),
      new ColumnAttribute("Beschreibung", true, "Beschreibung", AttributeType.STRING), };

  private static final int ID_COLUMN_INDEX = 0;

  private LayerEditFeatureLayer(GeometryTypeEnum geometryType, String themeName) {
    // The geometry type is converted with getUndeprecatedType before it reaches the parent
    // constructor.
    super(geometryType.getUndeprecatedType(), themeName, new LayerAttributeList(EDIT_ATTRIBUTES));
  }

  public static Collection collectExistingIds(LayerEditFeatureLayer featureLayer) {
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    List ids = new ArrayList();
    // Holding the set's monitor keeps the count and the indexed reads consistent against other
    // code that locks the same set.
    synchronized (featureProxySet) {
      for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
        IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(i);
        // Duplicate ids are kept, because the result is a list rather than a set. The values are
        // Integers for proxies added through addFeatureProxy.
        ids.add(featureProxy.getAttributeValue(ID_COLUMN_INDEX));
      }
    }
    return ids;
  }

  public void addFeatureProxy(Geometry geometry, EditAttributes attributes) {
    // Values follow the EDIT_ATTRIBUTES order. The Id is boxed as an Integer, so it is found by
    // equals-based lookups of Integer ids.
    Object[] values = {
        new Integer(attributes.getId()), attributes.getName(), attributes.getDescription(), };
    AttributeContainingFeatureProxy featureProxy = new AttributeContainingFeatureProxy(EDIT_ATTRIBUTES, values,
        geometry);
    getFeatureProxySet().addFeatureProxy(featureProxy);
  }

  /**
   * Creates one Attribute per attribute index, pairing that index's type with its value. A proxy
   * with no attributes gives an empty array.
   */
  public static Attribute[] getAttributeArray(IFeatureProxy featureProxy) {
    Attribute[] attributes = new Attribute[featureProxy.getNumberOfAttributes()];
    for (int index = 0; index < attributes.length; index++) {
      Attribute currentAttribute = new Attribute(featureProxy.getAttributeType(index), featureProxy
          .getAttributeValue(index));
      attributes[index] = currentAttribute;
    }
    return attributes;
  }

}
