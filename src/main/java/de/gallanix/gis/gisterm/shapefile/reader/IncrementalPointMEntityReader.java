/*
 * Decodes one measured point record: it reads the whole content, checks for the POINT_M code and
 * builds an ArcPointM directly from the bytes. With an envelope, the point is kept only when a box
 * collapsed to its x and y intersects that envelope. Otherwise null is returned, as it is for null
 * shapes.
 */
package de.gallanix.gis.gisterm.shapefile.reader;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcPointM;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.io.DataInput;
import java.io.IOException;

public class IncrementalPointMEntityReader implements IIncrementalShapeEntityReader {

  @Override
  public IArcEntity readEntity(DataInput dataInput, int contentLenght, ArcBox envelope)
      throws ArcShapeException, IOException {
    if (contentLenght < 4) {
      throw new ArcShapeException("Invalid content length found in shape input");
    }
    byte[] cont = new byte[contentLenght];
    // No head-first read is used here; the stream advances by exactly contentLenght in this single
    // read.
    dataInput.readFully(cont);

    int this_shape = NumberConversions.convertLittleEndianBytesToInt(cont, 0);
    if (this_shape == ShapeType.NULL_SHAPE.getValue()) {
      return null;
    }
    if (this_shape != ShapeType.POINT_M.getValue()) {
      throw new ArcShapeException("Wrong entity type found in shape input");
    }

    ArcPointM entity = new ArcPointM(cont);
    if (envelope == null) {
      return entity;
    }

    // TODO use box.containsPoint(point) instead?
    ArcBox box = new ArcBox(entity.x, entity.y, entity.x, entity.y);
    if (envelope.intersects(box)) {
      return entity;
    }

    return null;
  }

}
