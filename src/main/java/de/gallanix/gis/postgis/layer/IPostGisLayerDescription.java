/*
 * Database layer description that adds the PostGIS-specific geometry type to the generic
 * description. It is Serializable, so implementations must keep their fields serializable.
 */
package de.gallanix.gis.postgis.layer;

import de.gallanix.gis.database.layer.IDatabaseLayerDescription;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.geometry.PostGisGeometryType;
import de.gallanix.gis.postgis.io.IPostGisLayerConnectionDescription;

import java.io.Serializable;

public interface IPostGisLayerDescription extends Serializable, IDatabaseLayerDescription<IPostGisAttributeDescription, IPostGisLayerConnectionDescription> {
  /**
   * The specific PostGIS geometry kind, kept apart from the generic geometry type of the base
   * description.
   */
  PostGisGeometryType getPostGisGeometryType();
}
