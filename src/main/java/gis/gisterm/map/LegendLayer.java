/*
 * Common base for map layers that carry a legend object, are shown in a layer panel and own a
 * properties dialog. setLayerManagerPanel links a layer to the user interface: it registers the
 * layer with the manager panel's layer manager and stores the active LayerPanel. Renames, scale
 * changes, legend text changes and legend object changes are then forwarded to that panel, and
 * skipped while it is null. Two listener lists report legend settings changes, including every
 * visibility change, and content changes that may affect the legend. The properties dialog is
 * built lazily on first request and disposed by free or prepareRemove.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.menu.ILayerSpecializedMenu;
import de.gallanix.gis.gisterm.map.layer.menu.LayerSpecializedMenu;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.map.layer.LayerPanel;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LayerLegendPart;
import de.gallanix.gis.gisterm.pro.map.layermanagement.LayerManagerPanel;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.map.properties.IPropertiesDialogContext;
import de.gallanix.lib.gui.text.IColoredText;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialog;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialogConfigurator;
import gis.gisterm.dialog.maplayer.MapLayerPropertiesDialog;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.Layer;
import gis.gisterm.gcore.LayerManager;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.legend.ILayerPanelPossessor;
import gis.gisterm.map.legend.ILegendLayerProvider;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gistermserver.abstraction.FeatureType;
import gis.services.BusyUtilities;
import gis.services.ServiceUtilities;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JMenuItem;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

public abstract class LegendLayer extends Layer implements GenericLegendLayer, ILayerPanelPossessor,
      ILegendLayerProvider, IMapLayer {

  private static final Logger logger = Logging.getLogger(LegendLayer.class);
  private static final GIStermResources resources = GIStermResources.getInstance();

  /**
   * Name given by the single-argument constructor. adaptFeatureType renames only layers named
   * "unknown", so it leaves this default name in place.
   */
  private static final String DEFAULT_NAME = "noname";

  /**
   * The graphics legend layer
   */
  private ILegendRenderable legendLayer;

  /**
   * The Layer Panel for use with LayerManager
   */
  protected LayerPanel layerPanel = null;

  /**
   * The (optional) connection from Layer to the Layer manager panel
   */
  private LayerManagerPanel layerManagerPanel;

  /**
   * Layers properties
   */
  private IMapLayerPropertiesDialog propertiesDialog;

  /**
   * Notified by fireLegendSettingsChanged, which runs on every visibility change (see initialize)
   * and on notifyLegendSettingsChanged.
   */
  private final ListenerList<ILegendSettingsChangeListener> legendSettingsChangeListeners = new ListenerList<ILegendSettingsChangeListener>();

  @Override
  public final void addLegendSettingsChangeListener(final ILegendSettingsChangeListener listener) {
    legendSettingsChangeListeners.add(listener);
  }

  @Override
  public final void removeLegendSettingsChangeListener(final ILegendSettingsChangeListener listener) {
    legendSettingsChangeListeners.remove(listener);
  }

  protected final void fireLegendSettingsChanged() {
    // The listener method takes an array of layers; this layer is sent as its only element.
    final GenericLegendLayer[] legendLayers = new GenericLegendLayer[] { this };
    legendSettingsChangeListeners.forAllDo(new IClosure<ILegendSettingsChangeListener>() {
      @Override
      public void execute(final ILegendSettingsChangeListener listener) {
        listener.legendSettingsChanged(legendLayers);
      }
    });
  }

  /**
   * Receives this layer whenever a subclass calls
   * fireLegendMightHaveToBeChangedDueToLayerContentsChanged.
   */
  private final ListenerList<ILegendUpdateListener> legendUpdateListeners = new ListenerList<ILegendUpdateListener>();

  @Override
  public final void addLegendUpdateListener(final ILegendUpdateListener listener) {
    legendUpdateListeners.add(listener);
  }

  @Override
  public final void removeLegendUpdateListener(final ILegendUpdateListener listener) {
    legendUpdateListeners.remove(listener);
  }

  protected final void fireLegendMightHaveToBeChangedDueToLayerContentsChanged() {
    legendUpdateListeners.forAllDo(new IClosure<ILegendUpdateListener>() {
      @Override
      public void execute(ILegendUpdateListener listener) {
        listener.legendMightHaveToBeChangedDueToLayerContentsChanged(LegendLayer.this);
      }
    });
  }

  /**
   * Create a layer with the default name
   */
  public LegendLayer(ILayerDataProvider dataProvider) {
    super(DEFAULT_NAME, dataProvider);
    // A fresh GraphicsContext backs the standard legend object. layerPanel is still null at this
    // point, so the legendLayerChanged call inside setLegendLayer has no effect.
    setLegendLayer(StandardLegendFactory.createLegendLayer(new GraphicsContext()));
    initialize();
  }

  /**
   * Backs the deprecated menu methods. specializedMenuInitialized becomes true only in
   * defineSpecializedMenu.
   */
  private final ILayerSpecializedMenu specializedMenu = new LayerSpecializedMenu();
  private boolean specializedMenuInitialized = false;

  @Deprecated
  public void setPropertiesMenuEnabled(final boolean state) {
    getLayerSpecializedMenu().setPropertiesMenuEnabled(state);
  }

  /**
   * Create a named layer
   */
  public LegendLayer(GraphicsPrimitive tree, String label, ILayerDataProvider dataProvider) {
    super(tree, label, dataProvider);
    // With a null tree no legend object is created, so createLegendLayer returns null until
    // setLegendLayer is called.
    if (tree != null) {
      setLegendLayer(StandardLegendFactory.createLegendLayer(tree.getGraphicsContext()));
    }
    initialize();
  }

  /**
   * Every constructor path calls this, so each time the layer is shown or hidden, a legend
   * settings change is reported.
   */
  private void initialize() {
    getVisibilityModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        fireLegendSettingsChanged();
      }
    });
  }

  @Deprecated
  public LegendLayer(GraphicsPrimitive tree, String label, ILegendRenderable legendLayer, ILayerDataProvider dataProvider) {
    super(tree, label, dataProvider);
    setLegendLayer(legendLayer);
    initialize();
  }

  /**
   * Create a named layer with an empty GPgroup
   */
  public LegendLayer(String name, ILegendRenderable legendLayer, ILayerDataProvider dataProvider) {
    // Delegates to the deprecated constructor with a new empty group as the graphics tree, keeping
    // the supplied legend object.
    this(new GPgroup(), name, legendLayer, dataProvider);
  }

  @Override
  public void setName(String name) {
    super.setName(name);
    if (layerPanel != null) {
      layerPanel.updateTitle();
    }
  }

  @Override
  public LayerPanel getLayerPanel() {
    return layerPanel;
  }

  public final void setLegendLayer(ILegendRenderable legendLayer) {
    this.legendLayer = legendLayer;
    legendLayerChanged();
  }

  /**
   * Registers the current manager panel's layer manager with this layer, then tells the panel that
   * the legend object may have changed. With no manager panel the layer stays unconnected and the
   * panel is not notified.
   */
  private void updateLegendLayerManagerConnection() {
    if (layerManagerPanel == null) {
      return;
    }
    addManager(layerManagerPanel.getLayerManager());
    legendLayerChanged();
  }

  /**
   * Override to create an Graphics Legend object specific that specific Layer subclass.
   */
  @Override
  public ILegendRenderable createLegendLayer(ILegendMapProperties properties) {
    // Ignores the properties and returns the object set by a constructor or by setLegendLayer,
    // which may be null.
    return legendLayer;
  }

  /**
   * This method is called whenever the legend object (either via createLegendLayer or setLegendLayer has been changed to notify the physical relationship between LegendLayer and LayerPanel. Typically
   * nothing but the LayerPanel.legendLayerChanged has to be called.
   */
  public void legendLayerChanged() {
    if (layerPanel != null) {
      layerPanel.legendLayerChanged();
    }
  }

  /**
   * On the setting of a new MinScale for a layer, tell any layer panel
   */
  @Override
  @Deprecated
  public final void setMinScale(double minScale) {
    super.setMinScale(minScale);
    if (layerPanel != null) {
      layerPanel.scaleIntervalChanged();
    }
  }

  /**
   * On the setting of a new MaxScale for a layer, tell any layer panel
   */
  @Override
  @Deprecated
  public final void setMaxScale(double maxScale) {
    super.setMaxScale(maxScale);
    if (layerPanel != null) {
      layerPanel.scaleIntervalChanged();
    }
  }

  @Override
  public final void setScaleRange(final IScaleRange scaleRange) {
    // Like setMinScale and setMaxScale, this lets the panel refresh its scale interval.
    // adaptScaleRange reaches the panel through this method.
    super.setScaleRange(scaleRange);
    if (layerPanel != null) {
      layerPanel.scaleIntervalChanged();
    }
  }

  /**
   * Notify a Layer that any validation setup is needed
   */
  public void validateAll() {
    // Validation here covers only the layer's extent.
    validateExtent();
  }

  @Deprecated
  public final void addSpecializedMenuItem(JMenuItem item) {
    getLayerSpecializedMenu().addSpecializedMenuItem(item);
  }

  /**
   * Subclasses override to add more menu items.
   */
  @Override
  @Deprecated
  public void defineSpecializedMenu(IMapSelectionContext context) {
    // The base implementation adds no items and only marks the menu as initialized. If an override
    // does not call it, isSpecializedMenuInitialized stays false.
    specializedMenuInitialized = true;
  }

  @Override
  @Deprecated
  public boolean isSpecializedMenuInitialized() {
    return specializedMenuInitialized;
  }

  @Override
  @Deprecated
  public List getSpecializedMenu() {
    return getLayerSpecializedMenu().getSpecializedMenu();
  }

  /**
   * Give the focus to this LegendLayer.
   * <p>
   * This will also make any LayerPanel the active panel
   */
  @Deprecated
  public void focus() {
    // Looks up the theme holding this layer in the panel's map model and makes it the selected
    // theme. Without a panel nothing happens.
    if (layerPanel != null) {
      IMapModel mapModel = layerPanel.getMapModel();
      ITheme theme = MapModelUtilities.findTheme(mapModel, this);
      mapModel.getSelectionModel().setSelectedTheme(theme);
    }
  }

  /**
   * Remove the theme of this layer from the map model
   */
  public void remove() {
    // Without a panel there is no map model to search, so the layer's theme stays where it is.
    if (layerPanel != null) {
      IMapModel mapModel = layerPanel.getMapModel();
      ITheme theme = MapModelUtilities.findTheme(mapModel, this);
      mapModel.getThemeModel().removeTheme(theme);
    }
  }

  /**
   * Zoom to a WorldBox
   * <p>
   * Pass use to managerPanel's layer manager
   */
  @Override
  @Deprecated
  public final void zoomTo(IWorldBox wb) {
    if (wb != null && layerPanel != null) {
      // A null box or a missing layer panel is ignored. Otherwise the panel needs a manager panel.
      layerPanel.getManagerPanel().getLayerManager().setMinWorldBox(wb);
    }
  }

  /**
   * Zoom to the extent of this layer
   */
  @Deprecated
  public final void zoomToExtent() {
    // A layer without an extent gives a null box, which zoomTo ignores.
    zoomTo(getExtent());
  }

  protected LayerManagerPanel getLayerManagerPanel() {
    // may be null if the layer is not connected to a layer manager panel
    return layerManagerPanel;
  }

  /**
   * Set the LayerManagerPanel for a LegendLayer which gives physical connection from Layer to Manager
   * <p>
   * so routines can find the Layer in the Manager if desired
   * <p>
   * A null LayerManagePanel means unconnected to a LayerManager.
   * <p>
   * NOTE: Can be called with the same layerManagerPanel to set which LayerPanel is active (the first param will be the same as the last call)
   */
  @Override
  public final void setLayerManagerPanel(LayerManagerPanel layerManagerPanel, LayerPanel layerPanel) {
    // Repeating the last pair is a no-op. Any other call first detaches the layer from the
    // previous manager. So a call with the same manager panel but another layer panel removes and
    // re-adds the same layer manager, then notifies the new panel. With a null manager panel the
    // old manager is removed and none is added.
    if (this.layerManagerPanel == layerManagerPanel && this.layerPanel == layerPanel) {
      return;
    }
    if (this.layerManagerPanel != null) {
      removeLayerManager(this.layerManagerPanel.getLayerManager());
    }
    this.layerManagerPanel = layerManagerPanel;
    this.layerPanel = layerPanel;
    updateLegendLayerManagerConnection();
  }

  /**
   * Show a Layers specific properties
   */
  @Override
  public final void showPropertiesDialog(IPropertiesDialogContext context) {
    // When the dialog reports itself empty, an information message is shown on the context's
    // display component instead of the dialog.
    IMapLayerPropertiesDialog propertyDialog = getPropertyDialog();
    if (propertyDialog.isEmpty()) {
      SwingMessageIndicator.showMessage(context.getDisplayComponent(), new Message(
          "F\u00fcr dieses Thema sind keine Eigenschaften verf\u00fcgbar.", MessageType.INFORMATION));
      return;
    }
    propertyDialog.show(context);
  }

  @Override
  public final synchronized IMapLayerPropertiesDialog getPropertyDialog() {
    if (propertiesDialog == null) {
      BusyUtilities.setBusy(true);
      try {
        propertiesDialog = initPropertyDialog();
      } finally {
        BusyUtilities.setBusy(false);
      }
    }
    return propertiesDialog;
  }

  protected final void resetPropertiesDialog() {
    // Disposes the cached dialog and clears the field, so the next getPropertyDialog builds a new
    // one. With no dialog cached it only clears the field.
    if (propertiesDialog != null) {
      propertiesDialog.dispose();
    }
    propertiesDialog = null;
  }

  private final IMapLayerPropertiesDialog initPropertyDialog() {
    // The dialog is created for this layer first, then handed to the customization hook before it
    // is cached.
    MapLayerPropertiesDialog dialog = new MapLayerPropertiesDialog(this);
    customizePropertiesDialog(dialog);
    return dialog;
  }

  @Override
  public void free() {
    // The properties dialog is disposed after the base class has released the layer.
    super.free();
    resetPropertiesDialog();
  }

  public void prepareRemove() {
    // Drops the dialog and the panel link, so later renames, scale changes and legend updates no
    // longer reach the removed panel. The manager panel field is left as it is.
    resetPropertiesDialog();
    layerPanel = null;
  }

  protected void customizePropertiesDialog(IMapLayerPropertiesDialog dialog) {
    // Looks up an optional dialog configurator extension from the platform. When none is
    // registered, the dialog is used without customization.
    ICadenzaPlatform platform = getGistermModule().getPlatform();
    IMapLayerPropertiesDialogConfigurator dialogConfigurator = platform.getExtensionProvider().getExtension(
        IMapLayerPropertiesDialogConfigurator.class);
    if (dialogConfigurator != null) {
      dialogConfigurator.customizePropertiesDialog(dialog, this);
    }
  }

  @Override
  public ILegendPart[] createLegendParts(ILegendMapProperties properties) {
    // Returns one graphical part, or an empty array when a subclass hides it through
    // isGraphicalLegendPartVisible.
    if (isGraphicalLegendPartVisible()) {
      return new ILegendPart[] { createGraphicalLegendPart(properties) };
    }
    return new ILegendPart[0];
  }

  @Override
  public ILegendPart createGraphicalLegendPart(ILegendMapProperties properties) {
    return new LayerLegendPart(this, properties);
  }

  protected boolean isGraphicalLegendPartVisible() {
    return true;
  }

  @Override
  public final void updateLegendText(final IColoredText coloredText) {
    // The text is stored in the basic layer properties, which getLegendText and getThemeText read
    // back. The panel title is then refreshed.
    getBasicLayerProperties().adjustLegendTextTo(coloredText);
    if (layerPanel != null) {
      layerPanel.updateTitle();
    }
  }

  @Override
  public IColoredText getThemeText() {
    return getLegendText();
  }

  @Override
  public IColoredText getLegendText() {
    return getBasicLayerProperties().getLegendText();
  }

  @Override
  public boolean isSupportingPointsVisible() {
    return false;
  }

  @Override
  public void adaptFeatureType(FeatureType featureType) {
    // Only the placeholder name "unknown" is replaced by the feature type's display name. After
    // that the scale range is always replaced, while the extent is only filled in if none is set
    // yet.
    if (getName().equals("unknown")) {
      setName(featureType.getDisplayName());
    }

    adaptScaleRange(featureType);
    adaptExtent(featureType);
  }

  private void adaptExtent(FeatureType featureType) {
    if (getExtent() == null) {
      setExtent(OracleSpatialUtilities.getWorldBox(featureType));
    }
  }

  private void adaptScaleRange(final FeatureType ft) {
    // The feature type's overall limits are used as they are, unless its maximum is unbounded and
    // the properties define an active maximum. Example: a maximum of +∞ with an active maximum of
    // 500000 gives ScaleRange(min, 500000), plus a logged and displayed message. A finite maximum
    // such as 100000 is kept.
    double minScale = ft.getOverallMinScale();
    double maxScale = ft.getOverallMaxScale();
    IGIStermProperties gisTermProperties = getGistermModule().getModuleObject().getGisTermProperties();
    if (gisTermProperties.hasActiveMaxScale()
        && maxScale == Double.POSITIVE_INFINITY) {
      maxScale = gisTermProperties.getActiveMaxScale();
      Object[] args = new Object[] { ft.getDisplayName(), new Double(maxScale) };
      String message = resources.getString("MapLayer.SetMaxScale", args);
      logger.debug(message);
      ServiceUtilities.setMessageViewText(message);
    }

    setScaleRange(new ScaleRange(minScale, maxScale));
  }

  private GIStermModule getGistermModule() {
    return GIStermModule.getInstance();
  }

  @Override
  public ILayerSpecializedMenu getLayerSpecializedMenu() {
    return specializedMenu;
  }

  protected final boolean isSelectedLayer() {
    // Only the first registered layer manager is consulted; a layer with no manager is never
    // treated as selected.
    Enumeration<LayerManager> enumeration = getManager();
    if (!enumeration.hasMoreElements()) {
      return false;
    }
    LayerManager layerManager = enumeration.nextElement();
    ITheme[] selectedThemes = layerManager.getSelectionModel().getSelectedThemes();
    // True only when exactly one theme is selected, it is a LayerTheme and it contains this layer.
    // Example: two selected themes give false, even if one of them holds this layer.
    if (selectedThemes.length != 1) {
      return false;
    }
    ITheme currentTheme = selectedThemes[0];
    if (!(currentTheme instanceof LayerTheme)) {
      return false;
    }
    return currentTheme.contains(this);
  }

  @Override
  public void notifyLegendSettingsChanged() {
    // Lets outside code trigger the same notification that visibility changes fire.
    fireLegendSettingsChanged();
  }
}
