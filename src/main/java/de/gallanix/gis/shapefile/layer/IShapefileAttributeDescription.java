/*
 * Binds IAttributeDescription to ShapefileAttributeType for shapefile columns.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.core.layer.IAttributeDescription;

public interface IShapefileAttributeDescription extends IAttributeDescription<ShapefileAttributeType> {

}
