/*
 * Source of a sketch palette; loading may fail with the declared I/O exception.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.palette;

import de.gallanix.lib.io.DisyIOException;

public interface ISketchPaletteProvider {

  public SketchPalette getSketchPalette() throws DisyIOException;
}
