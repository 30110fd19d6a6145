/*
 * Decodes one measured multipoint record, checks its type code against MULTI_POINT_M and builds an
 * ArcMultipointM from the full content bytes. Only the 40-byte head is read before the box test,
 * so a record that misses the envelope costs a skip rather than a full read. Null-shape and
 * filtered records yield null.
 */
package de.gallanix.gis.gisterm.shapefile.reader;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcGeometryFromRecordFactory;
import gis.shared.shapefile.ArcMultipointM;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.io.DataInput;
import java.io.IOException;

public class IncrementalMultiPointMEntityReader implements IIncrementalShapeEntityReader {

  @Override
  public IArcEntity readEntity(DataInput dataInput, int contentLenght, ArcBox envelope)
      throws ArcShapeException, IOException {
    if (contentLenght < 4) {
      throw new ArcShapeException("Invalid content length found in shape input");
    }
    byte[] cont = new byte[contentLenght];
    if (contentLenght < 40) { // Required For Empty Shapes
      dataInput.readFully(cont);
    }
    else {
      dataInput.readFully(cont, 0, 40);
    }
    int this_shape = NumberConversions.convertLittleEndianBytesToInt(cont, 0);
    if (this_shape == ShapeType.NULL_SHAPE.getValue()) {
      return null;
    }
    if (this_shape != ShapeType.MULTI_POINT_M.getValue()) {
      throw new ArcShapeException("Wrong entity type found in shape input");
    }

    // This is reached only when the type matches. A record this short cannot hold the box, so it
    // is rejected rather than decoded.
    if (contentLenght < 40) {
      throw new ArcShapeException("Invalid content length found in shape input");
    }
    ArcBox box = ArcGeometryFromRecordFactory.get_box(cont);
    if (envelope != null && !envelope.intersects(box)) {
      dataInput.skipBytes(contentLenght - 40);
      return null;
    }
    // The rest is placed in cont behind the head, so the constructor sees the whole record from
    // offset 0.
    dataInput.readFully(cont, 40, contentLenght - 40);

    return new ArcMultipointM(cont);
  }
}
