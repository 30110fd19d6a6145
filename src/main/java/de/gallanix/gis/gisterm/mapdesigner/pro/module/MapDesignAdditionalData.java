/*
 * Attaches a map design to a map model as additional data.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.gis.gisterm.map.IMapModelAdditionalData;
import de.gallanix.gis.mapdesigner.IMapDesign;

import net.gallanix.commons.core.util.Ensure;

public class MapDesignAdditionalData implements IMapModelAdditionalData {

	private final IMapDesign mapDesign;

	public MapDesignAdditionalData(final IMapDesign mapDesign) {
		// Ensure rejects a null design at construction, so getMapDesign has a design to return for
		// the object's whole life.
		Ensure.ensureArgumentNotNull(mapDesign);
		this.mapDesign = mapDesign;
	}

	public IMapDesign getMapDesign() {
		return mapDesign;
	}
}
