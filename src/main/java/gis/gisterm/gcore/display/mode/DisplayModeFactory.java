/*
 * Maps a display mode constant plus a detail constant to a DisplayMode, and maps a DisplayMode
 * back to its constant. Factories registered through addDisplayModeFactory live in a static map
 * shared by all displays and take precedence in both directions. Otherwise a built-in switch picks
 * the mode. The measurement modes are cached per display and reused, while every other mode is
 * created anew on each call.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.mode.measure.AreaMeasurementDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.measure.LengthMeasurementDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.newgeometry.NewLineDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.newgeometry.NewPolygonDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.newgeometry.NewPolylineDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.newgeometry.NewRectangleDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.pan.PanDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.selection.PolygonSelectionDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.selection.RectangleSelectionDisplayMode;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.gcore.display.mode.factory.IDisplayModeFactory;
import gis.gisterm.map.IDisplayToolbar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class DisplayModeFactory {

  /**
   * Keyed by each factory's display mode constant, with one factory per constant.
   */
  private static final Map<Integer, IDisplayModeFactory> factoriesByConstant = new HashMap<Integer, IDisplayModeFactory>();

  public static DisplayMode createDisplayMode(final int displayMode,
      final int detailDisplayMode,
      final Display display,
      final double zoomRatio,
      IDisplayToolbar displayToolbar) {
    {
      final Integer factoryKey = new Integer(displayMode);
      if (factoriesByConstant.containsKey(factoryKey)) {
        final IDisplayModeFactory factory = factoriesByConstant.get(factoryKey);
        // A registered factory that declines to create a mode falls back to the built-in switch
        // below; a factory that does create one receives only the display, not the toolbar or the
        // zoom ratio.
        if (factory.createsDisplayMode()) {
          return factory.createDisplayMode(display);
        }
      }
    }

    // Per-display cache, so switching back to a measurement mode returns the same instance that
    // was used before.
    final Map<Class<? extends DisplayMode>, DisplayMode> cache = display.getDisplayModeCache();

    switch (displayMode) {
    case DisplayModeEvent.MODE_CHANGE_3D:
      return new DummyDisplayMode(display, displayToolbar);
    case DisplayModeEvent.MODE_CHANGE_PICK:
      // Point, rectangle and no-detail picks all get rectangle selection. A pick detail not listed
      // here leaves the switch and is matched against the new-geometry details below.
      switch (detailDisplayMode) {
      case DisplayModeEvent.GRA_PICK_POINT:
      case DisplayModeEvent.GRA_PICK_RECT:
      case DisplayModeEvent.GRA_NO_DEATAIL:
        return new RectangleSelectionDisplayMode(display, displayToolbar);
      case DisplayModeEvent.GRA_PICK_POLY:
        return new PolygonSelectionDisplayMode(display, displayToolbar);
      default:
        break;
      }
      break;
    case DisplayModeEvent.MODE_CHANGE_INFO:
      return new InfoDisplayMode(display, displayToolbar);
    case DisplayModeEvent.MODE_CHANGE_PAN:
      return new PanDisplayMode(display, displayToolbar);
    case DisplayModeEvent.MODE_CHANGE_ZOOM_IN:
      return new ZoomInDisplayMode(display, displayToolbar);
    case DisplayModeEvent.MODE_CHANGE_ZOOM_OUT:
      return new ZoomOutDisplayMode(display, displayToolbar, zoomRatio);
    // Breaks out so that the detail constant chooses which geometry mode is built.
    case DisplayModeEvent.MODE_CHANGE_CREATE_NEW_OBJECT:
      break;
    case DisplayModeEvent.LENGTH_MEASUREMENT:
      if (!cache.containsKey(LengthMeasurementDisplayMode.class)) {
        cache.put(LengthMeasurementDisplayMode.class, new LengthMeasurementDisplayMode(display, displayToolbar));
      }
      return cache.get(LengthMeasurementDisplayMode.class);
    case DisplayModeEvent.AREA_MEASUREMENT:
      if (!cache.containsKey(AreaMeasurementDisplayMode.class)) {
        cache.put(AreaMeasurementDisplayMode.class, new AreaMeasurementDisplayMode(display, displayToolbar));
      }
      return cache.get(AreaMeasurementDisplayMode.class);
    // An unknown mode constant yields an inactive mode rather than null.
    default:
      return new InactiveDisplayMode(display);
    }

    // new geometry modes, chosen by the detail mode
    switch (detailDisplayMode) {
    case DisplayModeEvent.GRA_NEW_POINT:
      return new CreateNewPointDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_LINE:
      return new NewLineDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_POLY:
      return new NewPolylineDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_RECT:
      return new NewRectangleDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_CIRCLE:
      return new CreateNewCircleDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_SURFACE:
      return new NewPolygonDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_LABEL:
      return new CreateNewLabelDisplayMode(display, displayToolbar);
    case DisplayModeEvent.GRA_NEW_PIC:
      return new CreateNewImageObjectDisplayMode(display, displayToolbar);
    default:
      break;
    }

    // An unmatched detail also ends in an inactive mode, so the built-in path never returns null.
    return new InactiveDisplayMode(display);
  }

  public static int createDisplayModeConstant(final DisplayMode displayMode) {

    // HashMap iteration order is unspecified, so if several factories claim the same mode, which
    // constant is returned is not fixed.
    final Iterator<IDisplayModeFactory> allFactories = factoriesByConstant.values().iterator();
    while (allFactories.hasNext()) {
      final IDisplayModeFactory factory = allFactories.next();
      if (factory.knowsConstantFor(displayMode)) {
        return factory.getDisplayModeConstant();
      }
    }

    // Built-in fallbacks: first a mode that reports its own code, then the two measurement modes
    // by type; any other mode throws UnsupportedOperationException.
    if (displayMode instanceof IDisplayModeCodeProvider) {
      return ((IDisplayModeCodeProvider) displayMode).getDisplayModeConstant();
    }
    if (displayMode instanceof LengthMeasurementDisplayMode) {
      return DisplayModeEvent.LENGTH_MEASUREMENT;
    }
    if (displayMode instanceof AreaMeasurementDisplayMode) {
      return DisplayModeEvent.AREA_MEASUREMENT;
    }
    throw new UnsupportedOperationException("Not yet implementented for display mode: " + displayMode);
  }

  public static void addDisplayModeFactory(final IDisplayModeFactory factory) {
    // Registration is keyed by the factory's own constant, and a constant that already has a
    // factory fails the Ensure check before the put.
    final Integer factoryKey = new Integer(factory.getDisplayModeConstant());
    Ensure.ensureArgumentFalse(
        "Tried to add multiple factory for same key.",
        factoriesByConstant.containsKey(factoryKey));
    factoriesByConstant.put(factoryKey, factory);
  }
}
