/*
 * Pairs a list of object ids with a list of tile ids, each tile id being a list of numbers. The
 * getters hand back the stored lists themselves, so callers can fill or read them in place.
 */
package gis.spatialadapter.management;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple container for the result of {@link
 * IRasterQueryLogic#queryTileIDsInBBox(Connection, FeatureType, int, int,
 * Envelope, ObjectIDFactory, ICancellableTray)}.
 */
public class ObjectAndTileIds
{
  private final List<Object> objectIds;
  private final List<List<Number>> tileIds;

  public ObjectAndTileIds()
  {
    // Starts with two empty, growable lists so a query can add ids through the getters.
    this(new ArrayList<Object>(), new ArrayList<List<Number>>());
  }

  public ObjectAndTileIds(final List<Object> objectIds,
      final List<List<Number>> tileIds)
  {
    this.objectIds = objectIds;
    this.tileIds = tileIds;
  }

  public List<Object> getObjectIds()
  {
    return objectIds;
  }

  public List<List<Number>> getTileIds()
  {
    return tileIds;
  }
}
