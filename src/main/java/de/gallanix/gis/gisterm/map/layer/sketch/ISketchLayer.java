/*
 * Map layer with a legend that exposes its list of sketch graphics objects and the palette
 * belonging to it.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;

import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.layer.IMapLayer;

public interface ISketchLayer extends IMapLayer, GenericLegendLayer {

  GisGraphicsObjectList getGraphicsObjectList();

  SketchPalette getSketchPalette();
}
