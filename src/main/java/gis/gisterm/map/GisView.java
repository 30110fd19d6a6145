/*
 * Builds the main map panel: a MapView on the left and, on the right, a layer manager list stacked
 * above a locator view, arranged in two nested split panes. The map model, display and toolbar
 * model all come from the MapView, so it is created first in the constructor and everything else
 * reads through it. The deprecated constructors fill in defaults from the GIStermModule singleton
 * and chain to the full one. The panel is also its own default tool configuration, an
 * ActionListener for the "ZoomAll" command, and a drop target for map files. dispose frees every
 * layer and then empties the theme model.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.gis.gisterm.file.open.DefaultMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.actions.map.ZoomToThemeExtentMenuAction;
import de.gallanix.gis.gisterm.pro.map.layermanagement.LayerManagerPanel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.gisterm.pro.display.toolbar.GisViewToolModel;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;
import de.gallanix.gisterm.pro.map.view.configuration.MapViewConfiguration;
import de.gallanix.lib.gui.GuiUtilities;
import de.gallanix.lib.gui.LazilyDividingSplitPane;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.Layer;
import gis.gisterm.gcore.LayerManager;
import gis.gisterm.map.locator.ILocatorDataManager;
import gis.gisterm.map.locator.LocatorDataManager;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.map.view.MapView;
import gis.gisterm.presentation.SpatialObjectSet;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLService;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import net.gallanix.commons.core.util.Ensure;

public class GisView extends JPanel implements IDisplayToolConfiguration,
        ActionListener, IGisView {

    private final LocatorView locatorView;
    private final LayerManagerPanel layerManagerPanel;
    private String name;
    private String id;
    private final Cursor oldCursor = null;
    /**
     * Receives this view at construction; initListening is called only after the split panes
     * exist.
     */
    private final GisViewToolModel displayToolbarModel = new GisViewToolModel(
            this);
    /**
     * Stacks the layer list above the locator; verticalSP places the map beside that stack.
     */
    private final LazilyDividingSplitPane horizontalSP;
    private final JSplitPane verticalSP;
    private final MapView mapView;
    /**
     * Starts as this panel, whose is*Enabled methods allow every tool but 3D; setToolConfiguration
     * can replace it with a non-null one.
     */
    private IDisplayToolConfiguration toolConfiguration = this;

    @Deprecated
    public GisView() {
        // Each deprecated constructor adds one default and chains on: a new BasicMapModel, a new
        // MapViewConfiguration, a LocatorDataManager built from the module's locator layer URL,
        // and finally the platform's extension provider and the module's registries.
        this(new BasicMapModel());
    }

    @Deprecated
    public GisView(final IMapModel mapModel) {
        this(mapModel, new MapViewConfiguration());
    }

    @Deprecated
    public GisView(final IMapModel mapModel,
            final IMapViewConfiguration configuration) {
        this(
                mapModel,
                configuration,
                new LocatorDataManager(GIStermModule.getInstance()
                        .getProperties().getLocatorLayerUrl(),
                        MMLService.persistenceFacade));
    }

    @Deprecated
    public GisView(final IMapModel mapModel,
            final IMapViewConfiguration configuration,
            final ILocatorDataManager locatorDataManager) {
        this(
                mapModel,
                configuration,
                locatorDataManager,
                GIStermModule.getInstance().getPlatform()
                        .getExtensionProvider(),
                new DefaultMapModelThemeAddContext(
                        GIStermModule.getInstance().getModuleObject()
                                .getRegistries()
                                .getLayerInitializationHandlerRegistry(),
                        GIStermModule.getInstance().getModuleObject()
                                .getRegistries()
                                .getThemeAddExecutionCheckerRegistry()));
    }

    public GisView(
    		final IMapModel mapModel,
            final IMapViewConfiguration configuration,
            final ILocatorDataManager locatorDataManager,
            final IExtensionProvider extensionProvider,
            final IMapModelThemeAddContext layerInitializationHandlerRegistry) {
        super();
        Ensure.ensureArgumentNotNull(mapModel);
        Ensure.ensureArgumentNotNull(locatorDataManager);
        // Must come first: getDisplay and getMapModel, used right below, both read from mapView.
        this.mapView = new MapView(mapModel, configuration);
        setLayout(new BorderLayout());
        ServiceUtilities.setHelpIDString(mapView.getContent(), "Index");

        // The layer manager panel uses the display twice, passed as the last two arguments,
        // together with the display's layer manager.
        final LayerManager layerManager = getDisplay()
                .DISPLAYWINDOW_getLayerManager();
        layerManagerPanel = new LayerManagerPanel(layerManager, mapModel,
                getDisplay(), getDisplay());
        final JScrollPane gisLayerScroll = new JScrollPane(layerManagerPanel);
        gisLayerScroll.setBorder(null);
        gisLayerScroll.getVerticalScrollBar().setUnitIncrement(
                GuiUtilities.getDefaultScrollBarUnitIncrement());
        // Ties the locator's data to the same view properties the map uses.
        locatorDataManager.connectToViewProperties(getMapModel()
                .getViewProperties());
        locatorView = new LocatorView(locatorDataManager);

        horizontalSP = new LazilyDividingSplitPane(
                JSplitPane.VERTICAL_SPLIT, gisLayerScroll, locatorView);
        horizontalSP.setContinuousLayout(false);
        // A resize weight of 1 gives any extra height to the layer list; the locator starts 150
        // pixels tall from the bottom.
        horizontalSP.setResizeWeight(1);
        horizontalSP.setDividerLocationFromBottom(150);
        horizontalSP.setBorder(BorderFactory.createEmptyBorder());
        horizontalSP.setMinimumSize(new Dimension(0, 0));

        verticalSP = new LazilyDividingSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                mapView.getContent(), horizontalSP);
        verticalSP.setContinuousLayout(false);
        verticalSP.setOneTouchExpandable(true);
        verticalSP.setResizeWeight(1);
        // Gives the map 80 percent of the width at first; the one-touch arrows can collapse either
        // side.
        verticalSP.setDividerLocation(0.8d);
        add(verticalSP, BorderLayout.CENTER);
        displayToolbarModel.initListening();
        final FeatureView featureView = FeatureView.getInstance();
        // The shared FeatureView singleton is told about theme changes in this view's model.
        getMapModel().getThemeModel().addThemeModelListener(featureView);

        // Dropped files are opened through the configuration's file provider and added with the
        // given theme-add context.
        GisViewDropTargetListener.attachTo(this,
                configuration.getGisFileProvider(), extensionProvider,
                layerInitializationHandlerRegistry);
    }

    /**
     * Moving to the maximum remembers the old spot: with the divider at 600 and maximum 900, it
     * goes to 900 and 600 is stored, so a later false call restores 600. If it is already at the
     * maximum, nothing is stored.
     */
    public void setDividerMaximized(final boolean max) {
        final int oldLocation = verticalSP.getDividerLocation();
        final int maxLocation = verticalSP.getMaximumDividerLocation();
        if (max) {
            if (oldLocation != maxLocation) {
                verticalSP.setDividerLocation(maxLocation);
                verticalSP.setLastDividerLocation(oldLocation);
            }
        } else {
            verticalSP.setDividerLocation(verticalSP.getLastDividerLocation());
        }
    }

    // Interface IGisView
    @Override
    public IMapModel getMapModel() {
        return getMapView().getMapModel();
    }

    @Override
    public void setName(final String newName) {
        name = newName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Display getDisplay() {
        return getMapView().getDisplay();
    }

    public MapView getMapView() {
        return mapView;
    }

    @Deprecated
    public Display getRootWindow() {
        return getDisplay();
    }

    public void redrawDisplay() {
        getDisplay().validateDisplay();
    }

    /**
     * Collects the layers of the selected themes in the order the themes and their layers are
     * returned.
     */
    public Enumeration<GenericLayer> getFocusLayerAsEnumeration() {
        final Vector<GenericLayer> v = new Vector<GenericLayer>();
        final IThemeSelectionModel themeModel = getMapModel()
                .getSelectionModel();
        for (final ITheme theme : themeModel.getSelectedThemes()) {
            for (final GenericLayer layer : theme.getAllLayers()) {
                v.add(layer);
            }
        }
        return v.elements();
    }

    @Override
    public void zoomToEntireExtent() {
        // Fits the view to the extent of all themes in the model.
        ZoomToThemeExtentMenuAction.zoomToExtent(getMapModel()
                .getViewProperties(), MapModelUtilities
                .getAllThemes(getMapModel().getThemeModel()));
    }

    @Override
    public void zoomToLastExtent() {
        // Steps back through the extent history kept by the world-box tool model.
        displayToolbarModel.getWorldBoxToolModel().zoomToPreviousExtent();
    }

    public void putSpatialObjectSet(final SpatialObjectSet set) {
        // Adds a theme only when the set maps to a feature layer; a null result leaves the map
        // unchanged.
        final FeatureLayer cl = ClientMapper.clientMapping(set);
        if (cl != null) {
            getMapModel().getThemeModel().addTheme(new LayerTheme(cl));
        }
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Only the "ZoomAll" command is handled; other commands are ignored.
        if (e.getActionCommand().equals("ZoomAll")) {
            zoomToEntireExtent();
        }
    }

    @Override
    public void setToolTipEnabled(final boolean enabled) {
        getDisplay().setToolTipEnabled(enabled);
    }

    // Interface IDisplayToolConfiguration
    @Override
    public boolean isView3dEnabled() {
        return false;
    }

    @Override
    public boolean isPanEnabled() {
        return true;
    }

    @Override
    public boolean isZoomInEnabled() {
        return true;
    }

    @Override
    public boolean isZoomOutEnabled() {
        return true;
    }

    @Override
    public boolean isZoomLastEnabled() {
        return true;
    }

    @Override
    public boolean isZoomAllEnabled() {
        return true;
    }

    @Override
    public boolean isSelboxEnabled() {
        return true;
    }

    @Override
    public boolean isPickEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    public boolean isEditEnabled() {
        return true;
    }

    @Override
    public boolean isNewEnabled() {
        return true;
    }

    @Override
    public boolean isMapTipEnabled() {
        return true;
    }

    @Override
    public boolean isMeasurementEnabled() {
        return true;
    }

    /**
     * The double is a proportion of the pane size, as in JSplitPane; the int overload below takes
     * pixels.
     */
    public void setVerticalDividerLocation(final double loc) {
        if (verticalSP != null) {
            verticalSP.setDividerLocation(loc);
        }
    }

    public void setVerticalDividerLocation(final int loc) {
        if (verticalSP != null) {
            verticalSP.setDividerLocation(loc);
        }
    }

    public void dispose() {
        // Each layer is cast to Layer and freed before the themes are removed, so the layers are
        // still reachable while they are released.
        MapModelUtilities.forEachLayer(getMapModel().getThemeModel(),
                new ILayerBlock() {
                    @Override
                    public void perform(GenericLayer layer) {
                        ((Layer) layer).free();
                    }
                });
        getMapModel().getThemeModel().removeAllThemes();
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public LocatorView getLocatorView() {
        return locatorView;
    }

    @Deprecated
    public GenericLayer getLayer(final String layerName) {
        return MapModelUtilities.getLayerByName(getMapModel(), layerName);
    }

    @Deprecated
    public Display getDisplayWindow() {
        return getDisplay();
    }

    /**
     * The panel itself is the component to embed.
     */
    @Override
    public JComponent getContent() {
        return this;
    }

    public void setToolConfiguration(
            final IDisplayToolConfiguration toolConfiguration) {
        Ensure.ensureArgumentNotNull(toolConfiguration);
        this.toolConfiguration = toolConfiguration;
    }

    @Override
    public IDisplayToolConfiguration getToolConfiguration() {
        return toolConfiguration;
    }

    @Deprecated
    public void addLayer(final GenericLayer layer) {
        getMapModel().getThemeModel().addTheme(new LayerTheme(layer));
    }

    @Deprecated
    public void layerToTop(final GenericLayer layer) {
        // The theme holding the given layer is looked up first and then moved to the top.
        getMapModel().getThemeModel().themeToTop(
                MapModelUtilities.findTheme(getMapModel(), layer));
    }

    @Deprecated
    public IWorldBox getExtent() {
        // Reads the world box actually displayed, whereas zoomTo only sets a suggested box on the
        // same view properties.
        return getMapModel().getViewProperties().getDisplayWorldBox();
    }

    @Deprecated
    public final void zoomTo(final IWorldBox newBox) {
        getMapModel().getViewProperties().setSuggestedWorldBox(newBox);
    }

    @Override
    public GisViewToolModel getDisplayToolbarModel() {
        return displayToolbarModel;
    }

    @Override
    public final IThemeSelectionModel getThemeSelectionModel() {
        return getMapModel().getSelectionModel();
    }

}
