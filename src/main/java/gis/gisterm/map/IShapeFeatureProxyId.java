/*
 * A feature proxy id that also carries an integer entity number.
 */
package gis.gisterm.map;

import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public interface IShapeFeatureProxyId extends IFeatureProxyId {

  public int getEntityNumber();

}
