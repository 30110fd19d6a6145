/*
 * Empty interface with no methods, usable only as a type.
 */
package gis.gisterm.map;

public interface IOnlyPropertiesPanelFactoryUsingLayer {
}
