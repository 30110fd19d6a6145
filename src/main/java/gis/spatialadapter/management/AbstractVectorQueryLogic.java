package gis.spatialadapter.management;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeature;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base class for query logic requesting vector geometries.
 */
public abstract class AbstractVectorQueryLogic implements VectorQueryLogic
{

  private static final Logger logger = Logging
      .getLogger(AbstractVectorQueryLogic.class);

  /**
   * Creates a Map of empty features for a Set of objectIDs. The Feature
   * Attributes hasn't been read.
   * @param objectIDs The IDs of the requested FeatureObjects.
   * @param type The feature type of the created features.
   * @return The created Features.
   */
  protected Map<Object, IFeature> createEmptyFeatures(
      final List<? extends Object> objectIDs, FeatureType type)
  {
    logger.debug("Creating empty Features");

    // A null list gives an empty, modifiable map rather than null, so callers can iterate over it
    // or add to it without a check.
    if (objectIDs == null)
      return new HashMap<Object, IFeature>();

    Map<Object, IFeature> features = new HashMap<Object, IFeature>();

    Iterator<? extends Object> allObjectIds = objectIDs.iterator();
    while (allObjectIds.hasNext())
    {
      Object nextObjectId = allObjectIds.next();
      // Duplicate IDs collapse into one entry, with the later Feature replacing the earlier one,
      // so the map can be smaller than the list.
      features.put(nextObjectId, new Feature(type, nextObjectId));
    }
    return features;
  }
}
