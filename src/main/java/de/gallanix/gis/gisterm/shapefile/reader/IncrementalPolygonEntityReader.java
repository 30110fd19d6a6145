/*
 * Decodes one polygon record. It reads the 44-byte head and tests its box against the envelope,
 * and only then reads the rings and points to build the entity through the factory. Null-shape and
 * filtered records give null, while a wrong type or a short matching record throws.
 */
package de.gallanix.gis.gisterm.shapefile.reader;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcGeometryFromRecordFactory;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.io.DataInput;
import java.io.IOException;

public class IncrementalPolygonEntityReader implements IIncrementalShapeEntityReader {

  @Override
  public IArcEntity readEntity(DataInput dataInput, int contentLength, ArcBox envelope)
      throws ArcShapeException, IOException {
    // Anything below 4 bytes cannot carry the type code, so it fails before any read.
    if (contentLength < 4) {
      throw new ArcShapeException("Invalid content length found in shape input");
    }
    byte[] cont = new byte[contentLength];
    if (contentLength < 44) { // Required For Empty Shapes
      dataInput.readFully(cont);
    }
    else {
      dataInput.readFully(cont, 0, 44);
    }
    int this_shape = NumberConversions.convertLittleEndianBytesToInt(cont, 0);
    if (this_shape == ShapeType.NULL_SHAPE.getValue()) {
      return null;
    }
    if (this_shape != ShapeType.POLYGON.getValue()) {
      throw new ArcShapeException("Wrong entity type found in shape input");
    }

    if (contentLength < 44) {
      throw new ArcShapeException("Invalid content length found in shape input");
    }
    ArcBox box = ArcGeometryFromRecordFactory.get_box(cont);
    if (envelope != null && !envelope.intersects(box)) {
      // For contentLength 200, 156 bytes follow the head; they are either skipped here or read
      // below into cont from offset 44.
      dataInput.skipBytes(contentLength - 44);
      return null;
    }
    dataInput.readFully(cont, 44, contentLength - 44);

    return ArcGeometryFromRecordFactory.create(cont);
  }

}
