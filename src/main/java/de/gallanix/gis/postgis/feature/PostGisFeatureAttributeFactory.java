/*
 * Turns the current row of a JDBC result set into PostGIS attributes, one per given description,
 * in description order. Values are read by column id. Geometry-typed values are converted from
 * PostGIS geometry objects into JTS geometries built with this factory's SRID and geometry type,
 * and all others are wrapped as the driver returns them.
 */
package de.gallanix.gis.postgis.feature;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;

import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.postgis.attribute.IPostGisAttribute;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.attribute.PostGisAttributeType;
import de.gallanix.gis.postgis.geometry.PostGisGeometryConverterException;
import de.gallanix.gis.postgis.geometry.PostGisGeometryToGeometryConverter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.postgis.PGgeometry;

public class PostGisFeatureAttributeFactory {

  private final SimpleGeometryType geometryType;
  private final int srid;

  public PostGisFeatureAttributeFactory(int srid, SimpleGeometryType geometryType) {
    this.srid = srid;
    this.geometryType = geometryType;
  }

  public List<IPostGisAttribute> createAttributes(Iterable<IPostGisAttributeDescription> description, ResultSet resultSet) throws SQLException {
    List<IPostGisAttribute> attibutes = new ArrayList<IPostGisAttribute>();
    for (IPostGisAttributeDescription attributeDescription : description) {
      // Reads the row the result set currently points at, so the caller must position the cursor
      // beforehand.
      attibutes.add(createAttribute(attributeDescription, resultSet.getObject(attributeDescription.getColumnId())));
    }
    return attibutes;
  }

  private IPostGisAttribute createAttribute(IPostGisAttributeDescription attributeDescription, Object object) {
    if (attributeDescription.getType().equals(PostGisAttributeType.PG_GEOMETRY)) {
      try {
        // A fresh GeometryFactory with a default PrecisionModel is built for each value, stamping
        // the geometry with this factory's SRID. The cast throws ClassCastException if the column
        // value is not a PGgeometry.
        Geometry geometry = PostGisGeometryToGeometryConverter.convert((PGgeometry) object, geometryType,
            new GeometryFactory(new PrecisionModel(), srid));
        return new PostGisAttribute(attributeDescription, geometry);
      }
      catch (PostGisGeometryConverterException e) {
        e.printStackTrace();
        // A failed conversion does not abort the row; the attribute is kept with a null value.
        return new PostGisAttribute(attributeDescription, null);
      }
    }
    return new PostGisAttribute(attributeDescription, object);
  }
}
