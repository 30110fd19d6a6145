package de.gallanix.gis.gisterm.geometry;

import de.gallanix.gis.core.geometry.GeometryType;

/**
 * An interface groups the common properties of a geometry.
 */
public interface IBasicGeometry {

  /**
   * Gets the abstract type of this geometry.
   * 
   * @see GeometryType
   */
  GeometryType getGeometryType();

}
