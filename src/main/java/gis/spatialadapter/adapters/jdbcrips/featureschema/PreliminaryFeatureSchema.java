/*
 * Holds a named collection of preliminary feature types, indexed both in registration order and by
 * their group ID. Registering a type also registers its whole subtree of children recursively.
 * Root types are found later by filtering the list for types whose parent is null.
 */
package gis.spatialadapter.adapters.jdbcrips.featureschema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class PreliminaryFeatureSchema {

  private final String name;
  private final List<PreliminaryFeatureType> featureTypes = new ArrayList<>();
  /**
   * Keyed by getID(). A later type with the same ID replaces the earlier entry here, while both
   * stay in the list.
   */
  private final Map<Integer, PreliminaryFeatureType> featureTypesById = new HashMap<>();

  public PreliminaryFeatureSchema(String name) {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  public PreliminaryFeatureType getFeatureType(int groupId) {
    return featureTypesById.get(new Integer(groupId));
  }

  /**
   * Only children already attached with addSubType at this point are registered; children added
   * afterwards are not indexed.
   */
  public void registerFeatureType(PreliminaryFeatureType featureType) {
    featureTypes.add(featureType);
    featureTypesById.put(new Integer(featureType.getID()), featureType);
    PreliminaryFeatureType[] children = featureType.getChildren();
    for (PreliminaryFeatureType element : children) {
      registerFeatureType(element);
    }
  }

  public String getName() {
    return this.name;
  }

  public PreliminaryFeatureType[] getBaseFeatureTypes() {
    List<PreliminaryFeatureType> result = new ArrayList<>();
    for (int i = 0; i < featureTypes.size(); i++) {
      PreliminaryFeatureType featureType = featureTypes.get(i);
      // This relies on setParent having been called on each child, because addSubType does not set
      // it.
      if (featureType.getParent() == null) {
        result.add(featureType);
      }
    }
    return result.toArray(new PreliminaryFeatureType[result.size()]);
  }
}
