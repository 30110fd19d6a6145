package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

/**
 * Defines a geometry (xor) which is selectable by button-press / release.<br>
 * The subclasses have to do the actual processing of the defined xorGraphicsObject.
 */
public abstract class GeometryDefiningDisplayMode extends DisplayMode {

  public GeometryDefiningDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  /**
   * Escape discards the geometry being defined; subclasses decide what cancel clears.
   */
  @Override
  public void escapePressed() {
    cancel();
  }

  /**
   * Runs after confirm and before reset, while the defined points are still set.
   */
  protected abstract void processGeometry();

  protected abstract void start(Point screenPoint);

  protected abstract void enhance(Point screenPoint);

  protected abstract void confirm(Point screenPoint);

  protected abstract void cancel();

  protected abstract void reset();

  /**
   * May return null when there is nothing to preview yet.
   */
  protected abstract IXorGraphicsObject getTemporaryGeometry();

}
