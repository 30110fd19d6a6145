/*
 * Swing component that shows a map. It keeps the visible world box in the map model's view
 * properties and reacts to their change events by recomputing a target box, clamped to the area of
 * interest, the scale limits and optionally an isometric shape. It then either sets that box at
 * once or animates towards it. Painting renders all printable theme layers into an off-screen
 * image, rebuilt only when the validation manager asks for a repaint or the component size
 * changes. Temporary and XOR overlay objects are drawn over that image on every paint. Display
 * modes, pan handlers, tooltips, printing and listener fan-out for coordinate, scale, busy and
 * new-primitive events also run through this class.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.commons.animatedinterpolation.AnimatedInterpolator;
import de.gallanix.commons.animatedinterpolation.IInterpolatedStepExecuter;
import de.gallanix.commons.animatedinterpolation.SoftStartAndEndInterpolateFunction;
import de.gallanix.gis.gisterm.display.INewGeometryControl;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxInterpolator;
import de.gallanix.gis.gisterm.gfx.display.DisplayTemporaryGraphicsObjectManager;
import de.gallanix.gis.gisterm.gfx.display.DisplayXorGraphicsObjectManager;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.DisplayWindowRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.gfx.render.tmp.ITemporaryRenderedGisObjectList;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.DisplayWorldBoxState;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.InternalMapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.MapViewProperties;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.LayerWithThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gis.gisterm.pro.gisview.MapTipFactory;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.rendering.MapRenderWorker;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryProvider;
import de.gallanix.gisterm.pro.map.popupmenu.NullMenuItemFactoryProvider;
import de.gallanix.gisterm.pro.map.view.configuration.IMapViewConfiguration;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.swingworker.TimeoutException;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.display.DefaultDisplayConfiguration;
import gis.gisterm.gcore.display.DisplayDataProviderUpdateManager;
import gis.gisterm.gcore.display.DisplayEventManager;
import gis.gisterm.gcore.display.DisplayValidationManager;
import gis.gisterm.gcore.display.IRepaintable;
import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.gcore.display.mode.InactiveDisplayMode;
import gis.gisterm.gcore.display.pan.DisplayPanHandler;
import gis.gisterm.gcore.display.pan.IDisplayPanHandler;
import gis.gisterm.gcore.display.pan.NoneDisplayPanHandler;
import gis.gisterm.gcore.display.pan.QuickDisplayPanHandler;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.layer.datasource.request.NullThemeDataRequestStatisticsCollector;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.ServiceUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.model.listener.IListenerClosure;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.mousecursor.CursorId;
import net.gallanix.commons.swing.mousecursor.CursorProvider;
import net.gallanix.commons.swing.navigate.AbstractBorderNavigationComponent;
import net.gallanix.commons.swing.navigate.NavigationDirection;

/**
 * A lightweight Component for a Geosciences Information System.
 * The Display presents an interface for applications to <ul>
 * <li>set the geographic extent</li>
 * <li>control the current mode</li>
 * <li>zoom and pan</li>
 * </ul>
 */
