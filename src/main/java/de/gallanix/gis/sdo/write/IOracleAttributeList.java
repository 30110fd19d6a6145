/*
 * Groups the attribute providers whose column names and values are written together with a
 * geometry.
 */
package de.gallanix.gis.sdo.write;

public interface IOracleAttributeList {
	public IOracleAttributeProvider[] getAttributeProviders();
}
