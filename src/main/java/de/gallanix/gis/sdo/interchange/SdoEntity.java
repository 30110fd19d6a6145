/*
 * Concrete SDO entity that passes its value list to AbstractEntity, which stores it.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.AbstractEntity;

import java.util.List;

public class SdoEntity extends AbstractEntity<ISdoEntityValue> implements ISdoEntity {

	public SdoEntity(List<ISdoEntityValue> values) {
		super(values);
	}

}
