package gis.spatialadapter;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Title:<br> IGeometryFactory<br>
 * Description: Interface for a geometryFactory handling the implementaion specific part
 * of handling the different formats of storage of geometry attributes in different databases<br><br>
 * This Interface and its implementation live in the Adapter
 * Corresponding to this Interface exists a FeatureWriter, which implements  IFeatureWriter <br><br>
 * It might be, if you want to use an adapter, that its table can be magnified using an adapter.
 * This is an option that you should (not yet) worry about, recommending you
 * to implement the adapter first and magnify it later<br><br>
 */

public interface IGeometryFactory {

    /**
     * Accepts:
     * geometry of implementation specific type
     * boundingBox in Format Vividsolutions
     * returns:
     * VividSolutions Geometry
     */
    public Geometry createGeometry(Object geomData, Envelope bBox) throws SQLException;

    /**
     * Returns a representation of the supplied geometry that is suitable to be stored in the current database/table
     */
    public Object geometryToNative(Connection connection, Geometry geom) throws SQLException;
}
