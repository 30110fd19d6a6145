/*
 * Implements ISpatialQuery over a fixed array of feature types, optional object ID lists per
 * feature type, and geometry constraints. It also has a mutable result slot that callers fill
 * through setResult. One constructor takes several feature types and no object IDs. The other
 * takes a single feature type plus a map from feature type ID to object ID lists. The minimum
 * resolution is always 0, and each call hands out a new null reloader and a new default handler
 * for invalid geometries.
 */
package gis.gistermserver.management;

import de.gallanix.gis.gisterm.generalize.IInvalidGeometryReloader;
import de.gallanix.gis.gisterm.generalize.NullInvalidGeometryReloader;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.gis.gisterm.server.ISpatialQuery;

import gis.gistermserver.abstraction.FeatureResultSet;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.QueryId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * @deprecated
 */
@Deprecated
public class SpatialObjectQuery extends ServerQuery implements ISpatialQuery {

  private final GeometryConstraints geomConstraints;
  private final FeatureType[] featureTypes;
  /**
   * Keyed by feature type ID. It is null when the first constructor is used, and then every ID
   * lookup yields null or an empty list.
   */
  private final Map<Integer, List<? extends Object>> objectIds;
  /**
   * Not set by either constructor, so it stays null until setResult is called.
   */
  private FeatureResultSet result;

  public SpatialObjectQuery(QueryId queryId, GeometricCondition cond, FeatureType[] featureTypes, GeometryConstraints geomCons) {
    super(queryId, cond);
    // The array is stored without copying, so later changes made by the caller show through.
    Ensure.ensureArgumentNotNull(featureTypes);
    this.featureTypes = featureTypes;
    objectIds = null;
    geomConstraints = geomCons;
  }

  /**
   * The map must have the following characteristics: <BR>
   * key : Integer (FeatureType-ID) <BR>
   * value : list of object IDs for the feature type in key
   */
  public SpatialObjectQuery(QueryId queryId, FeatureType featureType, Map<Integer, List<? extends Object>> objectIDs, GeometricCondition cond,
      GeometryConstraints geomCons) {
    super(queryId, cond);
    Ensure.ensureArgumentNotNull(featureType);
    // Only this feature type is queried, even if the map holds IDs for other feature types.
    this.featureTypes = new FeatureType[] { featureType };
    objectIds = objectIDs;
    geomConstraints = geomCons;
  }

  @Override
  public int getNumberOfFeatureTypes() {
    return featureTypes.length;
  }

  @Override
  public boolean isObjectIDsAvailable() {
    // Returns true only if at least one list is non-empty. An empty map, or one holding only empty
    // lists, counts as no IDs. For example, {3: [], 7: [12]} gives true.
    if (objectIds == null)
      return false;
    else {
      Iterator<List<? extends Object>> values = objectIds.values().iterator();
      while (values.hasNext()) {
        if (!values.next().isEmpty())
          return true;
      }
      return false;
    }
  }

  @Override
  public GeometryConstraints getGeometryConstraints() {
    return geomConstraints;
  }

  @Override
  public FeatureResultSet getResult() {
    return result;
  }

  @Override
  public void setResult(FeatureResultSet result) {
    this.result = result;
  }

  @Override
  public FeatureType getFeatureType(int featureTypeIndex) {
    // The index must lie between 0 and getNumberOfFeatureTypes() - 1, or the array access throws.
    return featureTypes[featureTypeIndex];
  }

  /**
   * @deprecated
   */
  @Deprecated
  @Override
  public List<? extends Object> getObjectIDs(FeatureType featureType) {
    // Looks up the list by the feature type's ID boxed as an Integer. Returns null when no map was
    // given or the ID has no entry.
    if (objectIds != null)
      return objectIds.get(new Integer(featureType.getID()));
    else
      return null;
  }

  @Override
  public double getMinDistinguishableWorldResolution() {
    return 0;
  }

  @Override
  public IInvalidGeometryReloader getInvalidGeometryReloader() {
    return new NullInvalidGeometryReloader();
  }

  @Override
  public IInvalidGeometryHandler getInvalidGeometryHandler() {
    return new DefaultInvalidGeometryHandler();
  }

  @Override
  public List<? extends Object> getObjectIds() {
    // Concatenates the lists of the query's feature types in array order. For example, types 3 and
    // 7 with lists [1, 2] and [5] give [1, 2, 5]. Feature types without an entry add nothing. With
    // no map the result is a new empty list, not null.
    List<Object> objectIdList = new ArrayList<Object>();
    if (objectIds == null)
      return objectIdList;

    for (FeatureType featureType : featureTypes) {
      List<? extends Object> ids = objectIds.get(new Integer(featureType.getID()));
      if (ids != null) {
        objectIdList.addAll(ids);
      }
    }
    return objectIdList;
  }

}
