/*
 * Serializable feature identifier that exposes the proxy identifier it refers to.
 */
package net.gallanix.gis.feature;

import java.io.Serializable;

import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public interface IFeatureId extends Serializable {

  public IFeatureProxyId getFeatureProxyId();
}
