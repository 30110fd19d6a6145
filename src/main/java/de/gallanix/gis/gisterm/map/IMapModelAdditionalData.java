package de.gallanix.gis.gisterm.map;

import de.gallanix.cadenza.core.util.data.IAdditionalData;

/**
 * This interface let you add additional data to an IMapModel-instance.
 */
public interface IMapModelAdditionalData extends IAdditionalData {

}
