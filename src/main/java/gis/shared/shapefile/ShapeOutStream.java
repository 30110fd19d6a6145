/*
 * Holds the three output streams of one shapefile: shp, shx and dbf.
 */
package gis.shared.shapefile;

import java.io.OutputStream;

public class ShapeOutStream {
	public OutputStream SHPStream;

	public OutputStream SHXStream;

	public OutputStream DBFStream;
}
