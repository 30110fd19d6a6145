/*
 * Attribute type of a column, adding whether its values are numeric.
 */
package de.gallanix.gis.database.attribute;

import de.gallanix.gis.core.layer.IAttributeType;

public interface IDatabaseAttributeType extends IAttributeType {

  public boolean isNumber();
}
