/*
 * Contract for writing shape entries one at a time to an output that must be closed afterwards.
 */
package de.gallanix.gis.shapefile.export;

import de.gallanix.gis.shapefile.IShapeEntry;

import java.io.Closeable;
import java.io.IOException;

public interface IShapefileExport extends Closeable {

  public void write(IShapeEntry entry) throws IOException;
}
