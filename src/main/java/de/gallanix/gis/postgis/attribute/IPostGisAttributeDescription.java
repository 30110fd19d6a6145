/*
 * Marks an attribute description whose column type is a PostGisAttributeType and that can be
 * serialized.
 */
package de.gallanix.gis.postgis.attribute;

import de.gallanix.gis.database.attribute.IDatabaseAttributeDescription;

import java.io.Serializable;

public interface IPostGisAttributeDescription extends Serializable, IDatabaseAttributeDescription<PostGisAttributeType> {
}
