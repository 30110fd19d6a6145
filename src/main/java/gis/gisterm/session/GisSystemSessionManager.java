/*
 * Opens and caches sessions to GIS systems through a lazily started local GIStermServer. Callers
 * pass a ConnectRequest to openGisSystemSession or connectGisSystemHeadless; both first look in
 * the session cache, then make sure the server runs via connectToGisTermServer, then ask the
 * server to connect and cache the result. The GUI path runs OpenGisSystemSessionRunnable under a
 * progress dialog and turns failures into messages, while the headless path only logs or throws.
 * Starting the server records its system names and notifies registered listeners;
 * disconnectGisTermServer shuts it down and drops all cached sessions.
 */
package gis.gisterm.session;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.CancellableTray;
import gis.gistermserver.GisTermServer;
import gis.gistermserver.GisTermServerInterface;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.services.BusyUtilities;
import gis.services.DisplayNameService;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GIStermController;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.spatialadapter.management.QueryException;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

/**
 * Wrapper um den Connectvorgang der Anwendung mit der zentralen zentralen
 * Funktionalität im Service (connectGisSystemHeadless(requestData) bzw.
 * connectGisSystem(monitor,requestData)). Hierbei wird nun nicht mehr der
 * Standardprozess über die sgf-Datei im Dialog bzw. sgfdata über die Kommandozeile
 * benutzt, sondern ein oder mehrere angemeldete Farbsysteme werden mittels eines
 * ConnectRequest gestartet. Weil eine solche explizit geöffnet Verbindung jetzt
 * unabhängig von der Anwendung ist, muss zum Beenden der Verbindung nicht mehr
 * cut() gerufen werden, sondern disconnectGisSystem(...).
 *
 */
public class GisSystemSessionManager {
	private final Logger logger = Logging.getLogger(getClass());

	/**
	 * Volatile because the unsynchronized null checks in the connect methods read it while the
	 * synchronized connectToGisTermServer and disconnectGisTermServer write it.
	 */
	private volatile GisTermServerInterface gisTermServer;
	/**
	 * Not final: disconnectGisTermServer replaces it with an empty cache instead of removing
	 * entries one by one.
	 */
	private GisSystemSessionCache sessionCache;

	private final ListenerList<IObjectAddedListener<String>> systemNameListener = new ListenerList<IObjectAddedListener<String>>();
	/**
	 * Filled by addSystemName each time the server starts; nothing here clears it, so a restart
	 * appends the names again.
	 */
	private final List<String> gisSystemNames = new ArrayList<String>();

	public GisSystemSessionManager() {
		this.sessionCache = new GisSystemSessionCache();
	}

	/**
	 * Returns null when no GUI configurator is available; the flag is passed on to
	 * ServiceUtilities.getGuiConfigurator.
	 */
	private GIStermController getGIStermController(boolean required) {
		GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator(required);
		if (guiConfigurator == null) {
			return null;
		}
		return guiConfigurator.getGIStermController();
	}

	private void setStatusText(String text) {
		ServiceUtilities.setStatusText(text);
	}

	@Override
	protected void finalize() {
		// Shuts the server down when the manager is garbage collected; true is passed because
		// false makes disconnectGisTermServer do nothing.
		logger.debug("GisTerm.finalize()");
		disconnectGisTermServer(true);
	}

	@Deprecated
	public GisSystemInterface openGisSystemSession(ConnectRequest connectRequest) {
		return openGisSystemSession(ServiceUtilities.getDisplayComponent(),
				connectRequest);
	}

	public GisSystemInterface openGisSystemSession(
			Component parentComponent,
			ConnectRequest connectRequest) {
		// The runnable stores the session or null, so the result is read from it after run rather
		// than from the call.
		OpenGisSystemSessionRunnable openGisSystemSessionRunnable = new OpenGisSystemSessionRunnable(connectRequest, this);
		try {
			// With the asynchronousDbConnect system property set, the connect runs on the calling
			// thread without a dialog and its progress is discarded.
			if (isAsynchronousDbConnect()) {
				openGisSystemSessionRunnable.run(new NullProgressMonitor());
			} else {
				new ProgressMonitorDialog(parentComponent, "Verbindungsaufbau").run(openGisSystemSessionRunnable);
			}
		}
		catch (InvocationTargetException invocationTargetException) {
			// Connection failures carry a user-facing text; a null text falls back to the standard
			// error display, while any other cause gets the whole wrapper shown.
			if (invocationTargetException.getCause() instanceof ConnectionFailedException) {
				String message = invocationTargetException.getCause().getMessage();
				if (message == null) {
					MessageUtilities.indicateStandardErrorMessage(
							parentComponent,
							invocationTargetException.getCause());
				} else {
					final Message digMessage = new Message(
							message, invocationTargetException.getCause());
					SwingMessageIndicator.showMessage(parentComponent,
							digMessage);
				}
			} else {
				MessageUtilities.indicateStandardErrorMessage(
						parentComponent,
						invocationTargetException);
			}
		}
		// Null whenever the connect failed, since the runnable clears its result on
		// ConnectionFailedException.
		return openGisSystemSessionRunnable.getGisSystemInterface();
	}

