/*
 * A shapefile layer description typed to shapefile attributes and file connections, which also
 * exposes the geometry type as ShapeType.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.core.layer.ILayerDescription;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

public interface IShapefileLayerDescription extends ILayerDescription<IShapefileAttributeDescription, IFileLayerConnectionDescription> {

  ShapeType getDataSourceGeometryType();
}
