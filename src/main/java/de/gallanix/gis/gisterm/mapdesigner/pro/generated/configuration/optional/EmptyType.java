/*
 * Marker type with no members, used by every print-format property.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.optional;

public interface EmptyType {
	 
}
