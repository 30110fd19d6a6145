package gis.spatialadapter.management;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.spatialadapter.SpatialConnection;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Interface for querying and loading all metadata of the database, necessary to work with.
 */
public interface MetaDataQueryLogic extends Serializable
{

  /**
   * Returns the meta database manager for this database connection. 
   * Since the loading of database meta data can take a long time, we are using
   * a progress monitor, which can also indicate if a canceling has been issued
   * by the user. We also use the queryCancler to register any new query we start,
   * to be able to stop it immediately, if the user is requesting this.
   * @param conn The open SpatialConnection whose meta data we have to load.
   * @param progressMonitor The progress monitor, which indicates the loading progress of
   *   the metadata to the user. Together with this, also the canceling (by the user) can be handled.
   * @param queryCancler Registration point for immediate stopping of any issued query on the 
   *   SpatialConnection.
   * @param gisSystem The gis system
   * @param translator the query translator to use.
   * @return the meta data manager
   */
  public MetaDataManager getMetaDataManager(SpatialConnection conn,
      IProgressMonitor progressMonitor, final ICancellableTray queryCancler,
      final GisSystemInterface gisSystem, QueryTranslator translator)
      throws QueryException;

  /**
   * IMPORTANT: This method is optional and by default exists an empty
   * implementation in the {@link AbstractMetaDataQueryLogic}, which indicates,
   * that the theme doesn't have any legends. However, this method can be
   * overwritten, if reading legends is supported.
   * <p>
   * Reads the legends of a given theme.
   * 
   * @param conn
   *          The database connection
   * @param queryCancler
   *          The tray with the database connection
   * @param theme
   *          for which to read the legend
   * @param sql
   *          class used to create the SQL Statements
   * @return the legend records from the database
   */
  public Legend[] readLegends(final Connection conn,
      final ICancellableTray queryCancler, FeatureType theme, SQLStatements sql)
      throws QueryException;

  /**
   * Provides a method to read a symbol from the database given a palette name
   * and a list of ids of symbols we want to read.
   * 
   * Note that as this method is optional, we are furnishing an default
   * implementation which raises an UnsupportedOperationException. This
   * indicates, that the handling of Symbols is not supported. Subclasses
   * which want to support this feature can overwrite this methode.<br>
   * @param conn
   *          Connection to the database.
   * @param queryCancler
   *          Tray to register the actual connection.
   * @param sql
   *          class used to create the SQL Statements.
   * @param paletteName
   *          Name of the palette, from which to read the symbol
   * @param symbolIDs
   *          List of ids of the symbols to read from the palette.
   * @return as array of symbols, read from database
   * @throws QueryException 
   */
  public Symbol[] readSymbols(final Connection conn,
      final ICancellableTray queryCancler, SQLStatements sql,
      String paletteName, List<Integer> symbolIDs) throws QueryException;

}
