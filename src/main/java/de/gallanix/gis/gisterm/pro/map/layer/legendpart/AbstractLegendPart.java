/*
 * Common base type for the legend parts in this package.
 */
package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import gis.gisterm.map.legend.ILegendPart;

public abstract class AbstractLegendPart implements ILegendPart {}
