/*
 * Answers a map click with feature information. It builds a search box of a few pixels around the
 * point and collects one handler for each visible layer of the selected themes. Each handler is
 * asked for a result, which is then shown. The request object reads most of its data from the
 * display only when asked. A beep signals that no layer qualified or that nothing was displayed,
 * and the busy state covers the handler loop.
 */
package gis.gisterm.gcore.display.algorithm;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.dialog.FeatureViewDialogConfiguration;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.BusyUtilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class FeatureInfoAlgorithm {

  private final static Logger logger = Logging.getLogger(FeatureInfoAlgorithm.class);

  public static void showFeatureInfo(final JComponent parentComponent, final Point point, final IMapDisplayContext displayContext) {

    final DeviceTransformation t = displayContext.getDisplay().getDeviceTransformation();

    /*
     * box around clicked point with a tolerance of 4 pixels.
     */
    final IWorldBox worldBox = WorldBoxUtilities.createSelectionBox(point, t, 4);

    FeatureViewDialogConfiguration.createFallBackInstance();

    FeatureInfoHandlerWithThemeLayerId[] handlers = getFeatureInfoHandlers(displayContext.getDisplay());

    // This returns before busy is set, so no busy reset is needed on this path.
    if (handlers.length == 0) {
      parentComponent.getToolkit().beep();
      return;
    }

    // Every getter except getSearchBox reads the display when it is called, so handlers see the
    // current size, world box and SRS.
    final IFeatureInfoRequest request = new IFeatureInfoRequest() {

      @Override
      public IMapDisplayContext getDisplayContext() {
        return displayContext;
      }

      @Override
      public ISrsProvider getSrsProvider() {
        return new ISrsProvider() {

          @Override
          public Srs getSrs() {
            return displayContext.getDisplay().getViewProperties().getSrs();
          }
        };
      }

      @Override
      public IWorldBox getSearchBox() {
        return worldBox;
      }

      @Override
      public int getMaxResultCount() {
        /*
         * no limitation of the result count.
         */
        return -1;
      }

      @Override
      public Dimension getMapImageSize() {
        return displayContext.getDisplay().getSize();
      }

      @Override
      public IWorldBox getMapWorldBox() {
        return displayContext.getDisplay().getViewProperties().getDisplayWorldBox();
      }
    };

    boolean success = false;
    // The finally block resets the busy state on every exit.
    BusyUtilities.setBusy(true);
    try {
      for (int i = 0; i < handlers.length; i++) {
        final boolean[] currentHandlerSuccess = { false };
        ThemeLayerId themeLayerId = handlers[i].getThemeLayerId();
        IFeatureInfoHandler<?> visitedHandler = handlers[i].getHandler();
        IFeatureInfoResult result = null;
        try {
          // The handler gets back the theme layer id it was paired with, so one handler can serve
          // several layers.
          result = visitedHandler.createFeatureInfoResult(request, themeLayerId);
        }
        catch (DisyIOException e) {
          logger.error("Unable to perform featureinfo request", e); //$NON-NLS-1$
          continue;
        }
        // A null result or a show() returning false leaves this handler unsuccessful. One
        // displayed result is enough to avoid the beep.
        if (result != null) {

          if (result.show(parentComponent)) {
            currentHandlerSuccess[0] = true;
          }
        }
        if (currentHandlerSuccess[0]) {
          success = true;
        }
      }
      // This also beeps when every handler failed with DisyIOException.
      if (!success) {
        Toolkit.getDefaultToolkit().beep();
      }
    }
    finally {
      BusyUtilities.setBusy(false);
    }
  }

  /**
   * Produces the handlers in the order the layers come back for the selected themes. A layer is
   * used only if it is visible both in general and at the current scale. Each handler passes
   * Ensure.ensureArgumentNotNull in the wrapper's constructor.
   */
  private static FeatureInfoHandlerWithThemeLayerId[] getFeatureInfoHandlers(final IMapRasterDisplay display) {

    // The scale is read from the view properties on each call, not captured once.
    final IScaleProvider scaleProvider = new IScaleProvider() {
      @Override
      public double getLogicalScale() {
        return display.getViewProperties().getScale();
      }
    };

    ITheme[] themes = display.getMapModel().getSelectionModel().getSelectedThemes();
    LayerWithThemeLayerId<GenericLayer>[] layers = MapModelUtilities.getAllLayersWithThemeLayerId(themes);

    List<FeatureInfoHandlerWithThemeLayerId> infoHandlers = new ArrayList<FeatureInfoHandlerWithThemeLayerId>();

    for (LayerWithThemeLayerId<GenericLayer> layer : layers) {
      // filter the appropriate layers
      if (layer.getLayer().isVisible() && layer.getLayer().isVisible(scaleProvider)) {
        IFeatureInfoHandler<?> featureInfoHandler = layer.getLayer().getFeatureInfoHandler();
        infoHandlers.add(new FeatureInfoHandlerWithThemeLayerId(featureInfoHandler, layer.getThemeLayerId()));
      }
    }

    return infoHandlers.toArray(new FeatureInfoHandlerWithThemeLayerId[infoHandlers.size()]);
  }
}
