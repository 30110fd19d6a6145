/*
 * Declares a decoder that reads one record of contentLenght bytes from a stream, filters it
 * against an optional envelope, and may return null instead of an entity.
 */
package de.gallanix.gis.gisterm.shapefile.reader;

import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.io.DataInput;
import java.io.IOException;

public interface IIncrementalShapeEntityReader {

  IArcEntity readEntity(DataInput shapeInput, int contentLenght, ArcBox envelope)
      throws ArcShapeException, IOException;

}
