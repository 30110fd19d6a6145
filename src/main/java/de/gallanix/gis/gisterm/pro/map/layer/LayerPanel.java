/*
 * Binds one map theme to a legend view that is built lazily inside a layer manager panel. The
 * constructor registers listeners on the theme's legend settings and legend updates, on the map's
 * display world box and on theme selection; legend-related events refresh the title and call
 * exchangeLegend, which rebuilds the legend parts on the Swing event thread and lays the manager
 * panel out again. getContent creates the LegendViewPanel on its first call and wires popup,
 * click, mouse-motion and Delete-key handling to it. free detaches all four listeners, marks the
 * panel disposed and drops the theme and manager references, after which getManagerPanel and popup
 * creation throw IllegalStateException.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.map.layermanagement.LayerManagerPanel;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.gcore.DisplayScaleListener;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.IDisplayToolbar;
import gis.gisterm.map.ILegendUpdateListener;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.legend.LayerPanelMouseListener;
import gis.gisterm.map.legend.LegendMapProperties;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.IComponentContainer;
import net.gallanix.commons.swing.popup.IPopupMenuFactory;
import net.gallanix.commons.swing.popup.PopupMenuMouseListener;

public class LayerPanel implements IComponentContainer, DisplayScaleListener {

  /**
   * When set, this static factory is used by every LayerPanel in place of the platform extension
   * lookup.
   */
  public static ILayerPopupFactory popupFactory;

  private final static Logger logger = Logging.getLogger(LayerPanel.class);

  /**
   * -1 means no scale event has arrived yet; scaleIntervalChanged replays only positive values.
   */
  private double lastScale = -1;
  private ITheme theme;
  private LayerManagerPanel managerPanel;

  private final LegendTitleView titleView;
  private LegendViewPanel viewPanel;
  private final IMapModel mapModel;
  /**
   * Starts false, so a first setHasFocus(false) does nothing.
   */
  private boolean hasFocus = false;
  private boolean disposed = false;
  private final ILegendSettingsChangeListener legendSettingsChangeListener;
  private final ILegendUpdateListener legendUpdateListener;
  private final IMapViewPropertiesListener worldBoxListener;
  private final IThemeSelectionListener themeSelectionListener;
  private final IMapRasterDisplay displayAccess;
  /**
   * Handed to LayerPanelMouseListener when the view is built in getContent.
   */
  private final ObjectModel<ITheme> lastClickedThemeModel;

  public LayerPanel(
      ITheme theme,
      LayerManagerPanel managerPanel,
      IMapModel mapModel,
      IMapRasterDisplay display,
      ObjectModel<ITheme> lastClickedThemeModel) {
    Ensure.ensureArgumentNotNull(theme);
    Ensure.ensureArgumentNotNull(managerPanel);
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(lastClickedThemeModel);
    this.lastClickedThemeModel = lastClickedThemeModel;
    this.theme = theme;
    this.managerPanel = managerPanel;
    this.mapModel = mapModel;
    this.displayAccess = display;
    // Reads the scale from the map view properties on each call, so the title view uses the
    // current map scale, not lastScale.
    IScaleProvider scaleProvider = new IScaleProvider() {
      @Override
      public double getLogicalScale() {
        return mapModel.getViewProperties().getScale();
      }
    };
    this.titleView = new LegendTitleView(theme, scaleProvider);
    this.legendSettingsChangeListener = new ILegendSettingsChangeListener() {
      @Override
      public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
        titleView.updateTitle();
        exchangeLegend();
      }
    };
    this.legendUpdateListener = new ILegendUpdateListener() {
      @Override
      public void legendMightHaveToBeChangedDueToLayerContentsChanged(LegendLayer legendLayer) {
        titleView.updateTitle();
        exchangeLegend();
      }
    };
    // These listeners are kept in fields so free can remove exactly the same instances; a panel
    // that is never freed stays registered with the theme and map model.
    theme.addLegendSettingsChangeListener(legendSettingsChangeListener);
    theme.addLegendUpdateListener(legendUpdateListener);
    this.worldBoxListener = new MapViewPropertiesAdapter() {
      @Override
      public void displayWorldBoxChanged(IMapViewProperties mapProperties) {
        exchangeLegend();
      }
    };
    mapModel.getViewProperties().addMapViewPropertiesListener(worldBoxListener);
    this.themeSelectionListener = new IThemeSelectionListener() {
      @Override
      public void themeSelectionChanged(IThemeSelectionModel selection) {
        updateSelection();
      }
    };
    mapModel.getSelectionModel().addThemeSelectionListener(themeSelectionListener);
  }

  private void updateSelection() {
    // Does nothing until getContent has created the view panel, which is why getContent calls this
    // again right after building it.
    setHasFocus(this.mapModel.getSelectionModel().isSelected(getTheme()));
  }

  private ILayerPopupFactory getLayerPopupFactory() {
    // The static factory wins over the platform extension; the extension lookup may also yield
    // null.
    if (LayerPanel.popupFactory != null) {
      return LayerPanel.popupFactory;
    }
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    return platform.getExtensionProvider().getExtension(ILayerPopupFactoryExtension.class);
  }

  private JPopupMenu createPopupMenu() {
    ensureNotDisposed();
    ILayerPopupFactory factory = getLayerPopupFactory();
    // Without any factory a warning is logged and null is handed back to the caller instead of a
    // menu.
    if (factory == null) {
      logger.warn("No popup menu factory is registered"); //$NON-NLS-1$
      return null;
    }
    // Forwards the map model and display of this panel to the popup factory
    IMapSelectionContext context = new IMapSelectionContext() {

      @Override
      public IMapModel getMapModel() {
        return mapModel;
      }

      @Override
      public IMapDisplayContext getDisplayContext() {
        // A new display context is built on each call, and the toolbar is looked up again each
        // time it is asked for; it is null when no GUI configurator is available.
        return new IMapDisplayContext() {

          @Override
          public IDisplayToolbar getDisplayToolbar() {
            GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator(false);
            return guiConfigurator == null ? null : guiConfigurator.getGIStermDisplayToolBar();
          }

          @Override
          public IMapRasterDisplay getDisplay() {
            return displayAccess;
          }
        };
      }
    };
    return factory.createPopupMenu(getTheme(), context);
  }

  private void ensureNotDisposed() {
    if (disposed) {
      throw new IllegalStateException("Layer panel already disposed"); //$NON-NLS-1$
    }
  }

  public void free() {
    // Set first so that ensureNotDisposed fails for any later popup or manager-panel request.
    this.disposed = true;
    theme.removeLegendSettingsChangeListener(legendSettingsChangeListener);
    theme.removeLegendUpdateListener(legendUpdateListener);
    mapModel.getViewProperties().removeMapViewPropertiesListener(worldBoxListener);
    mapModel.getSelectionModel().removeThemeSelectionListener(themeSelectionListener);
    // Once these are null, getTheme returns null and an already queued exchangeLegend runnable
    // skips the layout step.
    managerPanel = null;
    theme = null;
    // A view panel exists only if getContent was called before.
    if (viewPanel != null) {
      viewPanel.free();
    }
  }

  @Override
  public JComponent getContent() {
    // The view is built once; later calls return the same content component.
    if (viewPanel == null) {
      IMapViewProperties viewProperties = mapModel.getViewProperties();
      viewPanel = new LegendViewPanel(theme, titleView, viewProperties);
      viewPanel.initMouseListening(new PopupMenuMouseListener(new IPopupMenuFactory() {
        @Override
        public JPopupMenu createPopupMenu() {
          LayerPanel layerPanel = LayerPanel.this;
          IThemeSelectionModel selectionModel = mapModel.getSelectionModel();
          // Before the menu is built the theme is selected if it isn't already, so the selection
          // matches the theme the menu is created for.
          if (!selectionModel.isSelected(layerPanel.getTheme())) {
            selectionModel.setSelectedTheme(layerPanel.getTheme());
          }
          return layerPanel.createPopupMenu();
        }
      }));
      viewPanel.initMouseListening(new LayerPanelMouseListener(this, lastClickedThemeModel));
      viewPanel.initMouseMotionListener(managerPanel.getMouseInteraction());
      viewPanel.initKeyListening(new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            // Removes this theme from the map's theme model via the manager panel; getManagerPanel
            // throws if the panel has been freed.
            getManagerPanel().getMapModel().getThemeModel().removeTheme(getTheme());
          }
        }
      });
      // Now that the view exists, replay the last known scale, if any, and apply the current
      // selection highlighting.
      scaleIntervalChanged();
      updateSelection();
    }
    return viewPanel.getContent();
  }

  public ITheme getTheme() {
    return theme;
  }

  public LayerManagerPanel getManagerPanel() {
    ensureNotDisposed();
    return this.managerPanel;
  }

  public void legendLayerChanged() {
    exchangeLegend();
  }

  public void revalidate() {
    legendLayerChanged();
  }

  private void setHasFocus(boolean hasFocus) {
    // Skips when no view exists yet or the state is unchanged, so view and title are updated only
    // on a real change.
    if (viewPanel == null || this.hasFocus == hasFocus) {
      return;
    }
    this.hasFocus = hasFocus;
    viewPanel.setSelected(hasFocus);
    titleView.setSelected(hasFocus);
  }

  @Override
  public void scaleActionPerformed(DisplayScaleEvent dse) {
    // Remembered so scaleIntervalChanged can replay it later.
    lastScale = dse.getScale();
    exchangeLegend();
  }

  public void scaleIntervalChanged() {
    // Example: before any scale event lastScale is -1 and nothing happens; after an event with
    // scale 5000 a new event with 5000 is sent through scaleActionPerformed and the legend is
    // rebuilt.
    if (lastScale > 0) {
      scaleActionPerformed(new DisplayScaleEvent(this, lastScale));
    }
  }

  @Deprecated
  public void exchangeLegend() {
    // The work is deferred to the Swing event thread, so both checks run at execution time:
    // viewPanel is null until getContent runs and free may have cleared managerPanel in the
    // meantime.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        if (viewPanel != null) {
          IMapViewProperties viewProperties = mapModel.getViewProperties();
          // The legend uses the world box and scale read from the view properties at run time, not
          // lastScale.
          viewPanel.exchangeLegendParts(new LegendMapProperties(
              viewProperties.getDisplayWorldBox(),
              viewProperties.getScale()));
        }
        if (managerPanel != null) {
          managerPanel.doLayout();
        }
      }
    });
  }

  public IMapModel getMapModel() {
    return mapModel;
  }

  public void updateTitle() {
    titleView.updateTitle();
  }

  @Override
  public String toString() {
    return "LayerPanel{" + theme + "}"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
