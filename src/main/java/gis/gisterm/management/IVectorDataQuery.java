/*
 * Defines a vector data query that builds an executable from a query context, a transformer into
 * world coordinates, and the updateables to refresh once the geo request completes; building it
 * may throw TransformationFailedException.
 */
package gis.gisterm.management;

import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;

public interface IVectorDataQuery extends IQuery {

  public IQueryExecutable createExecutable(IQueryContext context, IVectorDataTransformer vectorDataTransformer,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException;

}
