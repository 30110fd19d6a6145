/*
 * Wraps a map model in a Display component and keeps that display wired to the model's themes. The
 * constructor registers theme-model listeners and walks the themes and layers already present, so
 * existing and later-added themes get the same treatment. Layers that consume new geometry receive
 * the display as their control. Each layer's data provider reports failures through one shared
 * listener that shows a message over the display. Removing a theme undoes both hookups.
 */
package gis.gisterm.map.view;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.layer.INewGeometryConsumer;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityEvent;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.layer.datasource.IDataProviderActivityListener;
import gis.gisterm.map.model.MapModelUtilities;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * <p>
 * Display-GUI
 * </p>
 */
public class MapView {
  /**
   * The display showing the map model
   */
  private final Display display;
  private final IMapModel mapModel;

  public MapView(final IMapModel mapModel, final IMapViewConfiguration configuration) {
    Ensure.ensureArgumentNotNull(mapModel);

    this.mapModel = mapModel;

    // The display is built from the same model, set to isometric and given the default background
    // before any theme is wired to it.
    display = new Display(configuration, mapModel);
    display.setIsometric(true);
    display.setBackground(Display.DISPLAYWINDOW_getDefaultBackground());

    // Themes added from here on are initialised by this listener, while the forEachTheme loop
    // below covers those already present.
    mapModel.getThemeModel().addThemeModelListener(new IThemeModelListener() {
      @Override
      public void themeAdded(final ThemeModelEvent event) {
        final ITheme theme = initTheme(event.getTheme());
        // If the theme model has no themes, set the theme's extent as suggested extent.
        if (mapModel.getThemeModel().getThemeCount() == 0) {
          final IWorldBox newThemeBox = theme.getExtent();
          if (newThemeBox != null) {
            mapModel.getViewProperties().setSuggestedWorldBox(newThemeBox);
          }
        }
      }

      @Override
      public void themeRemoved(final ThemeModelEvent event) {
        deinitTheme(event.getTheme());
      }

      @Override
      public void themeMoved(final ThemeModelEvent event, final int fromIndex, final int toIndex) {
        // Theme order changed - do nothing
      }
    });
    MapModelUtilities.forEachTheme(mapModel.getThemeModel(), new IClosure<ITheme>() {
      @Override
      public void execute(final ITheme theme) {
        initTheme(theme);
      }
    });

    initializeFailedMessageListeners();
  }

  private void initializeFailedMessageListeners() {
    // One listener instance is shared by all data providers, so themeRemoved can detach it from
    // exactly the providers it was added to by passing the same object.
    final IDataProviderActivityListener failedMessageReportingListener =
        new IDataProviderActivityListener() {
          @Override
          public void activityStateChanged(final DataProviderActivityEvent event) {
            if (event.getNewState() == DataProviderActivityState.FAILED) {
              final IMessage failedMessage = event.getDataProvider().getFailedMessage();
              // While the display is blocked by printing, failures are dropped rather than shown;
              // nothing queues them for later.
              if (display.isBlockedByPrinting()) {
                return;
              }
              // The message is shown through GuiUtilities.invokeLaterIfNecessary, with the map
              // component as its parent.
              GuiUtilities.invokeLaterIfNecessary(new Runnable() {
                @Override
                public void run() {
                  SwingMessageIndicator.showMessage(getContent(), failedMessage);
                }
              });
            }
          }
        };
    // Keeps the failure listener in step with the theme model: every layer of an added theme gains
    // it, and every layer of a removed theme loses it; order changes need nothing.
    mapModel.getThemeModel().addThemeModelListener(new IThemeModelListener() {

      @Override
      public void themeMoved(final ThemeModelEvent event, final int fromIndex, final int toIndex) {
      }

      @Override
      public void themeRemoved(final ThemeModelEvent event) {
        final GenericLayer[] layers = event.getTheme().getAllLayers();
        for (int i = 0; i < layers.length; i++) {
          layers[i].getDataProvider().removeDataProviderActivityListener(failedMessageReportingListener);
        }
      }

      @Override
      public void themeAdded(final ThemeModelEvent event) {
        final GenericLayer[] layers = event.getTheme().getAllLayers();
        for (int i = 0; i < layers.length; i++) {
          layers[i].getDataProvider().addDataProviderActivityListener(failedMessageReportingListener);
        }
      }
    });
    // Attaches the listener to layers that already exist, which the themeAdded callback above
    // never sees.
    MapModelUtilities.forEachLayer(mapModel.getThemeModel(), new ILayerBlock() {
      @Override
      public void perform(final GenericLayer layer) {
        layer.getDataProvider().addDataProviderActivityListener(failedMessageReportingListener);
      }
    });
  }

  /**
   * The Display itself is the Swing component to embed.
   */
  public JComponent getContent() {
    return display;
  }

  public Display getDisplay() {
    return display;
  }

  public IMapModel getMapModel() {
    return mapModel;
  }

  /**
   * Gives the display to a layer theme's layer as its geometry control when that layer accepts new
   * geometry; other themes pass through untouched. Returning the theme lets the add listener read
   * its extent in the same statement.
   */
  private ITheme initTheme(final ITheme theme) {
    if (theme instanceof LayerTheme) {
      final GenericLayer layer = ((LayerTheme) theme).getLayer();
      if (layer instanceof INewGeometryConsumer) {
        ((INewGeometryConsumer) layer).setNewGeometryControl(getDisplay());
      }
    }
    return theme;
  }

  /**
   * Mirrors initTheme by setting the geometry control to null, so a removed layer no longer refers
   * to this display.
   */
  private void deinitTheme(final ITheme theme) {
    if (theme instanceof LayerTheme) {
      final GenericLayer layer = ((LayerTheme) theme).getLayer();
      if (layer instanceof INewGeometryConsumer) {
        ((INewGeometryConsumer) layer).setNewGeometryControl(null);
      }
    }
  }

}
