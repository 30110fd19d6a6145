/*
 * Immutable pair of a failed shapefile entity and the exception that made its conversion or
 * insertion fail.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import de.gallanix.gis.shapefile.layer.interchange.IShapefileEntity;

public final class ShapefileToSdoWriterErrorContext implements IShapefileToSdoWriterErrorContext {

  /**
   * Either a consumer or a converter exception, as recorded by the writer.
   */
  private final Exception exception;

  private final IShapefileEntity shapefileEntity;

  public ShapefileToSdoWriterErrorContext(Exception exception, IShapefileEntity shapefileEntity) {
    this.exception = exception;
    this.shapefileEntity = shapefileEntity;
  }

  @Override
  public IShapefileEntity getShapefileEntity() {
    return shapefileEntity;
  }

  @Override
  public Exception getException() {
    return exception;
  }
}
