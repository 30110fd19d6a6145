package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.add.PolyAddPointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolyDeletePointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolyMovePointHandlerFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;

/**
 * Shared handler creation for vertex-based geometries. These methods are final, so subclasses vary
 * only through getEditStrategy and createDeleteContext.
 */
public abstract class AbstractPolyEditGeometryStrategy implements IEditGeometryStrategy {

  @Override
  public final IDisplayEventHandler createMovePointHandler(EditDisplayMode mode, Point worldCoordinate) {
    // getEditStrategy is called once per handler. In LineEditGeometryStrategy each call returns a
    // new instance.
    return new PolyMovePointHandlerFactory().createPolyMovePointHandler(mode, getEditStrategy(), worldCoordinate);
  }

  @Override
  public final IDisplayEventHandler createDeletePointHandler(IEditDisplayMode mode) {
    return new PolyDeletePointHandler(mode, getEditStrategy());
  }

  @Override
  public final IDisplayEventHandler createAddPointHandler(IEditDisplayMode mode) {
    return new PolyAddPointHandler(mode, getEditStrategy());
  }

  abstract protected IGeometryEditStrategy getEditStrategy();

  @Override
  public boolean isSelectionSupported() {
    return true;
  }

  @Override
  public IMultipleDeleteStrategy createMultipleDeleteStrategy(EditData editData) {
    // Multi-delete always works on the line strings of the delete context built by the subclass.
    final ILineStringDeleteContext createDeleteContext = createDeleteContext(editData);
    return new LineStringMultipleDeleteStrategy(createDeleteContext);
  }

  abstract protected ILineStringDeleteContext createDeleteContext(EditData editData);

}
