/*
 * Entity whose values are SDO entity values, linking IEntity to the SDO value type.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.IEntity;

public interface ISdoEntity extends IEntity<ISdoEntityValue> {

}
