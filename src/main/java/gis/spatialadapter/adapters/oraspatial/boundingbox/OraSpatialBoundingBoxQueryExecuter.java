/*
 * Reads an Oracle geometry from the first column of the first row and turns its minimum bounding
 * rectangle into a JTS Envelope.
 */
package gis.spatialadapter.adapters.oraspatial.boundingbox;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.logging.Logging;

import gis.spatialadapter.adapters.jdbc.boundingbox.AbstractBoundingBoxQueryExecuter;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.gallanix.commons.core.logging.ILogger;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.STRUCT;

public class OraSpatialBoundingBoxQueryExecuter extends
  AbstractBoundingBoxQueryExecuter<OraSpatialObjID> {

  private static final ILogger logger = Logging
      .getLogger(OraSpatialBoundingBoxQueryExecuter.class);

  public OraSpatialBoundingBoxQueryExecuter() {
    super(new OraSpatialBoundingBoxStatementFactory());
  }

  protected Envelope createEnvelope(ResultSet resultSet) throws SQLException {
    // An empty result means no extent.
    if (!resultSet.next()) {
      return null;
    }
    try {
      STRUCT struct = (STRUCT) resultSet.getObject(1);
      JGeometry geometry = JGeometry.load(struct);
      // getMBR gives min x, min y, max x, max y for two dimensions; these are reordered into
      // Envelope's x1, x2, y1, y2.
      double[] values = geometry.getMBR();
      return new Envelope(values[0], values[2], values[1], values[3]);
    }
    catch (NullPointerException e) {
      // no envelope could be created
      logger.debug("coudn't create envelope, got a null value " + e);
      return null;
    }
  }

}
