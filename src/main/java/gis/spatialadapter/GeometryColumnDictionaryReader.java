/*
 * Lazily fills one GeometryColumnDictionary per reader. The first getDictionary call passes this
 * shared dictionary and the connection to the subclass's readDictionaryImpl. Later calls return
 * the same object without using the connection. Subclasses register columns through
 * addGeometryColumn, which stores the vector column format under both the qualified and the bare
 * column name. Subclasses reach the SQL statements and geometry factory providers through the
 * protected getters.
 */
package gis.spatialadapter;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.spatialadapter.adapters.jdbc.IGeometryFactoryProvider;
import gis.spatialadapter.management.SQLStatements;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Base class that returns a {@link GeometryColumnDictionary}
 * for data sources which do not offer means for the extraction of
 * a dictionary (e.g. Flatfiles)
 *
 */
public abstract class GeometryColumnDictionaryReader {

  private static final Logger logger =
    Logging.getLogger(GeometryColumnDictionaryReader.class);
  /**
   * Geometry factories:
   */
  private final IGeometryFactoryProvider<? extends IGeometryFactory> vectorGeometryFactoryProvider;
  private final IGeometryFactoryProvider<RasterGeometryFactory> rasterGeometryFactoryProvider;
  private final SQLStatements sqlStatements;
  /**
   * Is the dictionary loaded?
   */
  private boolean isDictionaryLoaded = false;
  /**
   * The dictionary
   */
  private final GeometryColumnDictionary dictionary = new GeometryColumnDictionary();

  protected GeometryColumnDictionaryReader(
    SQLStatements sqlStatements,
    IGeometryFactoryProvider<? extends IGeometryFactory> vectorGeometryFactoryProvider,
    IGeometryFactoryProvider<RasterGeometryFactory> rasterGeometryFactoryProvider) {
    super();
    this.vectorGeometryFactoryProvider = vectorGeometryFactoryProvider;
    this.rasterGeometryFactoryProvider = rasterGeometryFactoryProvider;
    this.sqlStatements = sqlStatements;
  }

  public final GeometryColumnDictionary getDictionary(Connection connection) {

    // The result of readDictionary is ignored, because the entries live in the shared dictionary
    // field. The flag is also set after a logged SQLException, so a failed read is not retried and
    // keeps whatever was added before the error.
    if (!isDictionaryLoaded) {
      readDictionary(dictionary, connection);
      isDictionaryLoaded = true;
    }
    return dictionary;
  }

  protected abstract GeometryColumnDictionary readDictionaryImpl(
    GeometryColumnDictionary dictionary, Connection connection)
    throws SQLException;

  private final GeometryColumnDictionary readDictionary(GeometryColumnDictionary dictionary, Connection connection) {
    try {
      return readDictionaryImpl(dictionary, connection);
    } catch (SQLException e) {
      logger.error(e);
      return null;
    }
  }

  protected final SQLStatements getSqlStatements() {
    return sqlStatements;
  }

  protected final IGeometryFactoryProvider<? extends IGeometryFactory> getVectorGeometryFactoryProvider() {
    return vectorGeometryFactoryProvider;
  }

  protected final IGeometryFactoryProvider<RasterGeometryFactory> getRasterGeometryFactoryProvider() {
    return rasterGeometryFactoryProvider;
  }

  /**
   * Returns the single column format used for all vector geometry columns.<br>
   * Usually, this will be a WKB- or WKT-column.
   */
  protected abstract GeometryColumnFormat getVectorColumnFormat();

  public final void addGeometryColumn(QualifiedColumnName columnName) {

    this.dictionary.addColumnFormat(columnName, getVectorColumnFormat());

    // For example, schema.table.geom is stored under that key and also under geom alone. If the
    // given name already equals its bare form, the second put is skipped.
    final QualifiedColumnName unqualifiedColumnName = new QualifiedColumnName(columnName.getColumnName());

    if (!columnName.equals(unqualifiedColumnName)) {
      this.dictionary.addColumnFormat(unqualifiedColumnName, getVectorColumnFormat());
    }
  }
}
