/*
 * Represents one PostGIS row as a feature. Attributes are indexed by column id at construction,
 * and both plain value lookup and geometry lookup go through that index. The geometry is whatever
 * attribute sits in the layer description's geometry column.
 */
package de.gallanix.gis.postgis.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.postgis.attribute.IPostGisAttribute;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.gis.feature.IFeatureId;

public class PostGisFeature implements IPostGisFeature {

  private final Map<String, IPostGisAttribute> attributeByNameMap = new HashMap<String, IPostGisAttribute>();
  private final IFeatureId featureId;
  private final IPostGisLayerDescription layerDescription;

  public PostGisFeature(
      IFeatureId id,
      IPostGisLayerDescription layerDescription,
      Iterable<IPostGisAttribute> postGisAttributes) {
    this.featureId = id;
    this.layerDescription = layerDescription;

    for (IPostGisAttribute postGisAttribute : postGisAttributes) {
      // A later attribute with the same column id replaces an earlier one.
      attributeByNameMap.put(postGisAttribute.getAttributeDescription().getColumnId(), postGisAttribute);
    }
  }

  @Override
  public IFeatureId getFeatureId() {
    return featureId;
  }

  @Override
  public IPostGisLayerDescription getLayerDescription() {
    return layerDescription;
  }

  @Override
  public Object getAttributeValue(String columnId) {
    IPostGisAttribute attribute = attributeByNameMap.get(columnId);
    // An unknown column id and an attribute holding null both yield null.
    return attribute == null ? null : attribute.getValue();
  }

  @Override
  public Geometry getGeometry() {
    // The value is cast, so a non-Geometry value in that column throws ClassCastException, while
    // an absent column gives null.
    String geometryColumnId = layerDescription.getGeometryAttributeDescription().getColumnId();
    return ((Geometry) getAttributeValue(geometryColumnId));
  }
}
