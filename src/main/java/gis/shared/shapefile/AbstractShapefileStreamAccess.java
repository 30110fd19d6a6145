/*
 * Opens a shapefile set from streams for the ShapeInput base class. It reads the optional
 * projection text, wraps the .shp, .shx and .dbf streams, and reads both headers. It then checks
 * that the shape and dBase record counts agree, and reads the field descriptors and the shape
 * offsets.
 */
package gis.shared.shapefile;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AbstractShapefileStreamAccess extends ShapeInput {

	private final boolean dbf_file_exists = true;
	private String wkt;

	public AbstractShapefileStreamAccess(InputStream shp, InputStream shx, InputStream dbf,
			InputStream projectionStream)
			throws ArcShapeException {
		try {
			wkt = readReferenceSystem(projectionStream);
			shp_input = new DataInputStream(shp);
			shx_input = new DataInputStream(shx);
			dbf_input = new DataInputStream(dbf);

			readShapeHeader();
			readDbaseHeader();

			if (getNumEntities() != shp_entities) {
				throw new ArcShapeException("Number of entities in Shapefile and dBase file differs");
			}

			// one 32 byte descriptor per field, minus the leading 32 byte block
			num_attrib = (dbf_head_bytes / 32) - 1;

			get_DBFFields();

			// Skips the byte that ends a dBase header. With 3 fields the header is 32+96+1=129
			// bytes, so 129/32-1 above gives 3 attributes.
			dbf.skip(1);
			get_shp_offsets();

		}
		catch (IOException e) {
			throw new ArcShapeException(e);
		}
	}

	private String readReferenceSystem(InputStream projectionStream) throws IOException {
		if (projectionStream == null) {
			return null;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(projectionStream));
		// Only the first line is kept as WKT; a null stream or an empty one gives null.
		return reader.readLine();
	}

	@Override
	protected boolean isDbfFileExists() {
		return dbf_file_exists;
	}

	public String getWkt() {
		return wkt;
	}

}
