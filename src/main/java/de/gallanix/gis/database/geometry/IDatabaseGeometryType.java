/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package de.gallanix.gis.database.geometry;

public interface IDatabaseGeometryType {

}
