/*
 * Binds the generic entity value type to Void and RuntimeException for shapefile values.
 */
package de.gallanix.gis.shapefile.layer.interchange;

import de.gallanix.gis.core.layer.interchange.IEntityValue;

public interface IShapfileEntityValue extends IEntityValue<Void, RuntimeException> {

}
