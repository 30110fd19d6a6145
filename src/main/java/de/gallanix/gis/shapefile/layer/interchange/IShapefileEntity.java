/*
 * Entity type for shapefile rows, whose values are shapefile entity values.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.core.layer.interchange.IEntity;

public interface IShapefileEntity extends IEntity<IShapfileEntityValue> {

}
