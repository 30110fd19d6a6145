package gis.spatialadapter;

import java.sql.Connection;
import java.sql.Driver;

/**
 *
 * This is the interface thate every SpatialAdapter must implement,
 * unless a more sophisticated approach like GISAdapter is applied.
 * If the vendor of the targeted spatial server broke completely with the
 * JDBC idea, while creating the spatial module and the adapter, it would
 * not be caught by this concept.
 *<br><br>
 * For GISTERM-managed access to a database, you will need to define an
 * adapter which implements this interface.
 * In this case, everything which links directly
 * with the database is "outsourced" into the adapter.
 *<br><br>
 * GISTerm will be informed about those adapters by a flat file.
 * Each adapter should be able to reference the Jdbc Driver.
 * It therefore PREFER the URL of the Driver (or live
 * in a competely offline World).
 * <b>TO AVOID HEADACHE FOR REUSE AND THE GISTERM APPLICATIONCONTEXT, THOSE ADAPTERS CAN ONLY
 * HANDLE ONE DATABASE AT A TIME. THIS CAN BE CONFIGURED AT INSTALLATIONTIME
 * AND HAS TO BE DONE BY ANY OTHER FACTOR (IN CASE OF AUTHORIZATION THIS MIGHT BE THE GISTERM-SERVER)<br>
 *
 */
public interface ISpatialJdbcAdapter
  extends java.sql.Driver {

  /**
   * Because this interface extends java.sql.Driver, every adapter also carries the full Driver
   * contract, such as connect and acceptsURL, and can be passed wherever a Driver is expected. The
   * driver returned by getWrappedDriver is a separate object.
   */
  public String getName();

  /**
   * Provide the JDBC Driver that is behind this adapter.
   *
   */
  public Driver getWrappedDriver();

  /**
   *
   * returns a SpatialConnection from the connection passed
   * It mus be created within this call and not during the connect scenario
   * of the driver
   *
   * @return SpatialConnection
   */

  public SpatialConnection wrapConnection(Connection connection);

  /**
   * Give connection to the ISpatialJDBCAdapter and give back a
   * geometryColumnDictionary for interpreting the Features if it has one<br>
   * <b>Note:</b>
   * In principle the Connection should be known by now
   * The Part of getting the geometryColumnDictionary could also be done in getFeatureFactory.
   * @return GeometryColumnDictionary, null if not stored in the Adapter
   */

  public abstract GeometryColumnDictionary getGeometryColumnDictionary(Connection connection);
}
