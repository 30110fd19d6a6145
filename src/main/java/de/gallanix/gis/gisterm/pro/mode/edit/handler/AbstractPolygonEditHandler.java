/*
 * Polygon-drawing input handler for edit mode that builds its configuration from the edit model.
 * That configuration pairs an EditGeometryStartup guard using the strategy for the configured edit
 * geometry type with the model's geometry factory and the given process strategy. When the options
 * switch off on-the-fly legality checking, the handler relaxes the inherited end-state and
 * new-point checks.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.HandlerDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.handler.IGeometryProcessStrategy;
import de.gallanix.gis.gisterm.pro.mode.handler.PolygonDefiningInputHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.PolylineDefiningInputHandlerConfiguration;

import net.gallanix.commons.core.predicate.AcceptAllPredicate;
import net.gallanix.commons.core.predicate.IPredicate;

public abstract class AbstractPolygonEditHandler extends PolygonDefiningInputHandler {

  private final EditModeModel model;

  public AbstractPolygonEditHandler(
      HandlerDisplayMode mode,
      final EditModeModel model,
      IScreenCoordinateTransformer coordinateTransformer,
      IGeometryProcessStrategy geometryProcessStrategy) {
    // The configuration reads from the model parameter because super must run before this.model is
    // assigned.
    super(mode, new PolylineDefiningInputHandlerConfiguration(
        coordinateTransformer,
        new EditGeometryStartup(model.getData(), EditGeometryStrategyProvider.getStrategy(model
            .getOptions().getEditGeometryType())),
        model.getOptions().getGeometryFactory(),
        geometryProcessStrategy,
        true));

    this.model = model;
  }

  @Override
  protected boolean isValidEndState() {
    // This minimum holds whatever the options say: with two clicked points the polygon can never
    // be finished.
    if (getWorldPoints().getPointCount() < 3) {
      return false;
    }
    // With the check off, any count of three or more points is enough; with it on, the inherited
    // validation decides.
    if (!model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled()) {
      return true;
    }
    return super.isValidEndState();
  }

  @Override
  protected IPredicate<Point> createIsValidNewPointPredicate() {
    // With the check off, every new point is accepted, self-intersecting ones included.
    if (!model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled()) {
      return new AcceptAllPredicate<Point>();
    }
    return super.createIsValidNewPointPredicate();
  }
}
