/*
 * Brings up a standalone GisTerm with its application frame and returns it as a facade.
 * initializeWithFrame first builds the platform from the GISTERMAPP code base. It then logs in,
 * creates the GisTerm, tells the listener about the platform, installs the exception handler and
 * builds the frame. Last, it fires the application-initialized event through the pro module
 * object. The splash screen given at construction is used only by the login dialog, and login
 * failures and runtime exceptions are rethrown as InitializationException.
 */
package net.gallanix.gisterm.pro.initialize.internal.framed;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.cadenza.pro.view.splash.ISplashScreen;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.facade.GisTermFacade;
import de.gallanix.gis.gisterm.initialization.IGisTermInitializationListener;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermEnvironment;

import net.gallanix.cadenza.accessmanager.security.LoginFailedException;
import net.gallanix.cadenza.pro.authorization.DialogLogin;
import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.exception.IExceptionHandler;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.gisterm.initialization.internal.GisPlatformInitializer;

public class FramedGisTermInitializer {

	private final ISplashScreen splash;

	public FramedGisTermInitializer(ISplashScreen splash) {
		this.splash = splash;
	}

	public IGisTerm initializeWithFrame(boolean remote, GisTermEnvironment environment, IExceptionHandler exceptionHandler,
			IGisTermInitializationListener listener) throws InitializationException {
		Ensure.ensureArgumentNotNull("IGisTermInitializationListener must not be null", listener); //$NON-NLS-1$

		try {
			final ConfigurationSettings settings = new ConfigurationSettings();
			// Under Java Web Start the default work directory is cleared to null before the
			// settings reach the platform.
			if (new DefaultEnvironment().isWebStart()) {
				settings.setDefaultWorkDir(null);
			}
			GisPlatformInitializer initializer = new GisPlatformInitializer();
			String codeBase = new CodeBaseReader().getCodeBase();
			// Unlike ensureCodeBaseExistsFatal, a missing property here fails with an exception
			// instead of ending the process.
			if (codeBase == null) {
				throw new InitializationException("No code base set in system property GISTERMAPP."); //$NON-NLS-1$
			}
			ICadenzaPlatform platform = initializer.initialize(codeBase, remote, settings);
			GisTerm.getModel().setApplicationMode(GisTermApplicationMode.STANDALONE);
			new DialogLogin(platform, splash).login();
			final GisTerm gisterm = GisTerm.createInternal(environment, platform);
			listener.platformCreated(platform);
			// The handler is installed only after platform setup, login and GisTerm creation, so
			// earlier failures reach the caller through the catch blocks below.
			CentralExceptionHandling.setHandler(exceptionHandler);
			gisterm.initFrame();
			final GisTermFacade gisTermFacade = new GisTermFacade(platform, gisterm);
			gisTermFacade.getApplicationFrame().addNotify();
			final GisTermProModuleObject proObject = platform
					.getModuleObject(GIStermProModule.class);
			// Application initializers run last, once the frame has already been through
			// addNotify.
			proObject.getApplicationInitializerRegistry().fireApplicationInitialized(gisTermFacade);
			return gisTermFacade;
		}
		catch (LoginFailedException e) {
			throw new InitializationException(e);
		}
		catch (RuntimeException e) {
			throw new InitializationException(e);
		}
	}
}
