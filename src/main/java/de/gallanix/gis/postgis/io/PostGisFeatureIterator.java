/*
 * Runs one envelope-bounded select against a layer's table and exposes the returned rows as
 * features. The constructor builds the statement text from schema, table, geometry column, SRID,
 * attribute descriptions and envelope, opens a connection, binds the envelope and executes. The
 * result set then stays open and is shared by every iterator handed out, and each row is turned
 * into a feature by a factory bound to the layer. close releases result set, statement and
 * connection, in reverse order of opening.
 */
package de.gallanix.gis.postgis.io;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.postgis.feature.IPostGisFeature;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;
import de.gallanix.gis.postgis.util.PostGisUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import net.gallanix.commons.core.logging.ILogger;

public final class PostGisFeatureIterator implements Iterable<IPostGisFeature> {
  private static final ILogger logger = Logging
      .getLogger(PostGisFeatureIterator.class);

  private final PreparedStatement prepareStatement;
  private final Connection connection;
  private final ResultSet resultSet;
  private final PostGisFeatureFactory featureFactory;

  public PostGisFeatureIterator(PostGisFeatureType featureType, Envelope envelope)
      throws SQLException {

    final IPostGisLayerDescription layerDescription = featureType.getLayerDescription();
    featureFactory = new PostGisFeatureFactory(layerDescription);
    final IPostGisLayerConnectionDescription layerConnectionDescription = layerDescription.getLayerConnectionDescription();
    String statementString = PostGisUtilities.createSelectStatementString(layerConnectionDescription
        .getSchemaName(), layerConnectionDescription.getTableName(), layerConnectionDescription
        .getGeometryColumnName(),
        layerDescription.getSrid(), layerDescription.getAttributeDescriptions(), envelope);
    logger.debug(statementString);
    connection = DatabaseUtilities.createConnection(layerConnectionDescription
        .getConnectionDescription());
    // If preparing, binding or executing fails, the connection opened above is closed before the
    // exception is passed on, since the caller never receives an object it could close.
    try {
      prepareStatement = connection.prepareStatement(statementString);
      PostGisUtilities.setEnvelopeParameters(prepareStatement, layerDescription.getSrid(), envelope);

      if (prepareStatement.execute()) {
        resultSet = prepareStatement.getResultSet();
      }
      else {
        // A statement that yields no result set leaves this null, which hasNext reports as having
        // no rows.
        resultSet = null;
      }
    }
    catch (SQLException exception) {
      DbUtilities.close(connection);
      throw exception;
    }
  }

  @Override
  public Iterator<IPostGisFeature> iterator() {
    // Every returned iterator reads the same cursor, so a second pass continues from where the
    // first stopped instead of starting over.
    return new Iterator<IPostGisFeature>() {

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }

      @Override
      public IPostGisFeature next() {
        try {
          // Reads the row hasNext moved to; an SQLException surfaces as NoSuchElementException
          // with the original kept as cause, since Iterator.next cannot throw checked exceptions.
          return featureFactory.createFeature(resultSet);
        }
        catch (SQLException exception) {
          NoSuchElementException noSuchElementException = new NoSuchElementException(exception
              .getMessage());
          noSuchElementException.initCause(exception);
          throw noSuchElementException;
        }
      }

      // Each call moves one row, so calls must alternate with next(). An SQLException is rethrown
      // as IllegalStateException with the cause kept.
      @Override
      public boolean hasNext() {
        // Advances the result set; next() then reads the current row
        try {
          if (resultSet == null || !resultSet.next()) {
            return false;
          }
        }
        catch (SQLException e) {
          throw new IllegalStateException(e.getMessage(), e);
        }
        return true;
      }
    };

  }

  public void close() {
    DbUtilities.close(resultSet);
    DbUtilities.close(prepareStatement);
    DbUtilities.close(connection);
  }
}