	// DEBUG-Settings
	public static boolean isAsynchronousDbConnect() {
		// Only whether the property is set counts, not its value.
		return System.getProperty("asynchronousDbConnect") != null;
	}

	@Deprecated
	public GisSystemInterface openGisSystemSessionHeadless(ConnectRequest connectRequest) {
		try {
			return connectGisSystemHeadless(connectRequest);
		} catch (ConnectionFailedException connectExc) {
			// Wraps the checked failure so deprecated callers need no throws clause.
			throw new RuntimeException(connectExc);
		}
	}

	public GisSystemInterface connectGisSystemHeadless(ConnectRequest connectRequest) throws ConnectionFailedException {
		// A cached session for an equal request key is returned without touching the server.
		GisSystemInterface systemInterface = sessionCache.get(connectRequest);
		if (systemInterface != null) {
			return systemInterface;
		}
		if (gisTermServer == null) {
			// Starts the server lazily; a failed start has already been logged by
			// connectGisTermServerHeadless, so only null is returned.
			gisTermServer = connectGisTermServerHeadless();
			if (gisTermServer == null) {
				logger.debug("gisTermServer == null");
				return null;
			}
		}
		try {
			// Headless callers get no progress feedback, hence the NullProgressMonitor.
			systemInterface = gisTermServer.connectGisSystem(connectRequest, new NullProgressMonitor(), new CancellableTray());
		} catch (QueryException queryException) {
			throw new ConnectionFailedException(queryException);
		}
		// Only successful sessions are cached, so a null result is retried on the next call.
		if (systemInterface != null) {
			sessionCache.put(connectRequest, systemInterface);
		}
		return systemInterface;
	}

	public GisSystemInterface openGisSystemSession(ConnectRequest connectRequest, IProgressMonitor progressMonitor) throws ConnectionFailedException {
		GisSystemInterface systemInterface = sessionCache.get(connectRequest);
		if (systemInterface != null) {
			return systemInterface;
		}

		// Headless mode skips the busy animation, progress text and feature schema registration
		// below.
		if (getGisTermProperties().isHeadlessMode()) {
			return connectGisSystemHeadless(connectRequest);
		}
		systemInterface = null;

		// Paired with the finally block, so the animation stops on every return and exception
		// path.
		BusyUtilities.setBusyAnimation(true);
		try {
			// Short-circuit: the server is only started when none is held; a null result means the
			// error was already shown to the user.
			if (gisTermServer == null && this.connectGisTermServerWithoutAuthorization() == null) {
				return null;
			}
			DisplayNameService displayNameService = (DisplayNameService) GisTerm.lookupService("gis.services.DisplayNameService");
			String systemName = connectRequest.getSystemName();
			String displayName = displayNameService.getDisplayName(systemName);
			String taskName = "Verbindung zu " + displayName + " wird hergestellt. Bitte warten...";
			// -1: total amount of work unknown
			progressMonitor.beginTask(taskName, -1);

			// Any exception, not only QueryException, becomes a ConnectionFailedException; the
			// status bar gets the detail while the exception keeps the shorter text that the
			// Component overload later shows.
			try {
				systemInterface = gisTermServer.connectGisSystem(connectRequest, progressMonitor, new CancellableTray());
			} catch (Exception connectException) {
				logger.warn(connectException);
				String exceptionMessage = connectException.getMessage();
				String basicMessage = "Fehler beim Verbindungsaufbau zu " + displayName;
				String statusMessage = basicMessage + ": " + exceptionMessage;
				setStatusText(statusMessage);
				throw new ConnectionFailedException(basicMessage, connectException);
			}
			// A null session without an exception is treated as a failed login.
			if (systemInterface == null) {
				String message = "Es konnte keine Verbindung zu " + displayName + " hergestellt werden. Möglicherweise ungültiger Benutzer/Passwort.";
				throw new ConnectionFailedException(message);
			}

			// Cached before the feature schema is registered, so a failure during registration
			// still leaves the session reusable.
			sessionCache.put(connectRequest, systemInterface);
			// add the FeatureSchema
			FeatureSchema featureSchema = systemInterface.getFeatureSchema();
			FeatureSchemaRegistry featureSchemaRegistry = getGisTermModule().getModuleObject().getRegistries().getFeatureSchemaRegistry();
			featureSchemaRegistry.addFeatureSchema(featureSchema);
		} finally {
			BusyUtilities.setBusyAnimation(false);
		}
		return systemInterface;
	}

	private IGIStermProperties getGisTermProperties() {
		return getGisTermModule().getProperties();
	}

	public GisTermServerInterface getGisTermServer() {
		return gisTermServer;
	}

	/**
	 * Calls with false are ignored. If no server is held, shutdown throws and the catch clears the
	 * field all the same; in both cases the cache is then emptied and the theme navigator hidden
	 * when a GUI is present.
	 */
	public void disconnectGisTermServer(boolean shutdown) {
		if (!shutdown) {
			return;
		}
		try {
			gisTermServer.shutdown();
			gisTermServer = null;
		} catch (Exception ex) {
			gisTermServer = null;
		}
		sessionCache = new GisSystemSessionCache();
		GIStermController gistermController = getGIStermController(false);
		if (gistermController != null) {
			gistermController.getThemeNavigator().setVisible(
					ServiceUtilities.getDisplayComponent(),
					false);
		}
	}

