package gis.spatialadapter.management;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.Symbol;

import java.sql.Connection;
import java.util.List;

/**
 * Abstract ancestor for all {@link MetaDataQueryLogic}. This provides default
 * implementations for the optional methods.
 */
public abstract class AbstractMetaDataQueryLogic implements MetaDataQueryLogic
{
  /* 
   * As this method is optional, we are providing a standard implementation
   * which returns null. This value indicates that no legends are 
   * available.
   * Subclasses can simply overwrite this method, if they like to read 
   * themes legends.
   */
  public Legend[] readLegends(Connection conn, ICancellableTray queryCancler,
      FeatureType featureType, SQLStatements sql) throws QueryException
  {
    // Null, not an empty array, is the "no legends" signal. QueryLogicFacade.readLegends passes it
    // on unchanged, so callers must check for null.
    return null;
  }

  /* 
   * As this method is optional, we are providing a standard 
   * implementation which raises an UnsupportedOpertationException. 
   * This indicates that Symbols are not supported.
   * Subclasses which want to support this feature can simply overwrite this
   * method.
   */
  public Symbol[] readSymbols(Connection conn, ICancellableTray queryCancler,
      SQLStatements sql, String paletteName, List<Integer> symbolIDs)
      throws QueryException
  {
    // Callers that reach this through QueryLogicFacade.readSymbols get this unchecked exception,
    // not a QueryException.
    throw new UnsupportedOperationException();
  }

}
