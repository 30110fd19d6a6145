/*
 * Ties database attribute descriptions to SdoAttributeType and makes them serializable.
 */
package de.gallanix.gis.sdo.attribute;

import de.gallanix.gis.database.attribute.IDatabaseAttributeDescription;

import java.io.Serializable;

public interface ISdoAttributeDescription extends Serializable, IDatabaseAttributeDescription<SdoAttributeType> {
}
