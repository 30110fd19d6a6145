/*
 * Represents one feature of a layer as seen by the map: attributes, geometry, extent, coordinates,
 * label positions and measurement points. It also holds a link back to its feature set. Many
 * index-based and type-code attribute accessors remain in the contract but are deprecated.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.IGisAttributeContainer;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementPoint;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;
import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionObject;
import de.gallanix.lib.attribute.AttributeType;

import gis.gisterm.map.FeatureProxySet;

import java.util.Vector;

public interface IFeatureProxy extends IIntersectionObject, IGisAttributeContainer, IBasicFeature {

  @Deprecated
  public int getAttributeIndex(String attributeName);

  @Deprecated
  public Vector<String> getAttributeNames();

  @Deprecated
  public int getNumberOfAttributes();

  @Deprecated
  public String getAttributeName(int attributeIndex);

  @Deprecated
  public String getAttributeDisplayName(String attributeName);

  @Deprecated
  public String getAttributeDisplayName(int attributeIndex);

  @Deprecated
  public Object getAttributeValue(int attributeIndex);

  @Deprecated
  public byte getAttributeType(String attributeName);

  @Deprecated
  public AttributeType getAttributeType(int index);

  /**
   * May be null; FeatureProxyFeatureInfoData then names the feature by its toString.
   */
  public String getLabelAttributeName();

  public boolean hasAttributeValue(String attributeName, String attributeValue);

  public IFeatureProxyId getId();

  public IWorldBox getExtent();

  public Point getPredefinedLabelPosition();

  /**
   * May be null; the result factory then uses the set's extent center, or (0, 0), as the row
   * coordinate.
   */
  public Geometry getGeometry();

  /**
   * Links the proxy to the set that holds it.
   */
  public void setFeatureProxySet(FeatureProxySet featureSet);

  @Deprecated
  public boolean isNumericAttribute(String attributeName);

  public void setGeometry(Geometry geometry);

  public double getX();

  public double getY();

  public MeasurementPoint[] getMeasurementPoints(MeasurementProperties properties);

  public boolean isMeasured();

  @Deprecated
  public void free();

  public Point getLabelPosition();

  @Deprecated
  public boolean isHiddenAttribute(String attributeName);
}
