/*
 * Empty marker type that a layer description returns for its geometry type.
 */
package de.gallanix.gis.core.layer;

public interface IDataSourceGeometryType {
}