public class Display extends AbstractBorderNavigationComponent implements DisplayModeListener, Printable, GenericDisplay, IRepaintable,
        INewGeometryControl, IDisplayScaleListenable, IMapRasterDisplay {

  /**
   * Length of one animated move from the current world box to a new target box, used only when the
   * configuration enables animated navigation and the caller asks for animation.
   */
  private static final int ANIMATION_DURATION_MILLIS = 1000;

  /**
   * Static because it must run inside the super(...) call, before any instance field exists. A
   * disabled border navigation yields an empty array, so the base component offers no directions.
   */
  private static NavigationDirection[] getAvailableNavigationDirections(IMapViewConfiguration configuration) {
    return configuration.isBorderNavigationEnabled() ? NavigationDirection.values() : new NavigationDirection[0];
  }

  private final IMapViewConfiguration configuration;
  private final DisplayValidationManager validationManager;
  private final IDisplayPanHandler panHandler;
  /**
   * Both overlay managers hold a reference to this display; their objects are painted on top of
   * the off-screen map image in every paintComponent call.
   */
  private final DisplayTemporaryGraphicsObjectManager temporaryGraphicsObjectManager = new DisplayTemporaryGraphicsObjectManager(this);
  private final DisplayXorGraphicsObjectManager xorGraphicsObjectManager = new DisplayXorGraphicsObjectManager(this);
  /**
   * Lets callers reuse one DisplayMode instance per mode class instead of building a new one on
   * each switch; the map is handed out as is and is filled from outside.
   */
  private final Map<Class<? extends DisplayMode>, DisplayMode> displayModeCache = new HashMap<>();
  private final DisplayEventManager displayEventHandler;
  /**
   * The single active mode; setDisplayMode deactivates the previous one before this field is
   * replaced.
   */
  private DisplayMode displayMode;
  /**
   * Cached rendering of the map layers. It is recreated when null or when its size no longer
   * matches the component, and is only redrawn when a repaint is required.
   */
  private Image offScreenImage;
  private final ListenerList<DisplayNewPrimitiveListener> displayNewPrimitiveListeners = new ListenerList<>();
  private final ListenerList<DisplayScaleListener> displayScaleListeners = new ListenerList<>();
  private final ListenerList<DisplayCoordListener> displayCoordinateListeners = new ListenerList<>();
  private final ListenerList<DisplayBusyListener> displayBusyListeners = new ListenerList<>();
  /**
   * Map tips appear only while both flags are true; clearToolTips turns the pair into Swing
   * tooltip registration.
   */
  private boolean toolTipsEnabled = false;
  private boolean toolTipsAllowed = true;
  private static final Font DEMO_FONT = new Font("Helvetica", Font.ITALIC, 34);
  private static final Logger logger = Logging.getLogger(Display.class);
  /**
   * While true, painting only reuses the last off-screen image and data provider updates are not
   * scheduled. setBlockedByPrinting insists that each call flips the value.
   */
  private boolean blockedByPrinting = false;

  /**
   * When true, calculateTargetWorldBox reshapes every target box through
   * DisplayScaleUtilities.convertToIsometricBox for the current component size.
   */
  private boolean isometric = false;
  private final LayerManager layerManager;
  /**
   * Public and static, so it is shared by all displays and changed through
   * DISPLAYWINDOW_setDefaultBackground. This class only stores and returns it; painting uses
   * backgroundColor.
   */
  public static Color defaultBackgroundColor = GraphicsConstants.DEFAULT_DISPLAY_BACKGROUND_COLOR;
  /**
   * Set through the overridden setBackground; paintBackground skips the fill when this is null.
   */
  private Color backgroundColor;

  private IMapViewProperties mapViewProperties;

  /**
   * Created during field initialisation, before the constructor body runs, so setViewProperties
   * can register it. Each callback translates a view property change into a world box, scale or
   * data provider update.
   */
  private final IMapViewPropertiesListener mapViewPropertiesListener = new InternalMapViewPropertiesAdapter() {

    @Override
    public void areaOfInterestChanged(IMapViewProperties properties) {
      // A new area of interest may make the current target box invalid, so the target is
      // recomputed from the suggested box without animation.
      adaptToSuggestedWorldBox(false);
    }

    @Override
    public void maxAllowedScaleChanged(IMapViewProperties properties) {
      // Nothing to do
    }

    @Override
    public void scaleBarVisibilityChanged(IMapViewProperties properties) {
      // Only a repaint is needed; the scale bar is drawn by MapRenderWorker.paintAll from the
      // isScaleBarVisible flag.
      validateDisplay();
    }

    @Override
    public void suggestedWorldBoxChanged(MapViewProperties properties, boolean animate) {
      // The animate flag from the event is passed through, so navigateTo and other animated
      // requests can glide while plain requests jump.
      Display.this.adaptToSuggestedWorldBox(animate);
    }

    @Override
    public void displayWorldBoxChanged(IMapViewProperties properties) {
      // Called while the display box changes, including on each animation step, so the stored
      // scale follows the visible box.
      viewChanged();
    }

    @Override
    public void srsChanged(IMapViewProperties properties) {
      // A new reference system means the data must be fetched again before the scale is recomputed
      // for the current box.
      updateDataProviders();
      viewChanged();
    }

    @Override
    public void rotationAngleChanged(MapViewProperties properties) {
      updateDataProviders();
      viewChanged();
    }
  };

  private IMapModel mapModel;
  private boolean initialized = false;

  /**
   * Schedules data provider refreshes for this display; it is always reached through the
   * layerManager and blockedByPrinting guard in adaptToSuggestedWorldBox and updateDataProviders.
   */
  private final DisplayDataProviderUpdateManager updateManager = new DisplayDataProviderUpdateManager(this);
  /**
   * Interpolates between two world boxes over time. Each step is applied through the executer
   * built in the constructor, and paintComponent reports back after each paint.
   */
  private final AnimatedInterpolator<IWorldBox> animator;

  /**
   * Create a new Display.
   */
  public Display() {
    // Uses a default configuration and a fresh BasicMapModel, so both constructor preconditions
    // hold.
    this(new DefaultDisplayConfiguration(), new BasicMapModel());
  }

  /**
   * Create a new Display.
   * 
   * @param configuration the display configuration to use.
   * @param mapModel The map model. Must not be null.
   */
  public Display(IMapViewConfiguration configuration, IMapModel mapModel) {
    // The null checks come after the super call because Java requires super(...) first. A null
    // configuration therefore fails inside getAvailableNavigationDirections before Ensure is
    // reached.
    super(getAvailableNavigationDirections(configuration));
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(mapModel);

    this.configuration = configuration;

    // Each interpolated box is written into the view properties together with the animating flag,
    // so listeners can tell intermediate frames from the final one. The display is then validated
    // and repainted to show the frame.
    animator = new AnimatedInterpolator<IWorldBox>(
        new WorldBoxInterpolator(),
        new IInterpolatedStepExecuter<IWorldBox>() {

          @Override
          public void executeInterpolatedStep(IWorldBox newWorldBox, boolean isAnimating) {
            getViewProperties().setDisplayWorldBoxState(new DisplayWorldBoxState(newWorldBox, isAnimating));
            validateDisplay();
            repaint();
          }
        },
        new SoftStartAndEndInterpolateFunction());

    // One shared validation manager; validate and repainting calls on it decide when the
    // off-screen image must be redrawn.
    validationManager = DisplayValidationManager.getInstance();

    // The configured pan visualisation picks the handler once: FULL gets DisplayPanHandler, which
    // can paint the panned map itself in paintComponent; RECTANGLE and NONE get lighter handlers.
    // Any other value throws.
    switch (configuration.isRestrictedPanVisualization()) {
    case FULL:
      panHandler = new DisplayPanHandler(this);
      break;

    case RECTANGLE:
      panHandler = new QuickDisplayPanHandler(this);
      break;

    case NONE:
      panHandler = new NoneDisplayPanHandler(this);
      break;

    default:
      throw new UnreachableCodeReachedException();
    }

    // The view properties must be bound here, before adaptToSuggestedWorldBox below, because that
    // method reads and writes them.
    setViewProperties(mapModel.getViewProperties());

    // Swing double buffering is switched off, since the component already paints from its own
    // off-screen image.
    setDoubleBuffered(false);
    setOpaque(true);	// Disable transparent rendering

    // Initial size of 530 by 540 pixels; setSize makes getWidth and getHeight non-zero before the
    // first target world box is computed.
    Dimension preferredSize = new Dimension(530, 540);
    setPreferredSize(preferredSize);
    setSize(preferredSize);

    // this method call has to be done now and has to be synchronous so that
    // the world box is set with initialized = false;
    adaptToSuggestedWorldBox(false);

    // Created only after the first world box is set; until then the null layerManager keeps
    // adaptToSuggestedWorldBox and updateDataProviders from scheduling data updates.
    layerManager = new LayerManager(this);

    // setMapModel calls viewChanged, which returns early here because initialized is still false.
    setMapModel(mapModel);
    displayEventHandler = new DisplayEventManager(this);
    // Every display starts in the inactive mode, which also sets its cursor and requests focus.
    setDisplayMode(new InactiveDisplayMode(this));
    setBackground(Color.black);
    // From here on viewChanged may compute the scale; the following call stores the first scale
    // and fires a scale event if it changed.
    initialized = true;
    viewChanged();
  }

  /**
   * Moves the view by a fifth of the current box and hands the result to the view properties as
   * the new suggested box; the listener then computes and applies the actual target.
   */
  protected void navigateTo(NavigationDirection direction) {
    IWorldBox worldBox = mapViewProperties.getDisplayWorldBox();
    IWorldBox newWorldBox = createNavigatedWorldBox(worldBox, direction);
    mapViewProperties.setSuggestedWorldBox(newWorldBox, true);
  }

  /**
   * Shifts the box by one fifth of its width or height. For a box 1000 units wide, EAST gives a
   * box translated +200 in x with unchanged size. NORTH adds to y, so world y grows upwards.
   */
  private static IWorldBox createNavigatedWorldBox(IWorldBox worldBox, NavigationDirection direction) {
    double divvy = 5.0d;
    switch (direction) {
      case EAST:
        return WorldBoxUtilities.createTranslated(worldBox, worldBox.getWidth() / divvy, 0);
      case WEST:
        return WorldBoxUtilities.createTranslated(worldBox, -(worldBox.getWidth() / divvy), 0);
      case NORTH:
        return WorldBoxUtilities.createTranslated(worldBox, 0, worldBox.getHeight() / divvy);
      case SOUTH:
        return WorldBoxUtilities.createTranslated(worldBox, 0, -(worldBox.getHeight() / divvy));
      default:
        throw new UnreachableCodeReachedException();
    }
  }

  public boolean isBlockedByPrinting() {
    return blockedByPrinting;
  }

  /**
   * Detaching from the old properties first means a later change there no longer moves this
   * display. Passing null is not allowed, because the listener is added unconditionally.
   */
  private void setViewProperties(IMapViewProperties properties) {
    if (mapViewProperties != null) {
      mapViewProperties.removeMapViewPropertiesListener(mapViewPropertiesListener);
    }

    mapViewProperties = properties;
    mapViewProperties.addMapViewPropertiesListener(mapViewPropertiesListener);
  }

  /**
   * Reports the configured screen dpi. Rendering in createWorldGraphics uses
   * ImageResolution.SCREEN instead.
   */
  @Override
  public int getResolution() {
    return configuration.getScreenResolution().getDpi();
  }

  /**
   * A missing registry is replaced by the null-object provider, so callers never receive null.
   */
  @Override
  public IMenuItemFactoryProvider getGlobalContextMenuItemFactoryProvider() {
    IMenuItemFactoryProvider contextMenuItemFactoryRegistry = configuration.getContextMenuItemFactoryRegistry();
    return contextMenuItemFactoryRegistry == null ? NullMenuItemFactoryProvider.getInstance()
        : contextMenuItemFactoryRegistry;
  }

  /**
   * Control display of mapTips when rolling over features. Does not affect other Tooltips.
   * 
   * @param tips true to enable mapTips
   * @see #setToolTipText(String)
   */
  public void setToolTipEnabled(boolean tips) {
    // Each change is followed by clearToolTips so the Swing registration matches the new flag
    // pair.
    toolTipsEnabled = tips;
    clearToolTips();
  }

  /**
   * Control tooltips.
   * Allows the caller to briefly inhibit display of tooltips in the Display.
   * This does not have any effect if setToolTipEnabled is false.
   * 
   * @param allowed true to allow display of tooltips.
   */
  @Override
  public void setToolTipAllowed(boolean allowed) {
    toolTipsAllowed = allowed;
    clearToolTips();
  }

  /**
   * A non-null tooltip text registers the component with Swing's ToolTipManager, which then asks
   * for tip text on mouse movement; null unregisters it.
   */
  private void clearToolTips() {
    if (toolTipsEnabled && toolTipsAllowed) {
      // Clear the tooltip. This will never be displayed but it
      // will cause getToolTip to be called.
      setToolTipText("");
    }
    else {
      // No tooltips at all
      setToolTipText(null);
    }
  }

  /**
   * Converts the mouse position to a world point through a DisplayMouseEvent and builds the map
   * tip for that point from the current map model and device transformation. Null means no tip.
   */
  protected String getNormalToolTipText(MouseEvent event) {
    if (toolTipsEnabled && toolTipsAllowed) {
      IDisplayMouseEvent displayMouseEvent = new DisplayMouseEvent(this, event);
      Point worldPoint = displayMouseEvent.getDisplayPoint().getWorldPoint();
      return MapTipFactory.createMapTipText(mapModel, worldPoint, getDeviceTransformation());
    }
    return null;
  }

  /**
   * Only stores the color for this class's own background painting; the Swing component background
   * is not changed, since super.setBackground is not called.
   */
  @Override
  public void setBackground(Color color) {
    backgroundColor = color;
  }

  @Override
  public DisplayEventManager getDisplayEventManager() {
    return displayEventHandler;
  }

  @Override
  public DisplayMode getDisplayMode() {
    return displayMode;
  }

  /**
   * A mode-change event replaces the active mode. A zoom-factor event zooms by its factor. Every
   * other event is ignored.
   */
  @Override
  public void modeActionPerformed(DisplayModeEvent event) {
    if (event.isModeChangeEvent()) {
      setDisplayMode(event.getDisplayModeObject(this));
      return;
    }
    // zoom event
    if (event.getDisplayMode() == DisplayModeEvent.GRA_ZOOM_FACTOR) {
      // ZoomAlgorithm.zoom receives this display and the factor from the event.
      ZoomAlgorithm.zoom(this, event.getZoomFactor());
      return;
    }
  }

  /**
   * Select a display mode for the display.
   * 
   * The new DisplayMode is activated immediately.
   * 
   * @see DisplayMode
   */
  public void setDisplayMode(DisplayMode mode) {
    // A null mode is rejected before anything changes, so a failing call leaves the current mode
    // active.
    Ensure.ensureArgumentNotNull(mode);

    // Old mode first gets modeDeactivated, then the new one gets its cursor and modeActivated, in
    // this order, so the two modes are never active together.
    if (displayMode != null) {
      displayMode.modeDeactivated(this);
    }

    displayMode = mode;
    CursorId cursor = mode.getDefaultCursor();
    setCursor(cursor);
    mode.modeActivated(this);
    requestFocus();
  }

  /**
   * Printable entry point. The whole map fits on page 0 and any higher index returns NO_SUCH_PAGE.
   * A null graphics draws nothing and still reports PAGE_EXISTS.
   */
  @Override
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
    if (graphics != null) {
      if (pageIndex >= 1) {
        return Printable.NO_SUCH_PAGE;
      }

      Graphics2D g = (Graphics2D) graphics;
      g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
      // Fits the component into the imageable area with one uniform factor. For a 500 by 700 area
      // and a 250 by 200 component, scaleX is 2.0, scaleY is 3.5, and the map is drawn at 2.0.
      double scaleX = pageFormat.getImageableWidth() / getWidth();
      double scaleY = pageFormat.getImageableHeight() / getHeight();

      double scale = Math.min(scaleX, scaleY);
      g.scale(scale, scale);

      // Busy listeners see a true event before rendering and a false one after it; no finally
      // block is used, so an exception inside renderMapContent skips the false event.
      fireDisplayBusyEvent(new DisplayBusyEvent(this, true));
      renderMapContent(createWorldGraphics(g));
      fireDisplayBusyEvent(new DisplayBusyEvent(this, false));
    }

    return Printable.PAGE_EXISTS;
  }

  /**
   * Renders the map into an image at the device resolution implied by the graphics transform,
   * waits for the layer data, then scales the image back into component size on the target
   * graphics.
   */
  @Override
  public void print(Graphics graphics) {
    fireDisplayBusyEvent(new DisplayBusyEvent(this, true));

    Graphics2D graphics2d = (Graphics2D) graphics;

    // Image size is the component size times the transform scale. A 400 by 300 component on a
    // graphics scaled by 2 gets an 800 by 600 image.
    int imageWidth = (int) (graphics2d.getTransform().getScaleX() * getSize().getWidth());
    int imageHeight = (int) (graphics2d.getTransform().getScaleY() * getSize().getHeight());
    BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);
    Graphics2D imageGraphics = (Graphics2D) image.getGraphics();

    // Resolution follows the same factor: with the 800 pixel image for a 400 pixel component, dpi
    // is twice ImageResolution.SCREEN's dpi.
    int dpi = (int) (imageWidth / getSize().getWidth() * ImageResolution.SCREEN.getDpi());

    paintBackground(imageGraphics, imageWidth, imageHeight);
    if (getBackgroundColor() != null) {
      imageGraphics.setColor(getBackgroundColor());
      imageGraphics.fillRect(0, 0, imageWidth, imageHeight);
    }
    // The render context for layer output uses the image size as its display box, so layers draw
    // at image resolution and not at component size.
    DisplayBox screenDisplayBox = new DisplayBox(new Dimension(imageWidth, imageHeight));
    IRenderContext renderContext = new DisplayWindowRenderContext(this, getViewProperties().getDisplayWorldBox(), dpi);
    @SuppressWarnings("deprecation")
    IWorldGraphics worldGraphics = new WorldGraphics(imageGraphics, new DefaultRenderContext(
        renderContext.getWorldBox(),
        renderContext.getDpi(),
        screenDisplayBox,
        renderContext.getSrs(),
        RenderQuality.NORMAL));

    // Layers are requested with redrawRangeAll first, and painted only after every data provider
    // of the theme model has finished.
    List<LayerWithThemeLayerId<GenericLayer>> renderableLayers;
    renderableLayers = MapModelUtilities.extractPrintableLayers(getThemeModel(), renderContext, false);

    MapRenderWorker renderWorker = new MapRenderWorker(false, renderableLayers);
    renderWorker.redrawRangeAll(renderContext, new NullThemeDataRequestStatisticsCollector());

    try {
      MapModelUtilities.waitForAllDataProvidersFinished(getThemeModel());

    }
    catch (TimeoutException e) {
      // On timeout the image graphics is released and a false busy event fired before the failure
      // is rethrown as a RuntimeException, so listeners are not left in the busy state.
      imageGraphics.dispose();
      fireDisplayBusyEvent(new DisplayBusyEvent(this, false));
      throw new RuntimeException(e);
    }

    // The scale bar follows the same visibility flag as on screen.
    renderWorker.paintAll(worldGraphics, mapViewProperties.isScaleBarVisible());

    imageGraphics.dispose();

    // Drawing the large image into component-sized bounds lets the printer's transform map it back
    // to its full resolution.
    graphics2d.drawImage(image, 0, 0, getSize().width, getSize().height, this);

    if (configuration.isDemo()) {
      graphics2d.setFont(DEMO_FONT);
      graphics2d.setColor(Color.darkGray);
      graphics2d.drawString("GISterm Demo Version", 10, graphics2d.getFontMetrics(DEMO_FONT).getHeight());
    }

    fireDisplayBusyEvent(new DisplayBusyEvent(this, false));
  }

  /**
   * Does nothing for an already valid component; otherwise Swing layout validation runs first,
   * then the display's own validation.
   */
  @Override
  public void validate() {
    if (isValid()) {
      return;
    }
    super.validate();
    validateDisplay();
  }

  @Override
  public void validateDisplay() {
    validationManager.validate(this);
  }

  /**
   * Paint order is pan handler, then the printing block, then the off-screen image refresh, then
   * the overlays. Each early return skips all later steps.
   */
  @Override
  public void paintComponent(Graphics g) {
    // Only the full pan handler can take over painting; if it reports that it painted, the map
    // image and overlays are not drawn in this pass.
    if (panHandler.isActive() && (panHandler instanceof DisplayPanHandler)) {
      boolean painted = ((DisplayPanHandler) panHandler).paint((Graphics2D) g);
      if(painted) {
        return;
      }
    }

    // During printing the stale off-screen image is shown with overlays but not re-rendered, and
    // no animation step is reported.
    if (blockedByPrinting) {
      renderOffScreenImageAndTemporaryObjects(g);
      return;
    }

    // The validation manager is asked on every paint; a resize also forces a redraw even when it
    // reports none is required.
    boolean repaintRequired = validationManager.repainting(this);

    if (repaintRequired || isOffScreenImageInvalid()) {
      updateOffScreenMapImage();
    }

    renderOffScreenImageAndTemporaryObjects(g);

    // Reported after the current event finishes, so the animator learns only once this frame has
    // been painted.
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        animator.animationStepFinished();
      }
    });
  }

  /**
   * Busy events bracket the redraw in a finally block, so the closing false event fires even when
   * rendering throws or no image can be created.
   */
  private void updateOffScreenMapImage() {
    fireDisplayBusyEvent(new DisplayBusyEvent(this, true));
    try {
      // The image is reused while its size still matches. createImage may return null, for example
      // when the component is not displayable, and then nothing is drawn.
      if (isOffScreenImageInvalid()) {
        offScreenImage = createImage(getWidth(), getHeight());
        if (offScreenImage == null) {
          // Image cannot be created, nothing to render into.
          return;
        }
      }
      // The off-screen graphics is disposed after each render; the image itself is kept for later
      // paints.
      Graphics2D offScreenGraphics = (Graphics2D) offScreenImage.getGraphics();
      renderMapContent(createWorldGraphics(offScreenGraphics));
      offScreenGraphics.dispose();
    }
    finally {
      fireDisplayBusyEvent(new DisplayBusyEvent(this, false));
    }
  }

  /**
   * The cached map image is drawn unrotated, since rotation was applied when it was rendered. The
   * rotation is applied again before the temporary objects, so they line up with the rotated map.
   */
  private void renderOffScreenImageAndTemporaryObjects(Graphics g) {

    if (offScreenImage != null) {
      g.drawImage(offScreenImage, 0, 0, this);
    }

    IWorldGraphics worldGraphics = createWorldGraphics((Graphics2D) g);
    applyMapRotation(worldGraphics);

    temporaryGraphicsObjectManager.paintTemporaryRenderedObjects(worldGraphics);
    // XOR objects receive the raw Graphics rather than the world graphics wrapper.
    xorGraphicsObjectManager.paintXorGraphicsObjects(g);
  }

  /**
   * Builds the world-to-screen context from the current display world box at screen dpi, and
   * starts the wrapper with white as the drawing color.
   */
  private IWorldGraphics createWorldGraphics(Graphics2D g) {
    IRenderContext renderContext = new DisplayWindowRenderContext(this, getViewProperties().getDisplayWorldBox(), ImageResolution.SCREEN
        .getDpi());
    IWorldGraphics wg = new WorldGraphics(g, renderContext);
    wg.setColor(Color.white);
    return wg;
  }

  /**
   * True when there is no image yet or either dimension differs from the component. After a resize
   * from 400 by 300 to 500 by 300 the image must be rebuilt.
   */
  private boolean isOffScreenImageInvalid() {
    return (offScreenImage == null)
        || (offScreenImage.getWidth(this) != getWidth())
        || (offScreenImage.getHeight(this) != getHeight());
  }

  /**
   * Shared by on-screen and printed paths: background fill, rotation, printable layers, scale bar,
   * then the demo banner when configured.
   */
  private void renderMapContent(IWorldGraphics worldGraphics) {
    Graphics2D g = worldGraphics.getGraphics();
    paintBackground(g, getSize().width, getSize().height);

    // The rotation must be on the graphics before the layers paint, so all layer output is rotated
    // together.
    applyMapRotation(worldGraphics);

    List<LayerWithThemeLayerId<GenericLayer>> renderableLayers = MapModelUtilities.extractPrintableLayers(getThemeModel(),
        worldGraphics.getRenderContext(), false);
    MapRenderWorker renderWorker = new MapRenderWorker(false, renderableLayers);
    renderWorker.paintAll(worldGraphics, mapViewProperties.isScaleBarVisible());

    if (configuration.isDemo()) {
      g.setFont(DEMO_FONT);
      g.setColor(Color.darkGray);
      // The banner sits 10 pixels from the left and from the bottom edge, drawn after the layers
      // so it stays on top.
      g.drawString("GISterm Demo Version", 10, getSize().height - 10);
    }
  }

  /**
   * The rotation angle from the render context is in degrees and turns around the component
   * center. For a 400 by 300 component and 90 degrees, the pivot is (200, 150).
   */
  private void applyMapRotation(IWorldGraphics worldGraphics) {
    double alpha = worldGraphics.getRenderContext().getRotationAngle();
    worldGraphics.getGraphics().rotate(Math.toRadians(alpha), ((double) getSize().width) / 2, ((double) getSize().height) / 2);
  }

  /**
   * A null background color leaves whatever the graphics already holds.
   */
  private void paintBackground(Graphics2D g, int width, int height) {
    if (backgroundColor != null) {
      g.setColor(backgroundColor);
      g.fillRect(0, 0, width, height);
    }
  }

  /**
   * Register a listener for coord events.
   */
  public synchronized void addDisplayCoordListener(DisplayCoordListener listener) {
    // Registration is synchronized on the display, while firing is not; the listener list is
    // shared between the two paths.
    displayCoordinateListeners.add(listener);
  }

  /**
   * Unregister a listener for coord events.
   */
  public synchronized void removeDisplayCoordListener(DisplayCoordListener listener) {
    displayCoordinateListeners.remove(listener);
  }

  /**
   * Send the DisplayCoordEvent to all registered DisplayCoordListeners (if any).
   */
  public void fireDisplayCoordEvent(IDisplayMouseEvent event) {
    // Converts the mouse event's display point into world coordinates before building the event
    // listeners receive.
    Point worldPoint = event.getDisplayPoint().getWorldPoint();
    fireDisplayCoordEvent(new DisplayCoordEvent(this, worldPoint.getX(), worldPoint.getY()));
  }

  private void fireDisplayCoordEvent(final DisplayCoordEvent e) {
    displayCoordinateListeners.forAllDo(new IListenerClosure<DisplayCoordListener>() {

      @Override
      public void execute(DisplayCoordListener input) {
        input.coordActionPerformed(e);
      }
    });
  }

  /**
   * Register a listener to receive busy events when lengthy operations are taking place.
   */
  @Deprecated
  public synchronized void addDisplayBusyListener(DisplayBusyListener listener) {
    displayBusyListeners.add(listener);
  }

  /**
   * Unregister a listener for busy events.
   */
  @Deprecated
  public synchronized void removeDisplayBusyListener(DisplayBusyListener listener) {
    displayBusyListeners.remove(listener);
  }

  /**
   * Sent around every off-screen render and print, always as a true and false pair except where an
   * exception skips the closing event.
   */
  private void fireDisplayBusyEvent(final DisplayBusyEvent e) {
    displayBusyListeners.forAllDo(new IListenerClosure<DisplayBusyListener>() {

      @Override
      public void execute(DisplayBusyListener input) {
        input.busyActionPerformed(e);
      }
    });
  }

  /**
   * Register a listener for new primitive events.
   * 
   * @see #removeDisplayNewPrimitiveListener
   */
  @Override
  @Deprecated
  public synchronized void addDisplayNewPrimitiveListener(DisplayNewPrimitiveListener listener) {
    displayNewPrimitiveListeners.add(listener);
  }

  /**
   * Unregister a listener for new primitive events.
   * 
   * @see #addDisplayNewPrimitiveListener
   */
  @Override
  @Deprecated
  public synchronized void removeDisplayNewPrimitiveListener(DisplayNewPrimitiveListener listener) {
    displayNewPrimitiveListeners.remove(listener);
  }

  /**
   * Send a DisplayNewPrimitiveEvent to all registered listeners.
   * 
   * @see #addDisplayNewPrimitiveListener
   */
  @Override
  @Deprecated
  public void fireDisplayNewPrimitiveEvent(final DisplayNewPrimitiveEvent e) {
    displayNewPrimitiveListeners.forAllDo(new IListenerClosure<DisplayNewPrimitiveListener>() {

      @Override
      public void execute(DisplayNewPrimitiveListener input) {
        input.newPrimitiveActionPerformed(e);
      }
    });
  }

  /**
   * Set the cursor for the Display. A null cursor selects the default cursor.
   * 
   * @param cursor The desired cursor
   * 
   * @see Display#setDisplayMode
   * @see DisplayMode#getDefaultCursor
   */
  @Override
  public void setCursor(CursorId cursor) {
    // A null cursor id falls back to CursorId.DEFAULT, so a mode without a default cursor still
    // gets a valid cursor.
    if (cursor == null) {
      cursor = CursorId.DEFAULT;
    }
    setCursor(CursorProvider.getInstance().getCursor(cursor));
  }

  /**
   * Block rendering of the map content while printing.
   * The value must differ from the current one.
   */
  public void setBlockedByPrinting(boolean blockedByPrinting) {
    // Each call must flip the flag; setting the current value again throws an
    // IllegalStateException, so callers must pair a true call with a later false call.
    if (this.blockedByPrinting == blockedByPrinting) {
      throw new IllegalStateException("Unable to set blockedByPrinting to same value (was " + blockedByPrinting);
    }
    this.blockedByPrinting = blockedByPrinting;
  }

  /**
   * Return the cache of DisplayModes, keyed by their class.
   * 
   * @return the cache of DisplayModes.
   */
  public final Map<Class<? extends DisplayMode>, DisplayMode> getDisplayModeCache() {
    return displayModeCache;
  }

  /**
   * Return the DisplayBox for the Display, i.e. the box with zero coordinates and
   * the extent (width and height) of the Component.
   * 
   * @return the DisplayBox for the Display.
   */
  public DisplayBox getCurrentBox() {
    // A new box on each call, sized from the current component size.
    return new DisplayBox(getSize());
  }

  /**
   * The new scale is stored even when unchanged, but listeners are notified only when it differs
   * from the old value.
   */
  private void updateScale() {
    double oldScale = mapViewProperties.getScale();
    double newScale = calcScaleFor(getWorldBox());
    mapViewProperties.setScale(newScale);
    if (oldScale != newScale) {
      fireDisplayScaleEvent(new DisplayScaleEvent(this, newScale));
    }
  }

  /**
   * The scale is derived from this display and the box, so the same world box gives a different
   * scale after a resize.
   */
  private double calcScaleFor(IWorldBox worldBox) {
    return DisplayScaleUtilities.getTargetScale(this, worldBox);
  }

  /**
   * Return the DisplayBox for the Display, i.e. the box with zero coordinates and
   * the extent (width and height) of the Component.
   * 
   * @return the DisplayBox for the Display.
   * @deprecated Use {@link Display#getCurrentBox()} instead
   */
  @Deprecated
  public DisplayBox DISPLAYWINDOW_getSize() {
    return getCurrentBox();
  }

  /**
   * Cause the given world extent to be re-drawn.
   * 
   * @param w the IWorldBox to redraw
   */
  public void validate(IWorldBox w) {
    validate(new IWorldBox[] { w });
  }

  /**
   * Cause all given world extents to be re-drawn.
   * 
   * @param worldBoxes the Array of IWorldBoxes to redraw
   */
  public void validate(IWorldBox[] worldBoxes) {
    // Without a world box there is no transformation, so the whole display is validated instead of
    // regions.
    DeviceTransformation deviceTransformation = getDeviceTransformation();
    if (deviceTransformation == null) {
      validateDisplay();
      return;
    }
    for (int i = 0; i < worldBoxes.length; i++) {
      IWorldBox wb = worldBoxes[i];

      // Each world box becomes a pixel rectangle from its upper-left corner and its width and
      // height scaled to device units, and only that region is validated.
      Rectangle region = new Rectangle(
          deviceTransformation.transformX(wb.getUlx()),
          deviceTransformation.transformY(wb.getUly()),
          deviceTransformation.scaleX(wb.getWidth()),
          deviceTransformation.scaleY(wb.getHeight()));

      validationManager.validate(this, region);
    }
  }

  /**
   * Return the background color of this Display.
   */
  public Color getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * Set the default background color.
   */
  public static void DISPLAYWINDOW_setDefaultBackground(Color color) {
    // A null color is rejected, so the shared default always holds a color.
    Ensure.ensureArgumentNotNull(color);
    defaultBackgroundColor = color;
  }

  /**
   * Get the default background color.
   */
  public static Color DISPLAYWINDOW_getDefaultBackground() {
    return defaultBackgroundColor;
  }

  /**
   * Get the Display's LayerManager.
   * 
   * @return the LayerManager associated with this Display.
   * @deprecated Themen und deren Layer sind über getMapModel() erreichbar
   */
  @Deprecated
  public LayerManager DISPLAYWINDOW_getLayerManager() {
    return layerManager;
  }

  public IThemeModel getThemeModel() {
    return getMapModel().getThemeModel();
  }

  public IThemeSelectionModel getThemeSelectionModel() {
    return getMapModel().getSelectionModel();
  }

  @Override
  public DeviceTransformation getDeviceTransformation() {
    IWorldBox worldBox = getWorldBox();
    // Returns null while no display world box exists; callers such as validate(IWorldBox[]) check
    // for that.
    if (worldBox == null) {
      return null;
    }

    return new DeviceTransformation(worldBox, getCurrentBox());
  }

  /**
   * Set this Display to be isometric.
   * 
   * @param isometric set to true to enforce isometric requests.
   */
  public void setIsometric(boolean isometric) {
    // A repeated value is ignored. A real change re-submits the current world box as the suggested
    // box, so later target computations apply the isometric rule.
    if (this.isometric == isometric) {
      return;
    }

    this.isometric = isometric;

    setMinWorldBox(getWorldBox());
  }

  /**
   * Set the worldBox - property that gives hints for the suggested worldBox.
   * May be changed
   * 
   * @param worldBox The new worldBox.
   */
  @Override
  public void setMinWorldBox(IWorldBox worldBox) {
    // Only the suggested box is set; the actual display box follows from calculateTargetWorldBox
    // when the change reaches adaptToSuggestedWorldBox.
    mapViewProperties.setSuggestedWorldBox(worldBox);
  }

  /**
   * Turns the suggested box into the target box and stores it, schedules a data refresh, then
   * shows the box either animated or at once.
   */
  private void adaptToSuggestedWorldBox(boolean animate) {
    IWorldBox worldBox = mapViewProperties.getSuggestedWorldBox();
    IWorldBox targetWorldBox = calculateTargetWorldBox(worldBox);
    mapViewProperties.setTargetWorldBox(targetWorldBox);

    // No data refresh is scheduled during construction, before layerManager exists, or while
    // printing blocks rendering.
    if (layerManager != null && !blockedByPrinting) {
      updateManager.scheduleUpdate();
    }
    // Animation needs both the configuration switch and the caller's request, and runs from the
    // current display box to the target.
    if (configuration.isAnimatedNavigationEnabled() && animate) {
      IWorldBox currentWorldBox = mapViewProperties.getDisplayWorldBox();
      animator.startAnimation(currentWorldBox, targetWorldBox, ANIMATION_DURATION_MILLIS);
    }
    else {
      // Without animation the target becomes the display box directly, marked as not animating,
      // and the display is validated and repainted.
      mapViewProperties.setDisplayWorldBoxState(new DisplayWorldBoxState(targetWorldBox, false));
      validateDisplay();
      repaint();
    }
  }

  /**
   * Fills in a missing or degenerate suggestion, then applies area-of-interest clamping, scale
   * limits and the optional isometric shape, in that order.
   */
  private IWorldBox calculateTargetWorldBox(IWorldBox suggestedWorldBox) {
    IWorldBox oldWorldBox = mapViewProperties.getDisplayWorldBox();

    // Without a suggestion, a box is built from the component's width and height.
    if (suggestedWorldBox == null) {
      suggestedWorldBox = new WorldBox(0, getHeight(), getWidth(), 0);
    }

    // A single point has no extent, so a box around it is built at the fixed scale 10000.
    if ((suggestedWorldBox.getWidth() == 0) && (suggestedWorldBox.getHeight() == 0)) {
      suggestedWorldBox = DisplayScaleUtilities.createWorldBoxWithScale(this, suggestedWorldBox.getCenter(),
          10000.0);
    }
    else if (suggestedWorldBox.getWidth() == 0) {
      // A zero width alone keeps the suggested height and takes the width of the current display
      // box. The zero-height branch below does the same for the height.
      suggestedWorldBox = WorldBoxUtilities
          .createCentered(suggestedWorldBox.getCenter(), oldWorldBox.getWidth(), suggestedWorldBox.getHeight());
    }
    else if (suggestedWorldBox.getHeight() == 0) {
      suggestedWorldBox = WorldBoxUtilities
          .createCentered(suggestedWorldBox.getCenter(), suggestedWorldBox.getWidth(), oldWorldBox.getHeight());
    }

    // If a side is still zero after filling in, no usable box can be built and an
    // IllegalStateException is thrown.
    if ((suggestedWorldBox.getWidth() == 0) || (suggestedWorldBox.getHeight() == 0)) {
      throw new IllegalStateException("Unable to create minimal worldbox (" + suggestedWorldBox + ")");
    }

    // Scale limits run after the area clamp, so a limit-adapted box is re-centered on the clamped
    // box's center and may leave the area again.
    IWorldBox wb = adjustToAreaOfInterest(suggestedWorldBox);
    wb = adjustToScaleOfInterest(wb);
    // The isometric conversion comes last and uses the component size, so it can change the scale
    // after the limits were applied.
    if (isometric) {
      wb = DisplayScaleUtilities.convertToIsometricBox(wb, getSize());
    }

    return wb;
  }

  // vom swing
  @Override
  public void setBounds(int x, int y, int width, int height) {
    // The size change has to be detected before super.setBounds updates getWidth and getHeight.
    boolean resized = (getWidth() != width) || (getHeight() != height);
    super.setBounds(x, y, width, height);
    // Only a real resize to a positive size recomputes the target box, without animation, and then
    // the scale.
    if (resized && width > 0 && height > 0) {
      adaptToSuggestedWorldBox(false);
      viewChanged();
    }
  }

  /**
   * Does nothing during construction or without a display world box; otherwise it recomputes and
   * publishes the scale.
   */
  private void viewChanged() {
    if (!initialized) {
      return;
    }
    IWorldBox worldBox = getWorldBox();
    if (worldBox == null) {
      return;
    }

    updateScale();
  }

  /**
   * Shares the guard of adaptToSuggestedWorldBox: nothing is scheduled before layerManager exists
   * or while printing blocks rendering.
   */
  private void updateDataProviders() {
    if (layerManager != null && !blockedByPrinting) {
      updateManager.scheduleUpdate();
    }
  }

  /**
   * Get the Display's IWorldBox.
   * 
   * @return the IWorldBox associated with this Display.
   */
  public IWorldBox getWorldBox() {
    return mapViewProperties.getDisplayWorldBox();
  }

  /**
   * No scale limits are applied while the stored scale is zero or negative. Otherwise the maximum
   * is checked first and the minimum second, so when both trigger the minimum decides.
   */
  private IWorldBox adjustToScaleOfInterest(IWorldBox worldBoxToAdapt) {
    if (mapViewProperties.getScale() <= 0) {
      return worldBoxToAdapt;
    }

    // A value of 0 or less for a limit means that limit is off, through maxAllowedScaleActive and
    // minAllowedScaleActive.
    if (exceedsMaxAllowedScale(worldBoxToAdapt)) {
      logger.debug("Scale is greater than maxAllowedScale.");
      worldBoxToAdapt = adaptToScale(worldBoxToAdapt, mapViewProperties.getMaxAllowedScale(),
          "Maximalen Maßstab der Karte erreicht");
    }

    if (underrunsMinAllowedScale(worldBoxToAdapt)) {
      logger.debug("Scale is smaler than minAllowedScale.");
      worldBoxToAdapt = adaptToScale(worldBoxToAdapt, mapViewProperties.getMinAllowedScale(),
          "Minimalen Maßstab der Karte erreicht");
    }
    return worldBoxToAdapt;
  }

  /**
   * True when the minimum limit is on and the box's computed scale is below it.
   */
  private boolean underrunsMinAllowedScale(IWorldBox worldBoxToAdapt) {
    return minAllowedScaleActive()
        && mapViewProperties.getMinAllowedScale() > calcScaleFor(worldBoxToAdapt);
  }

  private boolean minAllowedScaleActive() {
    return mapViewProperties.getMinAllowedScale() > 0;
  }

  /**
   * True when the maximum limit is on and the box's computed scale is above it; with a maximum of
   * 50000, a box at 80000 exceeds it.
   */
  private boolean exceedsMaxAllowedScale(IWorldBox worldBoxToAdapt) {
    return maxAllowedScaleActive()
        && mapViewProperties.getMaxAllowedScale() < calcScaleFor(worldBoxToAdapt);
  }

  private boolean maxAllowedScaleActive() {
    return mapViewProperties.getMaxAllowedScale() > 0;
  }

  /**
   * Builds a box at the target scale around the old box's center, logs the old scale as a whole
   * number and shows the message to the user.
   */
  private IWorldBox adaptToScale(IWorldBox worldBoxToAdapt, double targetScale, String message) {
    IWorldBox newWorldBox = DisplayScaleUtilities.createWorldBoxWithScale(this, worldBoxToAdapt.getCenter(), targetScale);
    logger.debug("Adapt new scale 1:" + new Double(calcScaleFor(worldBoxToAdapt)).intValue());
    ServiceUtilities.setMessageViewText(message);
    return newWorldBox;
  }

  /**
   * Register a listener for scale events.
   */
  @Override
  public synchronized void addDisplayScaleListener(DisplayScaleListener listener) {
    displayScaleListeners.add(listener);
  }

  /**
   * Unregister a listener for scale events.
   */
  @Override
  public synchronized void removeDisplayScaleListener(DisplayScaleListener listener) {
    displayScaleListeners.remove(listener);
  }

  /**
   * Send the DisplayScaleEvent to all registered DisplayScaleListeners (if any).
   */
  private void fireDisplayScaleEvent(final DisplayScaleEvent e) {
    displayScaleListeners.forAllDo(new IListenerClosure<DisplayScaleListener>() {

      @Override
      public void execute(DisplayScaleListener input) {
        input.scaleActionPerformed(e);
      }
    });
  }

  /**
   * Has no effect on this display; themes are handled through the map model's theme listeners.
   */
  @Override
  public void removeLayer(ITheme l) {
    return;
  }

  @Override
  public void removeAllLayer() {
    return;
  }

  /**
   * Moves the box back inside the area of interest, first shrinking it to at most the area's width
   * and height. It returns the input unchanged when no area is set.
   */
  private IWorldBox adjustToAreaOfInterest(IWorldBox worldBox) {

    IWorldBox areaOfInterest = mapViewProperties.getAreaOfInterest();
    if (areaOfInterest == null) {
      return worldBox;
    }

    // A copy is edited, so the caller's box is not modified.
    WorldBox wb = new WorldBox(worldBox);
    boolean notifyUser = false;

    // Width is capped at the area width. For an area with x from 0 to 100 and a box from -10 to
    // 140, the width is reduced to 100.
    double wbWidth = wb.getLrx() - wb.getUlx();
    double areaWidth = areaOfInterest.getLrx() - areaOfInterest.getUlx();
    if (wbWidth > areaWidth) {
      wbWidth = areaWidth;
    }

    // y grows upwards here, so height is upper y minus lower y, and it is capped the same way.
    double wbHeight = wb.getUly() - wb.getLry();
    double areaHeight = areaOfInterest.getUly() - areaOfInterest.getLry();
    if (wbHeight > areaHeight) {
      wbHeight = areaHeight;
    }

    // Only one side per axis is corrected. In the example, left is outside, so the box becomes 0
    // to 100. A box from -10 to 40 keeps width 50 and becomes 0 to 50.
    if (wb.getUlx() < areaOfInterest.getUlx()) {
      logger.debug("Links außerhalb");
      notifyUser = true;
      wb.ulx = areaOfInterest.getUlx();
      wb.lrx = areaOfInterest.getUlx() + wbWidth;
    }
    else if (wb.getLrx() > areaOfInterest.getLrx()) {
      logger.debug("Rechts außerhalb");
      notifyUser = true;
      wb.lrx = areaOfInterest.getLrx();
      wb.ulx = areaOfInterest.getLrx() - wbWidth;
    }

    // Same on the vertical axis: above the area's upper edge snaps the box to it; otherwise below
    // the lower edge snaps it up.
    if (wb.getUly() > areaOfInterest.getUly()) {
      logger.debug("Oben außerhalb");
      notifyUser = true;
      wb.uly = areaOfInterest.getUly();
      wb.lry = areaOfInterest.getUly() - wbHeight;
    }
    else if (wb.getLry() < areaOfInterest.getLry()) {
      logger.debug("Unten außerhalb");
      notifyUser = true;
      wb.lry = areaOfInterest.getLry();
      wb.uly = areaOfInterest.getLry() + wbHeight;
    }

    // The user sees one message for any correction, however many edges were moved.
    if (notifyUser) {
      ServiceUtilities.setMessageViewText(GIStermResources.getInstance().getString("M696"));
    }
    return wb;
  }

  @Override
  public IMapViewProperties getViewProperties() {
    return mapViewProperties;
  }

  /**
   * A field initialised before the constructor body, so it already exists when setMapModel
   * registers it. A legend change only triggers a data provider refresh.
   */
  @SuppressWarnings("synthetic-access")
  private final ILegendSettingsChangeListener legendVisibilityListener = new ILegendSettingsChangeListener() {

    @Override
    public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
      updateDataProviders();
    }
  };

  /**
   * Called once from the constructor; it rebinds the view properties and attaches listeners to the
   * themes of the given model.
   */
  private void setMapModel(IMapModel mapModel) {
    Ensure.ensureArgumentNotNull(mapModel);

    this.mapModel = mapModel;
    // The constructor already bound these same view properties; rebinding removes the listener and
    // adds it again.
    setViewProperties(mapModel.getViewProperties());
    layerManager.setMapModel(mapModel);
    // During construction this returns early because initialized is still false.
    viewChanged();

    // Themes present now get the legend listener here; themes added later get it in themeAdded.
    MapModelUtilities.forEachTheme(mapModel.getThemeModel(), new IClosure<ITheme>() {

      @SuppressWarnings("synthetic-access")
      @Override
      public void execute(ITheme theme) {
        theme.addLegendSettingsChangeListener(legendVisibilityListener);
      }
    });

    mapModel.getThemeModel().addThemeModelListener(new IThemeModelListener() {

      @Override
      public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex) {
        // Noting to do
      }

      @Override
      @SuppressWarnings("synthetic-access")
      public void themeRemoved(ThemeModelEvent event) {
        // Running queries of every layer of a removed theme are cancelled, so no data keeps
        // arriving for it.
        MapModelUtilities.forEachLayer(event.getTheme().getAllLayers(), new ILayerBlock() {

          @Override
          public void perform(GenericLayer layer) {
            layer.getDataProvider().cancelRunningQueries();
          }
        });

        // The legend listener is detached, so a removed theme no longer triggers data refreshes.
        event.getTheme().removeLegendSettingsChangeListener(legendVisibilityListener);
      }

      @Override
      @SuppressWarnings("synthetic-access")
      public void themeAdded(ThemeModelEvent event) {
        // A new theme is hooked up first and then a data refresh is scheduled so it gets loaded.
        event.getTheme().addLegendSettingsChangeListener(legendVisibilityListener);
        updateDataProviders();
      }
    });
  }

  @Override
  public final IMapModel getMapModel() {
    return mapModel;
  }

  @Override
  public IDisplayPanHandler getPanHandler() {
    return panHandler;
  }

  public Image getOffScreenImage() {
    return offScreenImage;
  }

  @Override
  public ITemporaryRenderedGisObjectList getTemporaryGraphicsObjectManager() {
    return temporaryGraphicsObjectManager;
  }

  @Override
  public DisplayXorGraphicsObjectManager getXorGraphicsObjectManager() {
    return xorGraphicsObjectManager;
  }

  @Override
  public double getCurrentDisplayScale() {
    return mapViewProperties.getScale();
  }

  @Override
  public JComponent getContent() {
    return this;
  }
}
