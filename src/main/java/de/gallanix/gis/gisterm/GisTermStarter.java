/*
 * Static entry points that start GISterm in three ways. initGisTermWithFrame creates GisTerm and
 * its platform, turns on the application frame and returns a GisTermFacade once the Pro module's
 * application initializers have been notified. initFramework and initFrameworkInHeadlessMode only
 * set up the platform through GisTermInitializer and wrap it in a BasicGisTermFacade, which has no
 * frame. The class cannot be instantiated.
 */
package de.gallanix.gis.gisterm;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.gis.gisterm.facade.BasicGisTermFacade;
import de.gallanix.gis.gisterm.facade.GisTermFacade;
import de.gallanix.gis.gisterm.facade.IGisTermFacade;
import de.gallanix.gis.gisterm.initialization.GisTermApplicationInitializerRegistry;
import de.gallanix.gis.gisterm.initialization.GisTermInitializer;
import de.gallanix.gis.gisterm.initialization.IGisTermInitializationListener;
import de.gallanix.gis.gisterm.initialization.NullGisTermInitializationListener;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.lib.auth.security.LoginFailedException;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermEnvironment;

import java.rmi.RemoteException;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.exception.IExceptionHandler;
import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class GisTermStarter {

  /**
   * Throwing here also blocks instantiation by reflection; the class has only static members.
   */
  private GisTermStarter() {
    throw new UnreachableCodeReachedException();
  }

  /** @see #initGisTermWithFrame(GisTermEnvironment, IExceptionHandler, IGisTermInitializationListener) */
  public static IGisTerm initGisTermWithFrame(
      GisTermEnvironment environment,
      IExceptionHandler exceptionHandler)
      throws InitializationException {
    // Passes a NullGisTermInitializationListener so that the non-null check in the three-argument
    // variant passes.
    return initGisTermWithFrame(environment, exceptionHandler, new NullGisTermInitializationListener());
  }

  /**
   * @param environment The environment to create GisTerm in
   * @param exceptionHandler ExceptionHandler to use
   * @param listener {@link IGisTermInitializationListener} to be called during initialization, so
   *          that clients can perform adjustments on it. Listener may not be null.
   * @return IGisTerm object representing the fully initialized GisTerm
   * @throws InitializationException In case of IO-Errors etc.
   */
  public static IGisTerm initGisTermWithFrame(
      GisTermEnvironment environment,
      IExceptionHandler exceptionHandler,
      IGisTermInitializationListener listener)
      throws InitializationException {
    // Checked before anything is created, because the listener is called as soon as the platform
    // exists.
    Ensure.ensureArgumentNotNull("IGisTermInitializationListener may not be null", listener); //$NON-NLS-1$
    try {
      GisTerm gisterm = GisTerm.createGisTermAndPlatform(environment);
      // Read from the GIStermModule singleton, and only after createGisTermAndPlatform has run.
      ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
      // The listener sees the platform before the exception handler is set and before the frame
      // and the facade exist.
      listener.platformCreated(platform);
      // The handler is installed process-wide through CentralExceptionHandling, not just for this
      // instance.
      CentralExceptionHandling.setHandler(exceptionHandler);
      gisterm.setFrame(true);
      GisTermFacade gisTermFacade = new GisTermFacade(platform, gisterm);
      // addNotify makes the frame displayable by creating its native peer, without showing it.
      gisTermFacade.getApplicationFrame().addNotify();
      GisTermProModuleObject gisTermProModuleObject = platform
          .getModuleObject(GIStermProModule.class);
      GisTermApplicationInitializerRegistry initializerRegistry = gisTermProModuleObject
          .getApplicationInitializerRegistry();
      // The initializers registered with the Pro module run last, with the finished facade.
      initializerRegistry.fireApplicationInitialized(gisTermFacade);
      return gisTermFacade;
    } catch (RemoteException e) {
      throw new InitializationException(e);
    }
    catch (LoginFailedException e) {
      throw new InitializationException(e);
    }
    catch (RuntimeException e) {
      throw new InitializationException(e);
    }
  }

  /**
   * Sets up the platform for headless use from the given code base; no frame and no listener are
   * involved.
   */
  public static IGisTermFacade initFrameworkInHeadlessMode(String codeBase) {
    ICadenzaModel cadenzaModel = new GisTermInitializer().initHeadlessMode(codeBase);
    return createBasicGisTermFacade(cadenzaModel);
  }

  public static IGisTermFacade initFramework(String codeBase, ConfigurationSettings settings) {
    // Turns off the license requirement on the caller's settings object itself before
    // initialization, so the caller sees this change afterwards.
    settings.setLicenseRequired(false);
    ICadenzaModel cadenzaModel = new GisTermInitializer().initFramework(codeBase, settings);
    return createBasicGisTermFacade(cadenzaModel);
  }

  private static IGisTermFacade createBasicGisTermFacade(ICadenzaModel cadenzaModel) {
    return new BasicGisTermFacade(cadenzaModel.getPlatform());
  }
}
