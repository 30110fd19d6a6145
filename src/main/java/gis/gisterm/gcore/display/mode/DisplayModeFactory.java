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
import gis.gisterm.gcore.display.mode.factory.IDisplayModeFactory;
import gis.gisterm.map.IDisplayToolbar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

/**
 * Chooses a display mode from a mode constant and a detail constant. The registry of extra
 * factories is static and shared by all displays.
 */
public class DisplayModeFactory {

  private static final Map<Integer, IDisplayModeFactory> factoriesByConstant = new HashMap<Integer, IDisplayModeFactory>();

  /**
   * Registered factories take precedence for their constant. A factory that declines to create a
   * mode falls through to the built-in choices below.
   */
  public static DisplayMode createDisplayMode(final int displayMode,
      final int detailDisplayMode,
      final Display display,
      final double zoomRatio,
      IDisplayToolbar displayToolbar) {
    {
      final Integer factoryKey = new Integer(displayMode);
      if (factoriesByConstant.containsKey(factoryKey)) {
        final IDisplayModeFactory factory = factoriesByConstant.get(factoryKey);
        if (factory.createsDisplayMode()) {
          return factory.createDisplayMode(display);
        }
      }
    }

    // Measurement modes are cached per display, so repeated calls return the same instance. All
    // other modes are created anew on each call.
    final Map<Class<? extends DisplayMode>, DisplayMode> cache = display.getDisplayModeCache();

    switch (displayMode) {
    case -99:
      return new DummyDisplayMode(display, displayToolbar);
    // A selection mode is chosen only for details 21, 23, 100 and 25. Any other detail falls
    // through to the new-geometry switch below, just as mode 10 does.
    case 1:
      switch (detailDisplayMode) {
      case 21:
      case 23:
      case 100:
        return new RectangleSelectionDisplayMode(display, displayToolbar);
      case 25:
        return new PolygonSelectionDisplayMode(display, displayToolbar);
      default:
        break;
      }
      break;
    case 4:
      return new InfoDisplayMode(display, displayToolbar);
    case 5:
      return new PanDisplayMode(display, displayToolbar);
    case 6:
      return new ZoomInDisplayMode(display, displayToolbar);
    case 7:
      return new ZoomOutDisplayMode(display, displayToolbar, zoomRatio);
    case 10:
      break;
    case 27:
      if (!cache.containsKey(LengthMeasurementDisplayMode.class)) {
        cache.put(LengthMeasurementDisplayMode.class, new LengthMeasurementDisplayMode(display, displayToolbar));
      }
      return cache.get(LengthMeasurementDisplayMode.class);
    case 29:
      if (!cache.containsKey(AreaMeasurementDisplayMode.class)) {
        cache.put(AreaMeasurementDisplayMode.class, new AreaMeasurementDisplayMode(display, displayToolbar));
      }
      return cache.get(AreaMeasurementDisplayMode.class);
    // Unknown constants yield an inactive mode, never null.
    default:
      return new InactiveDisplayMode(display);
    }

    // new geometry modes, chosen by the detail mode
    switch (detailDisplayMode) {
    case 11:
      return new CreateNewPointDisplayMode(display, displayToolbar);
    case 12:
      return new NewLineDisplayMode(display, displayToolbar);
    case 13:
      return new NewPolylineDisplayMode(display, displayToolbar);
    case 14:
      return new NewRectangleDisplayMode(display, displayToolbar);
    case 15:
      return new CreateNewCircleDisplayMode(display, displayToolbar);
    case 16:
      return new NewPolygonDisplayMode(display, displayToolbar);
    case 17:
      return new CreateNewLabelDisplayMode(display, displayToolbar);
    case 20:
      return new CreateNewImageObjectDisplayMode(display, displayToolbar);
    default:
      break;
    }

    return new InactiveDisplayMode(display);
  }

  /**
   * Reverse lookup. Registered factories are asked first, in HashMap order, so if two factories
   * know the same mode the winner is unspecified. Throws if nothing matches.
   */
  public static int createDisplayModeConstant(final DisplayMode displayMode) {

    final Iterator<IDisplayModeFactory> allFactories = factoriesByConstant.values().iterator();
    while (allFactories.hasNext()) {
      final IDisplayModeFactory factory = allFactories.next();
      if (factory.knowsConstantFor(displayMode)) {
        return factory.getDisplayModeConstant();
      }
    }

    if (displayMode instanceof IDisplayModeCodeProvider) {
      return ((IDisplayModeCodeProvider) displayMode).getDisplayModeConstant();
    }
    if (displayMode instanceof LengthMeasurementDisplayMode) {
      return 27;
    }
    if (displayMode instanceof AreaMeasurementDisplayMode) {
      return 29;
    }
    throw new UnsupportedOperationException("Not yet implementented for display mode: " + displayMode);
  }

  /**
   * Only one factory is allowed per constant. A second registration for the same key is rejected.
   */
  public static void addDisplayModeFactory(final IDisplayModeFactory factory) {
    final Integer factoryKey = new Integer(factory.getDisplayModeConstant());
    Ensure.ensureArgumentFalse(
        "Tried to add multiple factory for same key.",
        factoriesByConstant.containsKey(factoryKey));
    factoriesByConstant.put(factoryKey, factory);
  }
}
