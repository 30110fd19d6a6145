/*
 * Marker type for generic layers the factory builds from raster providers.
 */
package gis.gisterm.map.layer;

public interface IGenericRasterLayer extends IGenericLayer {
  
}
