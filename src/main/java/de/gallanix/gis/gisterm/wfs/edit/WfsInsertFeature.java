/*
 * Pairs an attribute-value list with a geometry and is used for inserts and for attribute updates.
 * Attribute descriptions and values are read from the held list on each call rather than copied.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;

import net.gallanix.commons.core.util.Ensure;

public class WfsInsertFeature implements IWfsFeature {

  private final Geometry geometry;
  private final AttributeValuePairList attributeValuePairList;

  public WfsInsertFeature(AttributeValuePairList attributeValuePairList, Geometry geometry) {
    // Both arguments must be non-null; Ensure rejects a null before any field is set.
    Ensure.ensureArgumentNotNull(attributeValuePairList);
    Ensure.ensureArgumentNotNull(geometry);
    this.attributeValuePairList = attributeValuePairList;
    this.geometry = geometry;
  }

  @Override
  public IAtomicAttributeDescription[] getAttributes() {
    return attributeValuePairList.getAttributes();
  }

  @Override
  public Object getAttributeValue(String attributeName) {
    return attributeValuePairList.getValue(attributeName);
  }

  @Override
  public Geometry getGeometry() {
    return geometry;
  }

}
