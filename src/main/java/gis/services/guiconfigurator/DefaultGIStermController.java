/*
 * Builds the Swing actions that the GISterm menus and toolbars bind to, and wires cleanup for
 * application shutdown. Most getters return a new SmartAction on each call, and those actions look
 * up gisTerm's selected GisView only when they execute, so they follow the current tab. Some state
 * is shared across calls and built lazily: the about dialog, the message dialog and the single
 * stop action. The constructor registers a shutdown listener that disconnects from the server,
 * disposes the about dialog, hides the theme navigator and destroys all services.
 */
package gis.services.guiconfigurator;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.pro.icon.ZoomIconResources;
import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.actions.map.EditCurrentThemePropertiesAction;
import de.gallanix.gis.gisterm.pro.actions.map.ZoomToThemeExtentMenuAction;
import de.gallanix.gis.gisterm.pro.gisview.locator.LoadLocatorMmlAction;
import de.gallanix.gis.gisterm.pro.gisview.locator.LoadLocatorShapeFileAction;
import de.gallanix.gis.gisterm.pro.map.CurrentGisViewProvider;
import de.gallanix.gis.gisterm.pro.map.EditMapPreferencesAction;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.print.IGisTermViewPrinter;
import de.gallanix.gisterm.pro.print.action.MapPrintAction;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.shutdown.IShutdownListener;
import de.gallanix.lib.shutdown.ShutdownEvent;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.dialog.AboutDialog;
import gis.gisterm.dialog.DefaultMessageView;
import gis.gisterm.dialog.ListDialog;
import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GisView;
import gis.gisterm.map.LocatorView;
import gis.gistermserver.ICancellableTray;
import gis.services.BusyUtilities;
import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.IExceptionThrowingBlock;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public class DefaultGIStermController implements GIStermController {

	/**
	 * All shutdown steps run inside one try block. A failure in any step skips the steps after it
	 * and is only logged. For example, if the server disconnect throws, the about dialog stays
	 * undisposed and services are not destroyed.
	 */
	private class DefaultShutdownListener implements IShutdownListener {

		@Override
		public void shutdown(final ShutdownEvent e) {
			try {
				GisTerm.getSessionManager().disconnectGisTermServer(true);
				// aboutDialog is assigned only when the about action first runs, so null here
				// means no about dialog was ever opened.
				if (aboutDialog != null) {
					aboutDialog.getDialog().dispose();
				}
				// ThemeNavigator is a singleton, so this hides the same navigator that the theme
				// browser action shows.
				getThemeNavigator().setVisible(ServiceUtilities.getDisplayComponent(), false);
				GisTerm.destroyAllServices();
			}
			catch (final Throwable exception) {
				logger.error("problem while closing GISterm", exception);
			}
		}
	}

	private static final Logger logger = Logging.getLogger(DefaultGIStermController.class);

	/**
	 * Created on the first run of the about action, reused on later runs, and disposed by the
	 * shutdown listener.
	 */
	private AboutDialog aboutDialog = null;
	private final GisTerm gisTerm;
	private final GUIConfigurator guiConfig;

	/**
	 * Created on the first run of the messages action and shown again on later runs.
	 */
	private ListDialog statusDialog = null;

	/**
	 * Set only when the constructor receives a non-null GisTerm. getEditCurrentMapProperties
	 * dereferences it, so that getter needs a GisTerm.
	 */
	private GisViewChangeListener gisViewChangeListener;

	private final GisTermProModuleObject gisTermProModuleObject;
	private final IGIStermProperties gisTermProperties;
	/** The one stop action: the toolbar shows it and the cancel queries service enables it. */
	private SmartAction stopQuery;

	/**
	 * The shutdown listener is registered before any field is assigned. It reads the fields only
	 * when shutdown fires, so this order works.
	 */
	public DefaultGIStermController(final GisTerm gisTerm, final GUIConfigurator guiConfig,
			GisTermProModuleObject gisTermProModuleObject, IGIStermProperties gisTermProperties) {
		this.gisTermProModuleObject = gisTermProModuleObject;
		this.gisTermProperties = gisTermProperties;
		GisTerm.getGisTermEnvironment().addShutdownListener(new DefaultShutdownListener());
		this.gisTerm = gisTerm;
		this.guiConfig = guiConfig;
		if (gisTerm != null) {
			this.gisViewChangeListener = new GisViewChangeListener(gisTerm);
		}
	}

	@Override
	public SmartAction getWebLoginAction() {
		final IExtensionProvider extensionProvider = GIStermModule.getInstance().getPlatform().getExtensionProvider();
		return new GoToTreffpunktGisTermAction(extensionProvider);
	}

	@Override
	public SmartAction getAboutGIStermAction() {
		final SmartAction abaction = new SmartAction(GIStermResources.getInstance().getString("M060"), //$NON-NLS-1$
				BasicActionIconResources.ABOUT) {

			@Override
			public void execute(final Component parentComponent) {
				// Casts guiConfig to GUIConfiguratorService, so this action needs that
				// implementation. The parentComponent of the first run is the one used to build
				// the dialog that every later run shows.
				if (aboutDialog == null) {
					aboutDialog = ((GUIConfiguratorService) guiConfig).getAboutDialog(parentComponent);
				}
				aboutDialog.getDialog().show();
			}
		};
		return abaction;
	}

	@Override
	public SmartAction getChangeExtentAction() {
		return new ChangeExtentAction(guiConfig, gisTerm);
	}

	@Override
	public SmartAction getCloseAction() {
		return new ExitGisTermAction(gisTerm.getGisTermModel().getApplicationModeModel());
	}

	@Override
	public SmartAction getCloseViewAction() {
		final SmartAction closeAction =
				new SmartAction("Karte schließen", GisTermIconResources.REMOVE_MAP_VIEW_ICON) { //$NON-NLS-1$

					@Override
					public void execute(final Component parentComponent) {
						final Component selectedComponent = gisTerm.getTabbedPane().getSelectedComponent();
						// The first tab can never be closed. Removal is refused when nothing is
						// selected, when at most one tab exists, or when tab 0 is selected.
						// Example: with three tabs and the second selected, that second tab is
						// removed.
						if (selectedComponent == null || gisTerm.getTabbedPane().getTabCount() <= 1
								|| (gisTerm.getTabbedPane().getComponentAt(0) == selectedComponent)) {
							SwingMessageIndicator.showMessage(parentComponent,
									new Message("Diese Kartenansicht kann nicht entfernt werden.", MessageType.ERROR)); //$NON-NLS-1$
						}
						else {
							gisTerm.getTabbedPane().remove(selectedComponent);
							// The tab is removed from the pane first. Only GisView tabs are
							// disposed; other components are removed without disposal.
							if (selectedComponent instanceof GisView) {
								final GisView gisView = (GisView) selectedComponent;
								gisView.dispose();
							}
						}
					}
				};
		return closeAction;
	}

	@Override
	public SmartAction getHelpAction() {
		return new GisTermContextHelpAction();
	}

	@Override
	public SmartAction getHelpContentsAction() {
		return new GisTermHelpAction();
	}

	@Override
	public SmartAction getMessagesAction() {
		return new SmartAction("Nachrichten...") { //$NON-NLS-1$
			@Override
			public void execute(final Component parentComponent) {
				if (statusDialog == null) {
					// The status component must be a DefaultMessageView. The dialog shares its
					// list model, so it shows the same messages as the status bar.
					statusDialog =
							new ListDialog(parentComponent, "GISterm: Nachrichten", //$NON-NLS-1$
									((DefaultMessageView) guiConfig.getStatusComponent()).getListModel());
				}
				statusDialog.setVisible(true);
			}

		};
	}

	@Override
	public SmartAction getNewMapViewAction() {
		final SmartAction action = new SmartAction("Neue leere Karte einfügen") { //$NON-NLS-1$
			@Override
			public void execute(final Component parentComponent) {
				// Passing null to addGisView adds an empty map view, as the action name says.
				gisTerm.addGisView(null);
			}

		};
		action.setIcon(GisTermProIconResources.ADD_NEW_MAP_VIEW_ICON);
		// Ctrl+N opens a new map view.
		action.setAcceleratorKey(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				InputEvent.CTRL_MASK));
		return action;
	}

	@Override
	public SmartAction getNotesLayerAction() {
		return new SmartAction(GIStermProResources.getInstance().getString("AddSketchLayer.action.name"), //$NON-NLS-1$
				GisTermIconResources.SKETCH) {
			@Override
			public void execute(final Component parentComponent) {
				// A new sketch layer is wrapped in a theme and added to the selected view's theme
				// model. That theme is then made the selected theme. Each call looks up the
				// selected view again.
				final GenericLayer layer = new SketchLayer();
				layer.setName("Zeichenthema");
				final LayerTheme theme = new LayerTheme(layer);
				gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(theme);
				gisTerm.getSelectedGisView().getMapModel().getSelectionModel().setSelectedTheme(theme);
			}

		};
	}

	@Override
	public SmartAction getPrintViewAction() {
		// The printer registry is read on each call, so each new print action gets the registry as
		// it is at that moment.
		IRegistry<IGisTermViewPrinter> printerRegistry = gisTermProModuleObject.getViewPrinterRegistry();
		return new MapPrintAction(gisTerm, printerRegistry);
	}

	@Override
	public SmartAction getRedrawAction() {
		return new SmartAction(
				"Aktuellen Kartenbereich neuzeichnen",
				GIStermResources.getInstance().getImageIcon("menu/paint.gif")) {
			@Override
			public void execute(final Component parentComponent) {
				gisTerm.getSelectedGisView().redrawDisplay();
			}

		};
	}

	@Override
	public SmartAction getRemoveLayerAction() {
		return new SmartAction("Alle Themen entfernen", CommonIcons.DELETE_ALL) { //$NON-NLS-1$
			@Override
			public void execute(final Component parentComponent) {
				gisTerm.getSelectedGisView().getMapModel().getThemeModel().removeAllThemes();
			}

		};
	}

	@Override
	public SmartAction getEditCurrentMapProperties() {
		String text = GIStermResources.getInstance().getString("MapMenu.EditCurrentMapItem");
		EditMapPreferencesAction action = new EditMapPreferencesAction(
				new CurrentGisViewProvider(),
				text,
				BasicActionIconResources.PROPERTIES_ICON);
		// Each call builds a new action and registers it with gisViewChangeListener. The
		// CurrentGisViewProvider supplies the view the action edits.
		gisViewChangeListener.addGisViewDependingAction(action);
		return action;
	}

	@Override
	public SmartAction getSearchAction() {
		return new SmartAction(GIStermResources.getInstance().getString("M059"), //$NON-NLS-1$
				GIStermResources.getInstance().getImageIcon("menu/help.gif")) { //$NON-NLS-1$

			@Override
			public void execute(final Component parentComponent) {
				final HelpService helpservice = ServiceUtilities.getHelpService();
				// When no help service is available, the action does nothing.
				if (helpservice != null) {
					helpservice.displayView("Search"); //$NON-NLS-1$
				}
			}

		};
	}

	@Override
	public synchronized SmartAction getStopCurrentQueriesAction() {
		if (stopQuery != null) {
			return stopQuery;
		}
		stopQuery = new SmartAction(GIStermResources.getInstance().getString("M725"), //$NON-NLS-1$
				GIStermResources.getInstance().getImageIcon("toolbar/stop.gif")) { //$NON-NLS-1$

			@Override
			public void execute(final Component parentComponent) {
				// The cancel service is fetched on every run, and its result is used without a
				// null check.
				final ICancellableTray cq = ServiceUtilities.getCancelQueryService();
				cq.cancelAllQueries();
			}
		};

		stopQuery.setToolTipText(GIStermResources.getInstance().getString("M725")); //$NON-NLS-1$
		// Starts disabled; the cancel queries service enables it while queries run.
		stopQuery.setEnabled(false);
		return stopQuery;
	}

	@Override
	public SmartAction getThemeBrowserAction() {
		// Returns null when the properties turn the theme browser off, so callers must handle a
		// missing action.
		if (!gisTermProperties.isShowThemeBrowser()) {
			return null;
		}
		final SmartAction action =
				new SmartAction(GIStermResources.getInstance().getString("M175"), //$NON-NLS-1$
						GIStermResources.getInstance().getImageIcon("toolbar/themebrowser.gif")) { //$NON-NLS-1$

					@Override
					public void execute(final Component parentComponent) {
						// Showing the navigator runs inside BusyUtilities.performActiveBlock
						// rather than being called directly.
						BusyUtilities.performActiveBlock(new IExceptionThrowingBlock() {
							@Override
							public void execute() {
								final ThemeNavigator themeNavigator = getThemeNavigator();
								themeNavigator.setVisible(parentComponent, true);
							}
						});
					}
				};
		action.setToolTipText(GIStermResources.getInstance().getString("M175")); //$NON-NLS-1$
		// Ctrl+T opens the theme browser.
		action.setAcceleratorKey(KeyStroke.getKeyStroke(KeyEvent.VK_T,
				InputEvent.CTRL_MASK));
		return action;
	}

	@Override
	public ThemeNavigator getThemeNavigator() {
		// Returns the shared singleton, not a per-controller navigator.
		return ThemeNavigator.getInstance();
	}

	@Override
	public SmartAction getZoomAllAction() {
		return new SmartAction(
				GIStermResources.getInstance().getString("M055"), ZoomIconResources.ZOOM_TO_EXTENT_ICON) { //$NON-NLS-1$
			@Override
			public void execute(final Component parentComponent) {
				gisTerm.getSelectedGisView().zoomToEntireExtent();
			}
		};
	}

	@Override
	public SmartAction getZoomLastAction() {
		return new SmartAction(GIStermResources.getInstance().getString("M054"), ZoomIconResources.ZOOM_LAST_ICON) { //$NON-NLS-1$
			@Override
			protected void execute(final Component parentComponent) {
				gisTerm.getSelectedGisView().zoomToLastExtent();
			}
		};
	}

	@Override
	public SmartAction getLoadShapefileToLocator() {
		return new LoadLocatorShapeFileAction("Öffne Shapefile...");
	}

	@Override
	public SmartAction getLoadMmlToLocator() {
		// The provider resolves the locator view each time getObject is called, so the map is
		// loaded into the view selected at that moment.
		return new LoadLocatorMmlAction("Öffne Karte...", new IProvider<LocatorView>() {
			@Override
			public LocatorView getObject() {
				return gisTerm.getSelectedGisView().getLocatorView();
			}
		});
	}

	@Override
	public SmartAction getZoomToExtentAction() {
		return new ZoomToThemeExtentMenuAction();
	}

	@Override
	public SmartAction getEditCurrentLayerPropertiesAction() {
		return new EditCurrentThemePropertiesAction("Thema-Eigenschaften...");
	}
}
