/*
 * Feature layer whose column list and per-feature attribute values both come from one
 * ICompositeAttributesFactory. The static factory method is the only way to build one, and it
 * wires in a ConcatenateAttributesFactory. addFeatureProxy turns a geometry and up to two source
 * features into an attribute-carrying proxy. It then adds that proxy to the layer's feature set.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.AttributeContainingFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.edit.GeneratedFeatureLayer;

public class GeometryOperationFeatureLayer extends GeneratedFeatureLayer {
  
  private final ICompositeAttributesFactory attributeListFactory;
  
  public static GeometryOperationFeatureLayer createGeometryOperationFeatureLayer(
  		final GeometryType geometryType,
  		final String themeName,
  		final IFeatureAttributeConfiguration firstAttributes,
  		final String firstPrefix,
  		final IFeatureAttributeConfiguration secondAttributes,
  		final String secondPrefix) {
    return new GeometryOperationFeatureLayer(
    		geometryType, 
    		themeName, 
    		new ConcatenateAttributesFactory(firstAttributes, firstPrefix, secondAttributes, secondPrefix));
  }
  
  private GeometryOperationFeatureLayer(
  		final GeometryType geometryType, 
  		final String themeName,
  		final ICompositeAttributesFactory attributeListFactory) {
  
    // The factory's attribute list becomes the layer's column configuration. Values from
    // getAttributeValues must therefore follow the same column order as getAllColumnAttributes in
    // addFeatureProxy.
    super(geometryType, themeName, attributeListFactory.getAttributeList());
    this.attributeListFactory = attributeListFactory;
  }
  
  /**
   * Either proxy may be null when a feature comes from only one layer, as FeatureLayerUnion does
   * for features it copies unchanged.
   */
  public void addFeatureProxy(final Geometry geometry, final IFeatureProxy first, final IFeatureProxy second) {
    final IColumnAttribute[] attributes = getAttributeConfiguration().getAllColumnAttributes();
    final Object[] values = attributeListFactory.getAttributeValues(first, second);
    final AttributeContainingFeatureProxy featureProxy = new AttributeContainingFeatureProxy(attributes, values, geometry);
    getFeatureProxySet().addFeatureProxy(featureProxy);
  }
}
