/*
 * Serializable factory that wraps a server-side IFeature into a GISFeatureProxy.
 */
package gis.gisterm.map;

import gis.gistermserver.abstraction.IFeature;

import java.io.Serializable;

public interface GISFeatureFactory extends Serializable{

    public GISFeatureProxy newGISFeatureProxy(IFeature feature);
    
}
