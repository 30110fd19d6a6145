/*
 * Double-dispatch target: each legend class's accept calls the one method matching its kind.
 */
package gis.gisterm.map.featurelayer.legend.classes;

import gis.gistermserver.abstraction.legend.LegendClass;

public interface ILegendClassVisitor {
	public void visitSymbolLegendClass(LegendClass legendClass);

	public void visitColorGradientLegendClass(ColorGradientLegendClass colorGradientLegendClass);

}
