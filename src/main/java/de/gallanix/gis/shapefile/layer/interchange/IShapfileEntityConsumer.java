/*
 * Consumer of shapefile entities that also reports the attribute descriptions of the layer it
 * writes, so callers can shape entities to match.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.core.layer.interchange.IEntityConsumer;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

public interface IShapfileEntityConsumer extends IEntityConsumer<IShapefileEntity> {

  public IShapefileAttributeDescription[] getAttributeDescriptions();

}
