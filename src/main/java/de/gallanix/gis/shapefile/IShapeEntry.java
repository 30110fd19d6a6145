/*
 * One shapefile record: its arc geometry plus attribute values looked up by name.
 */
package de.gallanix.gis.shapefile;

import gis.shared.shapefile.IArcEntity;

public interface IShapeEntry {

  public IArcEntity getArcGeometry();

  public Object getAttributeValue(String attributeName);

}
