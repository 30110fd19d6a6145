/*
 * Memberless type returned by PrintFormatsType getters such as getJPG and getPDF.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration;

public interface EmptyType {
}
