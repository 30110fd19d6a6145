/*
 * Describes a spatial feature query: its id, the feature types to read, the geometric condition
 * and constraints, an optional object id filter, the resolution for generalised loading and the
 * handlers for invalid geometries, plus a deprecated result slot.
 */
package de.gallanix.gis.gisterm.server;

import de.gallanix.gis.gisterm.generalize.IInvalidGeometryReloader;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;

import gis.gistermserver.abstraction.FeatureResultSet;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;

import java.util.List;

public interface ISpatialQuery {

  @Deprecated
  public void setResult(FeatureResultSet result);

  @Deprecated
  public FeatureResultSet getResult();

  public QueryId getQueryId();

  public boolean isObjectIDsAvailable();

  public GeometricCondition getCondition();

  public GeometryConstraints getGeometryConstraints();

  public List<? extends Object> getObjectIds();

  @Deprecated
  public List<? extends Object> getObjectIDs(FeatureType origFeatType);

  /**
   * Get the minimum distinguishable world resolution for this query.
   * It'll be used for generalised feature load.
   */
  public double getMinDistinguishableWorldResolution();

  /**
   * Pairs with getFeatureType(int) so callers can walk the queried feature types by index from 0
   * to this count minus one.
   */
  public int getNumberOfFeatureTypes();

  public FeatureType getFeatureType(int index);

  public IInvalidGeometryReloader getInvalidGeometryReloader();

  public IInvalidGeometryHandler getInvalidGeometryHandler();

}
