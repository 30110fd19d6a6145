/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): converts geometries between the SDO API and another format.
 */
package oracle.sdoapi.adapter;

import oracle.sdoapi.geom.Geometry;
import oracle.sdoapi.geom.InvalidGeometryException;
import oracle.sdoapi.sref.SpatialReference;

@SuppressWarnings("rawtypes")
public interface GeometryAdapter {

  /** the geometry as an object of the output format */
  Object exportGeometry(Class outputFormat, Geometry geometry)
      throws GeometryOutputTypeNotSupportedException, InvalidGeometryException;

  /** writes the geometry into the output object */
  void exportGeometry(Object outputObject, Geometry geometry)
      throws GeometryOutputTypeNotSupportedException, InvalidGeometryException;

  Geometry importGeometry(Object inputObject) throws GeometryInputTypeNotSupportedException, InvalidGeometryException;

  /** imports the input as a geometry of the given dimension count */
  Geometry importGeometry(Object inputObject, int dimensions)
      throws GeometryInputTypeNotSupportedException, InvalidGeometryException;

  boolean inputTypeSupported(Class inputFormat);

  boolean outputTypeSupported(Class outputFormat);

  boolean passthroughOutputTypeSupported(Class outputFormat);

  Class[] getSupportedInputTypes();

  Class[] getSupportedOutputTypes();

  Class[] getSupportedPassthroughOutputTypes();

  String getFormatName();

  String getFormatVersion();

  void setDefaultSRS(SpatialReference spatialReference);

  SpatialReference getDefaultSRS();
}
