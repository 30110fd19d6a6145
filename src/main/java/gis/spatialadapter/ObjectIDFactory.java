package gis.spatialadapter;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeatureId;

import java.io.Serializable;

/**
 * creates ObjectIDs when FeatureAttributes are needed for FeatureCreation
 *
 *
 */
public interface ObjectIDFactory
  extends Serializable {
  /**
   * the fact, that we need the data as an Object results in the
   * need to have a specialized method to extract the objectIDs.<br>
   *
   */
  IFeatureId createObjectID(Object data, FeatureType ft);
}
