/*
 * Deprecated sub-interface of IPropertiesPanel that adds no methods.
 */
package gis.gisterm.dialog;

@Deprecated
public interface ILimitedPropertiesPanel extends IPropertiesPanel {
}
