package de.gallanix.gis.datastore.oracle;

import de.gallanix.lib.db.oracle.OracleSequenceUtilties;
import de.gallanix.lib.db.sql.DbUtilities;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.geotools.data.jdbc.fidmapper.MaxIncFIDMapper;
import org.geotools.feature.Feature;

/**
 * Takes new feature IDs from the connected user's Oracle sequence for the feature type. Without
 * such a sequence it uses the parent's max-plus-one scheme.
 */
public class OracleSequenceFIDMapper extends MaxIncFIDMapper {

  private final static long serialVersionUID = 1L;

  public OracleSequenceFIDMapper(String tableName, String FIDColumn, int FIDColumnType,
      boolean returnFIDColumnsAsAttributes) {
    super(tableName, FIDColumn, FIDColumnType, returnFIDColumnsAsAttributes);
  }

  /**
   * Returns a String representation of a feature ID taken from an oracle sequence. If there is no
   * sequence for the given feature type, it simply calls {@link MaxIncFIDMapper#createID(Connection, Feature, Statement)}.
   * <p>
   * The next sequence value is read with getLong() from the result set.
   */
  @Override
  public String createID(Connection conn, Feature feature, Statement statement) throws IOException {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      try {
        // --- find the user sequence for the given feature type
        String featureTypeName = feature.getFeatureType().getTypeName();
        String sequenceName = OracleSequenceUtilties.getName(conn, conn.getMetaData().getUserName(), featureTypeName);
        if (sequenceName != null) {
          // DUAL is Oracle's one-row table, so each call advances the sequence once and reads
          // exactly one value.
          ps = conn.prepareStatement("select " + sequenceName + ".NEXTVAL FROM DUAL");
          if (ps.execute()) {
            rs = ps.getResultSet();
            rs.next();
            return String.valueOf(rs.getLong(1));
          }
        }
      }
      catch (SQLException e) {
        // Database and index errors are rethrown as IOException carrying only the message; the
        // original cause is not attached.
        throw new IOException(e.getMessage());
      }
      catch (ArrayIndexOutOfBoundsException e) {
        throw new IOException(e.getMessage());
      }

      // simply fall back to the default behaviour
      return super.createID(conn, feature, statement);
    }
    finally {
      // The finally block runs after the return value has been computed, so rs and ps are closed
      // on every path.
      DbUtilities.close(rs);
      DbUtilities.close(ps);
    }
  }
}
