/*
 * Vector data query for one PostGIS feature type. It creates one executable per request, bound to
 * this query and the render context's world box. It describes its data source through the feature
 * type's name and display name.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.management.IQueryContext;
import gis.gisterm.management.IVectorDataQuery;
import gis.gisterm.management.Query;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

import java.util.ArrayList;
import java.util.List;

public class PostGisQuery extends Query  implements IVectorDataQuery {

	private final PostGisFeatureType featureType;
	
	public PostGisQuery(PostGisFeatureType featureType) {
		this.featureType = featureType;
	}

	@Override
	public IQueryExecutable createExecutable(IQueryContext queryContext, IVectorDataTransformer transformer, IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
		// A TransformationFailedException thrown while building the executable propagates to the
		// caller.
		return new PostGisQueryExecutable(this, featureType, transformer, queryContext.getRenderContext().getWorldBox(), updateables);
	}

	@Override
	public ILayerDataSourceDescription getDataSourceDescription() {
		 // Entries keep this order: feature type name first, then the display name under the label
		 // DataStoreName. The source kind is reported as "DataStore".
		 List<NameValuePair> descriptions = new ArrayList<>();
		descriptions.add(new NameValuePair("FeatureTypeName", featureType.getFeatureTypeName()));
		descriptions.add(new NameValuePair("DataStoreName", featureType.getDisplayName()));
		NameValuePair[] resourceDescriptions = descriptions.toArray(new NameValuePair[descriptions.size()]);
		return new LayerDataSourceDescription("DataStore",  resourceDescriptions);
	}
	
}