	@Deprecated
	public synchronized GisTermServerInterface connectGisTermServerWithoutAuthorization() {
		// Headless mode only logs a failed start; otherwise the error is shown as a dialog over
		// the application window.
		if (getGisTermProperties().isHeadlessMode()) {
			return connectGisTermServerHeadless();
		}
		return performConnectToGisTermServer(ServiceUtilities.getApplicationWindow());
	}

	public GisTermServerInterface performConnectToGisTermServer(Component parentComponent) {
		try {
			// Only MessageException is caught here; the IllegalStateException for a non-local
			// configuration reaches the caller.
			return connectToGisTermServer();
		}
		catch (MessageException messageException) {
			Message messageObject = messageException.getMessageObject();
			String detailedText = messageObject.getDetailedText();
			setStatusText(detailedText);
			SwingMessageIndicator.showMessage(parentComponent, messageObject);
			return null;
		}
	}

	/**
	 * Liefert den GisTermServer und stellt erforderlichenfalls eine
	 * entsprechende Verbindung her.
	 *
	 * @throws MessageException
	 *             wenn die Verbindung nicht hergestellt werden konnte!
	 */
	private synchronized GisTermServerInterface connectToGisTermServer() throws MessageException {
		// Idempotent: once a server exists it is returned as is; synchronized so two threads
		// cannot start two servers.
		if (gisTermServer != null) {
			return gisTermServer;
		}
		logger.debug("Starte GIStermServer...");
		// Only a local in-process server is supported.
		if (getGisTermProperties().isGIStermServerLocal()) {
			try {
				IExtensionProvider<IPlatformExtension> extensionProvider = getGisTermModule().getPlatform().getExtensionProvider();
				IGisFileTypeExtension gisFileTypeExtension = extensionProvider.getExtension(IGisFileTypeExtension.class);
				// The server is built with the file type provider taken from the platform's
				// registered extension.
				gisTermServer = new GisTermServer(gisFileTypeExtension.getGisFileTypeProvider());
			} catch (Exception ex) {
				throw new MessageException(new Message("Fehler beim Starten des GIStermServer.", ex));
			}
			try {
				// Each reported system name is recorded and announced to listeners before the
				// server is returned.
				String[] availableGisSystemNames = gisTermServer.getGisSystemNames();
				for (String systemName : availableGisSystemNames) {
					addSystemName(systemName);
				}
			} catch (Exception e) {
				throw new MessageException(new Message("Es konnte keine Verbindung zum GIStermServer hergestellt werden.", e));
			}
		} else {
			throw new IllegalStateException("GIStermServer configuration is not 'local' => Server disabled.");
		}
		return gisTermServer;
	}

	private GIStermModule getGisTermModule() {
		return GIStermModule.getInstance();
	}

	public synchronized GisTermServerInterface connectGisTermServerHeadless() {
		try {
			return connectToGisTermServer();
		} catch (MessageException e) {
			logger.error("Fehler beim Starten des GIStermServer.", e);
			return null;
		}
	}

	/**
	 * Returns at once; on the new thread openGisSystemSession puts the session into the cache and
	 * shows any error, and its return value is dropped.
	 */
	public void openGisSystemSessionAsync(final Component parentComponent, final ConnectRequest connectRequest) {
		final Runnable openRunnable = new Runnable() {
			@Override
			public void run() {
				GisSystemSessionManager.this.openGisSystemSession(parentComponent, connectRequest);
			}
		};
		new Thread(CentralExceptionHandling.createThreadGroup(), openRunnable).start();
	}

	/**
	 * The session is looked up before removal because the server needs the object to drop it;
	 * after remove the lookup would return null.
	 */
	public void removeFromCache(ConnectRequest connectRequest) {
		GisSystemInterface gisSystem = sessionCache.get(connectRequest);
		getGisTermServer().removeDisconnectedSystem(gisSystem);
		sessionCache.remove(connectRequest);
	}

	public String[] getAvailableGisSystemNames() {
		// Returns a copy, so callers cannot change the recorded list.
		return gisSystemNames.toArray(new String[gisSystemNames.size()]);
	}

	private void addSystemName(final String systemName) {
		// Added before notifying, so a listener that reads getAvailableGisSystemNames already sees
		// the new name.
		gisSystemNames.add(systemName);
		systemNameListener.forAllDo(new IClosure<IObjectAddedListener<String>>() {
			@Override
			public void execute(IObjectAddedListener<String> listener) {
				listener.objectAdded(systemName);
			}
		});
	}

	public void addSystemNameAddedListener(IObjectAddedListener<String> listener) {
		systemNameListener.add(listener);
	}

	public void removeSystemNameAddedListener(IObjectAddedListener<String> listener) {
		systemNameListener.remove(listener);
	}
}
