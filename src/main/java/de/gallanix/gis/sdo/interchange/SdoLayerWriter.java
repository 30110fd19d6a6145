/*
 * Writes layer entities to an Oracle database through a staging table and reads rejected rows back
 * from an error table. The table names and the commit, clean-up and validation steps all come from
 * the configuration. getSdoEntityConsumer returns a consumer that inserts one staging row per
 * added entity over its own connection. getInvalidEntities returns an iterable over a SELECT on
 * the error table. validate, commit and rollback each open a fresh connection, hand it to a
 * configured strategy and close it afterwards.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.EntityConsumerException;
import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.OracleSqlType;
import de.gallanix.gis.sdo.io.ISdoConnectionDescription;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;
import de.gallanix.gis.sdo.io.SdoLayerConnectionDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SdoLayerWriter implements ISdoLayerWriter {
  private final ISdoLayerDescription layerDescription;
  private final ISdoLayerWriterConfiguration configuration;

  /**
   * Runs the SELECT once in the constructor and keeps the connection, statement and result set
   * open for lazy iteration. They are released by close, which hasNext also calls once the rows
   * run out.
   */
  private final class IterableSdoEntries extends AbstractSdoEntryHandler implements
      IIterableSdoEntities {

    private final ResultSet resultSet;
    private final Connection connection;
    private final PreparedStatement prepareStatement;

    public IterableSdoEntries(
        ISdoLayerConnectionDescription layerConnectionDescription,
        Iterable<ISdoAttributeDescription> attributeDescriptions) throws SQLException {
      super(layerConnectionDescription, attributeDescriptions);
      String statementString = DatabaseUtilities.createSelectStatementString(
          layerConnectionDescription.getSchemaName(), layerConnectionDescription.getTableName(),
          attributeDescriptions);
      this.connection = DatabaseUtilities.createConnection(layerConnectionDescription
          .getConnectionDescription());
      // The statement is held in a local so the catch can close it, because the final field cannot
      // be read there while it may still be unassigned.
      PreparedStatement statement = null;
      try {
        statement = connection.prepareStatement(statementString);
        this.prepareStatement = statement;
        // execute returns true only when the first result is a result set; otherwise the resultSet
        // field is set to null.
        if (prepareStatement.execute()) {
          this.resultSet = prepareStatement.getResultSet();
        }
        else {
          this.resultSet = null;
        }
      }
      catch (SQLException exception) {
        // If preparing fails, statement is still null here; if execute fails, the prepared
        // statement is closed. The connection is released too, because the caller never receives
        // an object it could close.
        DbUtilities.close(statement);
        DbUtilities.close(connection);
        throw exception;
      }

    }

    @Override
    public Iterator<ISdoEntity> iterator() {
      // Every call returns a new iterator over the same shared result set. A second iterator
      // therefore continues from wherever the first one stopped.
      return new Iterator<ISdoEntity>() {

        @Override
        public void remove() {
          throw new UnsupportedOperationException();
        }

        @Override
        public ISdoEntity next() throws SdoEntryIteratorException {
          try {
            // next reads the current row without moving the cursor; only hasNext advances it.
            return createSdoEntry(resultSet);
          }
          catch (SQLException exception) {
            throw new SdoEntryIteratorException(exception);
          }
        }

        // Builds one value per attribute description, in the order of getAttributeDescriptions,
        // reading each column by the description's column id. For example, descriptions for ID and
        // GEOM yield an entity with two values.
        private ISdoEntity createSdoEntry(ResultSet resultSet) throws SQLException {
          List<ISdoEntityValue> values = new ArrayList<ISdoEntityValue>();
          for (ISdoAttributeDescription attributeDescription : getAttributeDescriptions()) {
            values.add(new SdoEntityValue(attributeDescription.getColumnId(), resultSet
                .getObject(attributeDescription.getColumnId())));
          }
          return new SdoEntity(values);
        }

        // Each call advances the cursor, so call next() exactly once after every true hasNext().
        // Running out of rows and an SQLException both close the result set, statement and
        // connection; an SQLException is then thrown as an SdoEntryIteratorException.
        @Override
        public boolean hasNext() {
          try {
            if (resultSet.next()) {
              return true;
            }
          }
          catch (SQLException exception) {
            close();
            throw new SdoEntryIteratorException(exception);
          }
          close();
          return false;
        }
      };
    }

    @Override
    public void close() {
      DbUtilities.close(resultSet);
      DbUtilities.close(prepareStatement);
      DbUtilities.close(connection);
    }

    @Override
    public Connection getConnection() {
      return connection;
    }
  }

  /**
   * Prepares one INSERT statement in the constructor and reuses it for every add call. Each add
   * binds every parameter and executes a single insert.
   */
  private final class SdoEntryConsumer extends AbstractSdoEntryHandler implements
      ISdoEntityConsumer {

    private final Connection connection;
    private final PreparedStatement prepareStatement;

    public SdoEntryConsumer(ISdoLayerConnectionDescription layerConnectionDescription,
        Iterable<ISdoAttributeDescription> attributeDescriptions) throws SQLException {
      super(layerConnectionDescription, attributeDescriptions);

      // The INSERT column list comes from the layer description, while add binds parameters from
      // the constructor's descriptions. Both must list the same columns in the same order so that
      // parameter positions line up; getSdoEntityConsumer passes the same list.
      String statementString = DatabaseUtilities.createInsertStatementString(
          layerConnectionDescription.getSchemaName(), layerConnectionDescription.getTableName(),
          layerDescription.getAttributeDescriptions());
      this.connection = DatabaseUtilities.createConnection(layerConnectionDescription
          .getConnectionDescription());
      // If preparing fails, the connection is closed before rethrowing, since no consumer is
      // returned that could close it.
      try {
        this.prepareStatement = connection.prepareStatement(statementString);
      }
      catch (SQLException exception) {
        DbUtilities.close(connection);
        throw exception;
      }
    }

    @Override
    public void add(final ISdoEntity entity) throws EntityConsumerException {
      try {
        final ISdoAttributeDescription[] attributeDescriptions = getAttributeDescriptions();
        for (int i = 0; i < attributeDescriptions.length; i++) {
          final ISdoAttributeDescription attributeDescription = attributeDescriptions[i];
          ISdoEntityValue entityValue = entity.getValue(attributeDescription.getColumnId());
          // A value missing from the entity and a value that evaluates to null both become SQL
          // NULL. The consumer's connection is passed so that a value can be computed against the
          // same database.
          final Object value = entityValue == null ? null : entityValue.getValue(connection);
          OracleSqlType sqlType = attributeDescription.getType().getSqlType();
          if (value == null) {
            // The Oracle type code and name are both passed so the NULL is typed for the column.
            // Parameters are 1-based, so the third attribute (i = 2) binds parameter 3.
            prepareStatement.setNull(i + 1, sqlType.getCode(), sqlType.getName());
          }
          else {
            prepareStatement.setObject(i + 1, value);
          }
        }
        prepareStatement.execute();
      }
      catch (final SQLException exception) {
        throw new EntityConsumerException(exception);
      }
    }

    @Override
    public void close() {
      DbUtilities.close(prepareStatement);
      DbUtilities.close(connection);
    }

    @Override
    public Connection getConnection() {
      return connection;
    }
  }

  /**
   * The layer description is taken from the configuration once, at construction.
   */
  public SdoLayerWriter(ISdoLayerWriterConfiguration layerWriterConfiguration) {
    this.layerDescription = layerWriterConfiguration.getLayerDescription();
    this.configuration = layerWriterConfiguration;
  }

  @Override
  public ISdoEntityConsumer getSdoEntityConsumer() throws SdoLayerWriterException {
    try {
      final ISdoLayerConnectionDescription layerConnectionDescription = layerDescription
          .getLayerConnectionDescription();
      // Keeps the layer's connection, schema and geometry column name, but swaps in the
      // configuration's staging table name.
      final SdoLayerConnectionDescription stagingLayerConnectionDescription = new SdoLayerConnectionDescription(
          layerConnectionDescription.getConnectionDescription(),
          layerConnectionDescription.getSchemaName(), configuration.getStagingTableName(),
          layerConnectionDescription.getGeometryColumnName());
      return new SdoEntryConsumer(stagingLayerConnectionDescription,
          Arrays.asList(layerDescription.getAttributeDescriptions()));
    }
    catch (SQLException exception) {
      throw new SdoLayerWriterException(exception);
    }
  }

  @Override
  public IIterableSdoEntities getInvalidEntities() throws SdoLayerWriterException {
    Connection connection = null;
    try {
      ISdoConnectionDescription connectionDescription = layerDescription
          .getLayerConnectionDescription().getConnectionDescription();
      connection = DatabaseUtilities.createConnection(connectionDescription);
      // The error table name and the geometry column name come from the configuration rather than
      // from the layer. The columns read are the configuration's invalid-entity attributes.
      SdoLayerConnectionDescription errorLayerConnectionDescription = new SdoLayerConnectionDescription(
          connectionDescription,
          layerDescription.getLayerConnectionDescription().getSchemaName(),
          configuration.getErrorTableName(), configuration.getGeometryColumnName());
      return new IterableSdoEntries(errorLayerConnectionDescription,
          configuration.getInvalidEntityAttributeDescriptions());
    }
    catch (SQLException exception) {
      throw new SdoLayerWriterException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public boolean validate() throws SdoLayerWriterException {
    Connection connection = null;
    try {
      ISdoConnectionDescription connectionDescription = layerDescription
          .getLayerConnectionDescription().getConnectionDescription();
      connection = DatabaseUtilities.createConnection(connectionDescription);
      // The strategy alone decides the result; this method only supplies the connection and closes
      // it whatever the outcome.
      ILayerValidationStrategy strategy = configuration.getLayerValidationStrategy();
      return strategy.validate(connection);
    }
    catch (SQLException exception) {
      throw new SdoLayerWriterException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public void rollback() throws SdoLayerWriterException {
    // execute rollback statements
    Connection connection = null;
    try {
      ISdoConnectionDescription connectionDescription = layerDescription
          .getLayerConnectionDescription().getConnectionDescription();
      connection = DatabaseUtilities.createConnection(connectionDescription);
      // Rollback is entirely the clean-up strategy, the same one that commit runs after
      // committing.
      configuration.getCleanUpStrategy().cleanUp(connection);
    }
    catch (SQLException exception) {
      throw new SdoLayerWriterException(exception);
    }
    finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public void commit() throws SdoLayerWriterException {
    // execute commit and error handling statements
    Connection connection = null;
    try {
      ISdoLayerConnectionDescription layerConnectionDescription = layerDescription
          .getLayerConnectionDescription();
      ISdoConnectionDescription connectionDescription = layerConnectionDescription
          .getConnectionDescription();
      connection = DatabaseUtilities.createConnection(connectionDescription);

      // The inner finally runs the clean-up even when the commit strategy throws. If both throw,
      // the clean-up exception replaces the commit one, and an SQLException from either is
      // wrapped.
      try {
        configuration.getCommitStrategy().commit(connection);
      }
      finally {
        configuration.getCleanUpStrategy().cleanUp(connection);
      }

    }
    catch (SQLException exception) {
      throw new SdoLayerWriterException(exception);
    }
    finally {

      DbUtilities.close(connection);
    }
  }
}
