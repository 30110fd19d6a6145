/*
 * Iterable source of shapefile entities that also reports the attribute descriptions of the
 * columns those entities carry.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.core.layer.interchange.IIterableEntities;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

public interface IIterableShapefileEntities extends IIterableEntities<IShapefileEntity> {

  public IShapefileAttributeDescription[] getAttributeDescriptions();

}
