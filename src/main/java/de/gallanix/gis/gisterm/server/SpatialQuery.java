/*
 * Single-feature-type implementation of ISpatialQuery that is created only through the static
 * createQuery factories, which choose the invalid-geometry collaborators and the resolution.
 * Without a query context, or when the context has generalized load disabled, a query gets
 * NullInvalidGeometryReloader, DefaultInvalidGeometryHandler and resolution 0. With generalized
 * load enabled it gets OraSaptialInvalidGeometryReloader, GeneralizedInvalidGeometryHandler and a
 * resolution derived from the render context. Apart from the deprecated result slot, every field
 * is fixed at construction.
 */
package de.gallanix.gis.gisterm.server;

import de.gallanix.gis.gisterm.generalize.GeneralizedInvalidGeometryHandler;
import de.gallanix.gis.gisterm.generalize.IInvalidGeometryReloader;
import de.gallanix.gis.gisterm.generalize.NullInvalidGeometryReloader;
import de.gallanix.gis.gisterm.generalize.OraSaptialInvalidGeometryReloader;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.management.IQueryContext;
import gis.gistermserver.abstraction.FeatureResultSet;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.management.GeometricCondition;
import gis.gistermserver.management.GeometryConstraints;

import java.awt.Dimension;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class SpatialQuery implements ISpatialQuery {

  private final QueryId queryId;

  private final GeometryConstraints geometryConstraints;

  private final GeometricCondition geometricCondition;

  private final FeatureType featureType;

  /**
   * Null means there is no object id filter; isObjectIDsAvailable reports exactly this, so an
   * empty list still counts as available.
   */
  private final List<Object> optionalObjectIds;

  private final IInvalidGeometryReloader invalidGeometryReloader;

  private final IInvalidGeometryHandler invalidGeometryHandler;
  /**
   * Resolution for generalised loading; 0 whenever generalized load is not enabled for the query.
   */
  private final double resolution;

  /**
   * The only field that can change after construction, through the deprecated setResult; it is
   * null until that is called.
   */
  private FeatureResultSet resultSet;

  private SpatialQuery(QueryId queryId, FeatureType featureType, GeometricCondition geometricCondition,
      GeometryConstraints geometryConstraints, List<Object> optionalObjectIds,
      IInvalidGeometryReloader invalidGeometryReloader, IInvalidGeometryHandler invalidGeometryHandler,
      double resolution) {
    // Query id, feature type and both invalid-geometry collaborators must be non-null, while
    // condition, constraints and object ids may be null.
    Ensure.ensureArgumentNotNull(queryId);
    Ensure.ensureArgumentNotNull(featureType);
    Ensure.ensureArgumentNotNull(invalidGeometryReloader);
    Ensure.ensureArgumentNotNull(invalidGeometryHandler);
    this.queryId = queryId;
    this.featureType = featureType;
    this.geometricCondition = geometricCondition;
    this.geometryConstraints = geometryConstraints;
    this.optionalObjectIds = optionalObjectIds;
    this.invalidGeometryReloader = invalidGeometryReloader;
    this.invalidGeometryHandler = invalidGeometryHandler;
    this.resolution = resolution;
  }

  @Override
  public QueryId getQueryId() {
    return queryId;
  }

  /**
   * The index is ignored because getNumberOfFeatureTypes reports exactly one type, so any index
   * returns the single feature type.
   */
  @Override
  @Deprecated
  public FeatureType getFeatureType(int index) {
    return getFeatureType();
  }

  @Override
  public int getNumberOfFeatureTypes() {
    return 1;
  }

  public FeatureType getFeatureType() {
    return featureType;
  }

  @Override
  public boolean isObjectIDsAvailable() {
    return optionalObjectIds != null;
  }

  @Override
  public GeometricCondition getCondition() {
    return geometricCondition;
  }

  @Override
  public GeometryConstraints getGeometryConstraints() {
    return geometryConstraints;
  }

  @Override
  public IInvalidGeometryReloader getInvalidGeometryReloader() {
    return invalidGeometryReloader;
  }

  /**
   * The feature type argument is ignored; the same object id list is returned whatever type is
   * passed.
   */
  @Override
  @Deprecated
  public List<Object> getObjectIDs(FeatureType origFeatType) {
    return getObjectIds();
  }

  @Override
  public List<Object> getObjectIds() {
    return optionalObjectIds;
  }

  @Override
  public void setResult(FeatureResultSet resultSet) {
    this.resultSet = resultSet;
  }

  @Override
  public FeatureResultSet getResult() {
    return resultSet;
  }

  /**
   * Plain query with no object ids and no generalized load, so resolution stays 0.
   */
  public static ISpatialQuery createQuery(QueryId queryId, FeatureType featureType,
      GeometricCondition geometricCondition, GeometryConstraints geometryConstraints) {
    return new SpatialQuery(queryId, featureType, geometricCondition, geometryConstraints, null,
        new NullInvalidGeometryReloader(), new DefaultInvalidGeometryHandler(), 0);
  }

  public static ISpatialQuery createQuery(QueryId queryId, FeatureType featureType, GeometricCondition geometricCondition,
      GeometryConstraints geometryConstraints, List<Object> objectIds) {
    return new SpatialQuery(queryId, featureType, geometricCondition, geometryConstraints, objectIds,
        new NullInvalidGeometryReloader(), new DefaultInvalidGeometryHandler(), 0);
  }

  @Override
  public double getMinDistinguishableWorldResolution() {
    return resolution;
  }

  /**
   * The context is dereferenced unconditionally, so it must not be null.
   */
  public static ISpatialQuery createQuery(QueryId queryId, FeatureType featureType,
      IQueryContext context, GeometricCondition geometricCondition,
      GeometryConstraints geometryConstraints, List<Object> objectIds) {
    if (context.isGeneralizedLoadEnabled()) {
      Dimension displayBoxSize = context.getRenderContext().getDisplayBoxSize();
      IWorldBox worldBox = context.getRenderContext().getWorldBox();
      // Resolution is the smaller of the two axis ratios of world box extent to display size: a
      // world box 1000 wide and 400 high on a 200 by 200 display gives min(5, 2) = 2.
      return new SpatialQuery(queryId, featureType, geometricCondition, geometryConstraints, objectIds,
          new OraSaptialInvalidGeometryReloader(), new GeneralizedInvalidGeometryHandler(),
          Math.min(worldBox.getWidth() / displayBoxSize.width, worldBox.getHeight() / displayBoxSize.height));
    }
    else {
      return new SpatialQuery(queryId, featureType, geometricCondition, geometryConstraints, objectIds,
          new NullInvalidGeometryReloader(), new DefaultInvalidGeometryHandler(), 0);
    }
  }

  /**
   * Delegates with null object ids, so the resulting query reports isObjectIDsAvailable as false.
   */
  public static ISpatialQuery createQuery(QueryId queryId, FeatureType featureType,
      IQueryContext context, GeometricCondition cond, GeometryConstraints cons) {
    return createQuery(queryId, featureType, context, cond, cons, null);
  }

  @Override
  public IInvalidGeometryHandler getInvalidGeometryHandler() {
    return invalidGeometryHandler;
  }

}
