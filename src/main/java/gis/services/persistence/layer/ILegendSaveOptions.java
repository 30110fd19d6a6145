/*
 * Deprecated marker type for legend save options; it declares no methods.
 */
package gis.services.persistence.layer;

@Deprecated
public interface ILegendSaveOptions {
}
