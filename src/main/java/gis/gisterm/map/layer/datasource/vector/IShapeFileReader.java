/*
 * Reads the header data of the shapefile at a given path.
 */
package gis.gisterm.map.layer.datasource.vector;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.ShapeFileHeaderData;

import java.io.IOException;

public interface IShapeFileReader {
	public ShapeFileHeaderData readHeader(String shapeFilePath) throws ArcShapeException, IOException;
}
