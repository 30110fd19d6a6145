/*
 * A feature usable in intersection tests that exposes an id and looks up attribute values by name.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.map.layer.intersection.IIntersectionObject;

import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

public interface IBasicFeature extends IIntersectionObject {

  public Object getAttributeValue(String attributeName);

  public IFeatureProxyId getId();
}
