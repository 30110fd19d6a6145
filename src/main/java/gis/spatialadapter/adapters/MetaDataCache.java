/*
 * Holds a last object ID and a last Feature as two separately settable fields, with no
 * synchronization and nothing that keeps the pair consistent with each other.
 */
package gis.spatialadapter.adapters;

import gis.gistermserver.abstraction.Feature;

public class MetaDataCache {

    private Object lastObjectID;
    private Feature lastFeature;
    
    public Feature getLastFeature() {
      return lastFeature;
    }
    public void setLastFeature(Feature lastFeature) {
      this.lastFeature = lastFeature;
    }
    public Object getLastObjectID() {
      return lastObjectID;
    }
    public void setLastObjectID(Object lastObjectID) {
      this.lastObjectID = lastObjectID;
    }
    
}
