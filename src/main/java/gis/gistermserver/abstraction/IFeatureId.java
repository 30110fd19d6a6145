package gis.gistermserver.abstraction;

import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import java.io.Serializable;

/** Abstraction for the addressable identifier of the feature which might be
 * persisted onto a database. It allows access to an identification token for
 * a feature that is definetly a database identifier. It provides an
 * {@link IFeatureProxyId} for just that purpose so that the gisterm
 *  client is able to easily distinguish.
 *
 */
public interface IFeatureId extends net.gallanix.gis.feature.IFeatureId
{
	/** as we can not distinguish a FetureIds (or database-FeatureIds in concrete) by checking one ID agains another
	 * we want to use the FeatureIds only in conjunction with cached Features in the FeatureCollection
	 * thus we now introduce a "ProxyFeatureId" which is returned to the client and may (and should) be used by the client
	 * to identify a feature according to a given layer (client side) without reveiling an network protocol or server side
	 * server can map the pointer (= ProxyId) the the server-side link (= stays on the server side)
	 */
	public IFeatureProxyId getFeatureProxyId();
}
