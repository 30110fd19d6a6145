/*
 * Builds and runs a Swing toolbar of map display tools (pan, zoom, selection box, info, pick,
 * measurement, sketch and map tips) whose toggle buttons share one exclusive button group. The
 * current mode is kept as an int in `state` and sent as a DisplayModeEvent to every registered
 * DisplayModeListener, mostly the default listener of the connected GisViewToolModel. `init`
 * throws away all buttons and builds a new DefaultDisplayTools, so it must run before a tool
 * configuration is applied, and it detaches and reattaches the zoom and map tip listeners around
 * the rebuild. Changes to the DisplayToolbarModel re-evaluate which tools are enabled, and the map
 * tip button and model value are kept in step both ways.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.navigator.IRawNavigatorTree;
import de.gallanix.cadenza.navigator.module.NavigatorModule;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.customization.GisTermCustomizations;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchPropertiesPrototypes;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeAction;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeActionObject;
import de.gallanix.gis.gisterm.pro.toolbar.DisplayModeButton;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;
import de.gallanix.gis.gisterm.pro.toolbar.tools.DefaultDisplayTools;
import de.gallanix.gis.gisterm.pro.toolbar.tools.IDisplayTool;
import de.gallanix.gis.gisterm.pro.toolbar.tools.sketch.NewSketchObjectToolConfiguration;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;
import de.gallanix.gisterm.pro.display.toolbar.GisViewToolModel;
import de.gallanix.gisterm.pro.map.sketch.IDisplayToolController;
import de.gallanix.gisterm.pro.map.sketch.SketchEditDialog;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.dialog.toolbar.DisyToolbar;
import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.gcore.DisplayModeListener;
import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.moduleobject.IDisplayToolbarActionFactory;
import gis.gisterm.moduleobject.IDisplayToolbarActionFactoryProvider;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.button.SmartButtonGroup;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;

public final class DisplayToolbar extends DisyToolbar implements GisTermService, IDisplayToolbar {

  public static final int MODE_LENGTH_MEASUREMENT = 27;
  public static final int MODE_AREA_MEASUREMENT = 29;

  /**
   * Mode ids taken by setMode, setVisible and processDisplayModeEvent; setVisible acts only on
   * MODE_VIEW3D and MODE_SELBOX.
   */
  public static final int MODE_PICK = 0x1;
  public static final int MODE_SELECT = 0x2;
  public static final int MODE_INFO = 0x4;
  public static final int MODE_PAN = 0x5;
  public static final int MODE_ZOOM_IN = 0x6;
  public static final int MODE_ZOOM_OUT = 0x7;
  public static final int MODE_ZOOM_FACTOR = 0x8;
  public static final int MODE_SELBOX = 0x9;
  public static final int MODE_NEW = 0xa;
  public static final int MODE_VIEW3D = -0x63;

  /**
   * Shared by all instances: it gives each toolbar its own service name, and only the toolbar
   * built while it is still 0 rebinds itself as the GisTerm service.
   */
  private static int serviceNr = 0;

  /* The button group used for all the tools that have to be toggable. 
   * */
  private final SmartButtonGroup modeButtonGroup = new SmartButtonGroup();

  /** only used as state if unset */
  private static final int NO_MODE_SET = -9999;

  /**
   * Each listener added here is sent the current state at once, so a late listener never misses
   * the active mode.
   */
  private final transient ListenerList<DisplayModeListener> displayModeListeners =
      new ListenerList<DisplayModeListener>();

  /* Object to handle all tools.
   * */
  private DefaultDisplayTools tools;

  /* The state this Display Toolbar is currently in.
   * */
  private int state = NO_MODE_SET;

  private final String serviceName;

  /**
   * Set only through setTool, so it holds the last default tool chosen by setMode and is not
   * changed by addDisplayModeAction buttons.
   */
  private IDisplayTool currentTool;

  /**
   * Receives the sketch layer tools on every init and is adjusted on each setDisplayObject call.
   */
  private final SketchEditDialog sketchEditDialog;

  private final DisplayToolbarModel model = new DisplayToolbarModel();

  /**
   * Attached to the zoom last tool by addModelListening; after the zoom it re-evaluates which
   * tools are enabled against the view model.
   */
  private final ActionListener zoomPreviousListener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      model.getGisViewToolModel().getWorldBoxToolModel().zoomToPreviousExtent();
      updateEnabled();
    }
  };

  private final ActionListener zoomEntireExtentListener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      model.getGisViewToolModel().getWorldBoxToolModel().zoomToEntireExtent();
    }
  };

  /**
   * Copies the map tip button's selection into the model; the model listener added in the
   * constructor copies the other way, so the two stay in step.
   */
  private final ActionListener mapTipEnabledListener = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      updateMapTipsEnabledModel();
    }
  };

  @Deprecated
  public DisplayToolbar() {
    // Delegates using the customizations held by the GIStermModule singleton.
    this(GIStermModule.getInstance().getModuleObject().getCustomizations());
  }

  @Deprecated
  public DisplayToolbar(GisTermCustomizations customizations) {
    // Delegates using the module-wide display toolbar action factory registry as the factory
    // provider.
    this(customizations, GIStermModule.getInstance().getModuleObject()
        .getDisplayToolbarActionFactoryRegistry());
  }

  public DisplayToolbar(GisTermCustomizations customizations,
      IDisplayToolbarActionFactoryProvider factoryProvider) {

    // Left-aligned with no gaps, so buttons sit flush in one row.
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Gives the sketch edit dialog access to the shared button group, a way back to MODE_PICK, and
    // sketch mode activation.
    final IDisplayToolController displayToolController = new IDisplayToolController() {
      public ButtonGroup getModeButtonGroup() {
        return modeButtonGroup;
      }

      public void switchToDefaultTool() {
        setMode(MODE_PICK);
      }

      public void activateSketchEditMode(SketchObjectType type,
          ISketchGraphicsProperties properties) {
        final NewSketchObjectToolConfiguration configuration = NewSketchObjectToolConfiguration
            .getByType(type);

        // The mode id and detail id come from the configuration for the sketch object type; the
        // two-argument processDisplayModeEvent stores the mode id in state before the listeners
        // are notified.
        final DisplayModeEvent de = new DisplayModeEvent(DisplayToolbar.this,
            configuration.getModeId(), configuration.getModeDetailId(), getZoomOutValue());
        processDisplayModeEvent(de, configuration.getModeId());

        // Register sketch properties
        SketchPropertiesPrototypes.getInstance().setPropertiesPrototype(properties);
      }
    };
    // Must be created before init, because init passes the sketch layer tools to this dialog.
    sketchEditDialog =
        new SketchEditDialog(this, displayToolController, customizations, getFileChooserContext());

    init();
    // Uses the counter before it is incremented: the first toolbar is named "DisplayToolbar0", the
    // second "DisplayToolbar1".
    serviceName = "DisplayToolbar" + serviceNr;

    if (serviceNr == 0) {
      GisTerm.rebindService(this);
    }
    serviceNr++;

    model.addChangeListener(new IChangeListener() {
      public void stateChanged() {
        updateEnabled();
      }
    });

    // One toolbar button is added per action factory, after the built-in tools, each action bound
    // to this toolbar's model.
    IDisplayToolbarActionFactory[] actionFactories = factoryProvider.getActionFactories();
    for (IDisplayToolbarActionFactory factory : actionFactories) {
      Action action = factory.createAction(model);
      add(ToolBarUtilities.createToolBarButton(action));
    }

    model.getMapTipsEnabledModel().addChangeListener(new IChangeListener() {
      public void stateChanged() {
        updateMapTipButton();
      }
    });

  }

  /**
   * Returns a context that resolves the Cadenza model, navigator tree and node info registry from
   * GisTerm on each call rather than once.
   */
  private IRepositoryFileChooserContext getFileChooserContext() {
    return new IRepositoryFileChooserContext() {

      public NavigatorNodeInfoFactoryRegistry getNodeInfoFactoryRegistry() {
        ICadenzaPlatform platform = getCadenzaModel().getPlatform();
        NavigatorModule module = platform.getModule(NavigatorModule.class);
        NavigatorNodeInfoFactoryRegistry infoFactoryRegistry =
            module.getModuleObject().getNodeInfoFactoryRegistry();
        return infoFactoryRegistry;
      }

      public IRawNavigatorTree getRawNavigatorTree() {
        return GisRepositoryFileChooserContext.getGeoRepositoryRawNavigatorTree(getCadenzaModel());
      }

      public ICadenzaModel getCadenzaModel() {
        return GisTerm.getModel().getCadenzaModel();
      }
    };
  }

  /**
   * Swaps the listener of the old view model for the new one, which at once receives the current
   * mode through addDisplayModeListener.
   */
  public void setGisViewToolModel(GisViewToolModel gisViewToolModel) {
    GisViewToolModel oldGisViewModel = model.getGisViewToolModel();
    if (oldGisViewModel != null) {
      removeDisplayModeListener(oldGisViewModel.getDefaultDisplayModelListener());
    }
    model.setGisViewModel(gisViewToolModel);
    addDisplayModeListener(gisViewToolModel.getDefaultDisplayModelListener());
  }

  /**
   * The new button joins modeButtonGroup, so selecting it deselects the built-in toggle tools;
   * revalidate lays the toolbar out again.
   */
  public IDisplayModeController addDisplayModeAction(DisplayModeActionObject action) {
    final DisplayModeButton button = new DisplayModeButton(createAction(action), modeButtonGroup);
    add(button);
    revalidate();
    return action.createDisplayModeController(this, button);
  }

  private DisplayModeAction createAction(DisplayModeActionObject actionObject) {
    return new DisplayModeAction(actionObject) {
      // Records the action's display mode in state before broadcasting, so listeners that call
      // getMode see the new mode.
      public void execute(Component parentComponent) {
        final DisplayMode displayMode = getDisplayMode();
        final DisplayModeEvent event =
            new DisplayModeEvent(DisplayToolbar.this, displayMode, getZoomOutValue());
        state = event.getDisplayMode();

        processDisplayModeEvent(event);
      }
    };
  }

  /**
   * Depends on tools, which is set by the first init in the constructor.
   */
  public float getZoomOutValue() {
    return tools.getZoomOutValue();
  }

  /**
   * A null configuration is ignored; otherwise both the sketch dialog and the current tools are
   * adjusted to it.
   */
  public final void setDisplayObject(IDisplayToolConfiguration toolConfiguration) {
    if (toolConfiguration == null) {
      return;
    }

    sketchEditDialog.adjustTo(toolConfiguration);
    tools.setToolConfiguration(toolConfiguration);
  }

  /**
   * Order matters: init replaces the tools object, so the view's configuration has to be applied
   * after it, and the 3D tool is then removed from the rebuilt toolbar.
   */
  public void connectWith(IGisView gisView) {
    init();
    setGisViewToolModel(gisView.getDisplayToolbarModel());
    setDisplayObject(gisView.getToolConfiguration());
    disable3DView();
  }

  /**
   * The new listener is called at once with the current state and zoom out value.
   */
  public synchronized void addDisplayModeListener(DisplayModeListener listener) {
    displayModeListeners.add(listener);
    listener.modeActionPerformed(new DisplayModeEvent(this, state, getZoomOutValue()));
  }

  public synchronized void removeDisplayModeListener(DisplayModeListener listener) {
    displayModeListeners.remove(listener);
  }

  /**
   * Notifies every registered listener with the same event object.
   */
  protected synchronized void processDisplayModeEvent(final DisplayModeEvent e) {
    displayModeListeners.forAllDo(new IClosure<DisplayModeListener>() {
      public void execute(DisplayModeListener listener) {
        listener.modeActionPerformed(e);
      }
    });
  }

  /**
   * A null tool is ignored; selecting its button in the exclusive group deselects the other
   * grouped buttons before the tool runs.
   */
  private void setTool(IDisplayTool tool) {
    if (tool == null) {
      return;
    }
    currentTool = tool;
    AbstractButton button = tool.getButton();
    button.setSelected(true);
    tool.execute();
  }

  public IDisplayTool getCurrentTool() {
    return currentTool;
  }

  /**
   * state is stored even when the tools object has no default tool for the mode.
   */
  public void setMode(int mode) {
    state = mode;
    setTool(tools.getDefaultDisplayTool(mode));
  }

  public int getMode() {
    return state;
  }

  /**
   * The null check covers the first init, which calls removeModelListening before any tools object
   * exists.
   */
  public void addZoomallActionListener(ActionListener al) {
    if (tools == null) {
      return;
    }
    final IDisplayTool zoomAllTool = tools.getZoomAllTool();
    if (zoomAllTool != null) {
      zoomAllTool.addActionListener(al);
    }
  }

  public void removeZoomallActionListener(ActionListener al) {
    if (tools == null) {
      return;
    }
    final IDisplayTool zoomAllTool = tools.getZoomAllTool();
    if (zoomAllTool != null) {
      zoomAllTool.removeActionListener(al);
    }
  }

  public void addZoomlastActionListener(ActionListener al) {
    if (tools == null) {
      return;
    }
    final IDisplayTool zoomLastTool = tools.getZoomLastTool();
    if (zoomLastTool != null) {
      zoomLastTool.addActionListener(al);
    }
  }

  public void removeZoomlastActionListener(ActionListener al) {
    if (tools == null) {
      return;
    }
    final IDisplayTool zoomLastTool = tools.getZoomLastTool();
    if (zoomLastTool != null) {
      zoomLastTool.removeActionListener(al);
    }
  }

  public void setVisible(int mode, boolean state) {
    switch (mode) {
      case MODE_VIEW3D:
        // Acts only when the requested visibility differs from the configuration; the flag is set,
        // the toolbar is rebuilt, and then the 3D tool is shown or hidden.
        if (state != getButtonInformation().isView3dEnabled()) {
          tools.setView3dEnabled(state);
          init();
          tools.getView3dTool().setVisible(state);
        }
        break;
      case MODE_SELBOX:
        if (getButtonInformation().isSelboxEnabled()) {
          tools.setSelboxEnabled(state);
          init();
          tools.getSelBoxTool().setVisible(state);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Read from the current tools object, which init replaces, so the answer always refers to the
   * latest rebuild.
   */
  private IDisplayToolConfiguration getButtonInformation() {
    return tools.getToolConfiguration();
  }

  /**
   * Rebuilds every button from scratch.
   */
  public void buttonChanged() {
    init();
  }

  public boolean isView3DEnabled() {
    return getButtonInformation().isView3dEnabled();
  }

  public boolean isPanEnabled() {
    return getButtonInformation().isPanEnabled();
  }

  public boolean isZoominEnabled() {
    return getButtonInformation().isZoomInEnabled();
  }

  public boolean isZoomoutEnabled() {
    return getButtonInformation().isZoomOutEnabled();
  }

  public boolean isZoomlastEnabled() {
    return getButtonInformation().isZoomLastEnabled();
  }

  public boolean isZoomallEnabled() {
    return getButtonInformation().isZoomAllEnabled();
  }

  public boolean isSelboxEnabled() {
    return getButtonInformation().isSelboxEnabled();
  }

  public boolean isPickEnabled() {
    return getButtonInformation().isPickEnabled();
  }

  public boolean isInfoEnabled() {
    return getButtonInformation().isInfoEnabled();
  }

  public boolean isNewEnabled() {
    return getButtonInformation().isNewEnabled();
  }

  /**
   * A null tool is ignored; only tools marked as grouped join the exclusive group, but all of a
   * tool's components are placed on the toolbar.
   */
  public void addTool(IDisplayTool tool) {
    if (tool == null) {
      return;
    }

    AbstractButton button = tool.getButton();
    if (tool.isInGroup()) {
      modeButtonGroup.add(button);
    }

    final JComponent[] components = tool.getComponents();
    for (JComponent component : components) {
      add(component);
    }
  }

  private void init() {
    // Listeners are removed from the old tool buttons before those tools are dropped, and
    // removeAll clears every component, including buttons added by addDisplayModeAction.
    removeModelListening();
    removeAll();

    // A new tools object per rebuild, so anything set on the previous one is gone until
    // setDisplayObject or setVisible sets it again.
    tools = new DefaultDisplayTools(this);
    modeButtonGroup.clear();

    addTool(tools.getView3dTool());
    addTool(tools.getPanTool());
    addTool(tools.getZoomInTool());
    addTool(tools.getZoomOutTool());

    addTool(tools.getZoomLastTool());
    addTool(tools.getZoomAllTool());

    // The selection box tool is placed only when the fresh tools object's configuration enables
    // it.
    if (isSelboxEnabled()) {
      addTool(tools.getSelBoxTool());
    }
    addSeparator();

    addTool(tools.getInfoTool());
    addTool(tools.getPickTool());
    addTool(tools.getMeasurementTool());
    // The sketch dialog is given the tools of this rebuild so it does not use buttons that are no
    // longer shown.
    sketchEditDialog.setDefaultTools(tools.getSketchLayerTools());

    addSeparator();
    addTool(tools.getMapTipTool());
    add(Box.createHorizontalStrut(LayoutUtilities.getComponentSpacing()));

    // Selects the pick tool and sets state to MODE_PICK on every rebuild.
    setDefaultMode();

    tools.enableTools();

    // Brings the new map tip button in line with the model before its action listener is attached.
    updateMapTipButton();
    addModelListening();

  }

  /**
   * Undoes addModelListening on the current tools object; the map tip button may be null, so it is
   * checked.
   */
  private void removeModelListening() {
    removeZoomlastActionListener(zoomPreviousListener);
    removeZoomallActionListener(zoomEntireExtentListener);
    if (tools != null) {
      AbstractButton mapTipButton = tools.getMapTipTool().getButton();
      if (mapTipButton != null) {
        mapTipButton.removeActionListener(mapTipEnabledListener);
      }
    }
  }

  private void addModelListening() {
    addZoomlastActionListener(zoomPreviousListener);
    addZoomallActionListener(zoomEntireExtentListener);
    AbstractButton mapTipButton = tools.getMapTipTool().getButton();
    if (mapTipButton != null) {
      mapTipButton.addActionListener(mapTipEnabledListener);
    }
  }

  public DefaultDisplayTools getTools() {
    return tools;
  }

  /**
   * Removes the 3D tool's components from the toolbar only; the tool's button stays in the button
   * group.
   */
  public void disable3DView() {
    removeTool(tools.getView3dTool());
  }

  @Deprecated
  public void disableNewGraphicView() {
    /* nothing to do */
  }

  private void removeTool(IDisplayTool tool) {
    if (tool == null) {
      return;
    }
    final JComponent[] components = tool.getComponents();
    for (JComponent component : components) {
      remove(component);
    }
  }

  public String getServiceName() {
    return serviceName;
  }

  public void initService(GisTerm gisTerm) {/* does not need to be initialized */
  }

  public void destroyService() {/* no implementation necessary */
  }

  /**
   * Stores the new state before broadcasting so listeners see it through getMode.
   */
  public void processDisplayModeEvent(DisplayModeEvent event, int newState) {
    state = newState;
    processDisplayModeEvent(event);
  }

  public void setDefaultMode() {
    setMode(MODE_PICK);
  }

  private void updateEnabled() {
    // Enables or disables each tool according to the connected view model.
    getTools().enableTools(model.getGisViewToolModel());
  }

  public DisplayToolbarModel getModel() {
    return model;
  }

  private void updateMapTipsEnabledModel() {
    // Called from the map tip button's action, so the button already shows the new selection.
    AbstractButton button = tools.getMapTipTool().getButton();
    getModel().getMapTipsEnabledModel().setValue(button.isSelected());
  }

  private void updateMapTipButton() {
    // May run before any tools object exists, hence the null checks.
    if (tools != null && tools.getMapTipTool() != null) {
      tools.getMapTipTool().getButton().setSelected(model.getMapTipsEnabledModel().getValue());
    }
  }

}
