package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

import java.io.Serializable;

/**
 * Interface for all Shapefile Entities like points, polylines and polygons.
 */
public interface IArcEntity extends Serializable {

  ShapeType getShapeTypeEnum();

  ArcBox getBoundingBox();

  int getNumPoints();

  byte[] toNativeFormat();

  /**
   * Must equal the length of toNativeFormat(), because ShapeFileWriter counts the file length with
   * it.
   */
  int getNumBytes();

  int getNumParts();

}
