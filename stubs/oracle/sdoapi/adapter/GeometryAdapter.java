/*
 * Stand-in for oracle.sdoapi.adapter.GeometryAdapter (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): converts between the SDO geometry model and another geometry format.
 */
package oracle.sdoapi.adapter;

import oracle.sdoapi.geom.Geometry;
import oracle.sdoapi.geom.InvalidGeometryException;
import oracle.sdoapi.sref.SpatialReference;

public interface GeometryAdapter {

  public Geometry importGeometry(Object input) throws GeometryInputTypeNotSupportedException, InvalidGeometryException;

  public Geometry importGeometry(Object input, int dimensions)
      throws GeometryInputTypeNotSupportedException, InvalidGeometryException;

  public Object exportGeometry(Class outputFormat, Geometry geometry)
      throws GeometryOutputTypeNotSupportedException, InvalidGeometryException;

  public void exportGeometry(Object output, Geometry geometry)
      throws GeometryOutputTypeNotSupportedException, InvalidGeometryException;

  public boolean inputTypeSupported(Class inputFormat);

  public boolean outputTypeSupported(Class outputFormat);

  public boolean passthroughOutputTypeSupported(Class outputFormat);

  public Class[] getSupportedInputTypes();

  public Class[] getSupportedOutputTypes();

  public Class[] getSupportedPassthroughOutputTypes();

  public String getFormatName();

  public String getFormatVersion();

  public void setDefaultSRS(SpatialReference srs);

  public SpatialReference getDefaultSRS();
}
