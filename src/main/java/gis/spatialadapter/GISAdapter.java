package gis.spatialadapter;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;

import gis.spatialadapter.management.QueryLogicFacade;

/**
 * A GIStermAdapter not only provides access to data but also allows you to do spatial queries and retrieve SpatialResultSets.
 * The adapter must also provide a FeatureFactory that help to create GISterm Features from the raw data.
 * The FeatureFactory is used by the management layer to transform SpatialResultsSets into Collections.
 * This way, great performance improvements can be gained by tuning the FeatureCreation process for your individual adapter.
 * This interface allows for easier reuse of adapters in different contexts (GISTERM server, GISterm front end, etc) and will
 * help to reduce code redundancy.
 *
 */
public interface GISAdapter
  extends ISpatialJdbcAdapter {

  /**
   * A factory is requested together with the handler for invalid geometries.
   */
  public FeatureFactory getFeatureFactory(IInvalidGeometryHandler invalidGeometryHandler);

  /**
   * The query logic is requested together with the file type provider passed in.
   */
  public QueryLogicFacade getQueryLogic(IGisFileTypeProvider fileTypeProvider);
}
