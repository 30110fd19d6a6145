/*
 * Builds the SQL a bounding box executer runs: id literals from feature ids, statements for a set
 * of ids within database limits, and one statement for a whole theme.
 */
package gis.spatialadapter.adapters.jdbc.boundingbox;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IDbStatementLimitations;

import net.gallanix.gis.feature.IFeatureId;

public interface IBoundingBoxStatementFactory<T extends IFeatureId> {

  public String[] createObjectsBoundingBoxQueryStatements(FeatureType featureType,
      String[] sqlObjectIds, IDbStatementLimitations statementLimitations);

  public String[] getSqlFeatureIdStrings(T[] objectIds);

  public String createThemeBoundingBoxQueryStatement(FeatureType featureType);

}
