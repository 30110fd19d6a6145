/*
 * Query executable that holds a PostGisQuery and hands result listening to it. The transformer,
 * request box and updateables go to the superclass constructor.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.vector.AbstractVectorQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

public class PosGisQueryExecutable extends AbstractVectorQueryExecutable {

	
	private final PostGisQuery query;
	
	public PosGisQueryExecutable(PostGisQuery query, IVectorDataTransformer transformer, IWorldBox requestBox, IDataAfterGeoRequestUpdateable[] updateables ) throws TransformationFailedException { 
        // A TransformationFailedException from the superclass constructor propagates before the
        // query is stored.
        super(transformer, requestBox, updateables);	 
        this.query = query;
    }

	@Override
	public QueryResultListener getQueryResultListener() {
		// The listener is whatever the wrapped query returns at the time of the call.
		return query.getQueryResultListener();
	}

	@Override
	protected FeatureProxySet queryFeatures() {
		return null;
	}
}
