/*
 * Starts the platform and logs a user in, returning the resulting session. The platform comes from
 * GisPlatformInitializer. The GIS module's properties choose the application mode, which is stored
 * on the shared GisTerm model before login. The login goes through the given authorization
 * provider or, without one, through an interactive login dialog. Only after a successful login are
 * the kernel and application services installed. Checked remote and login failures come out as
 * RuntimeException.
 */
package net.gallanix.gisterm.initialization.internal;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.initialization.IAuthorizationProvider;
import de.gallanix.gis.gisterm.service.GisTermServiceManager;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.moduleobject.GisTermModuleObject;

import java.rmi.RemoteException;

import net.gallanix.cadenza.accessmanager.security.LoginFailedException;
import net.gallanix.cadenza.client.authorization.ICadenzaSession;
import net.gallanix.cadenza.pro.authorization.DialogLogin;
import net.gallanix.commons.core.util.Ensure;

@SuppressWarnings( "nls" )
public class FrameworkInitializer {

  /**
   * Each FrameworkInitializer owns its own platform initializer.
   */
  private final GisPlatformInitializer platformInitializer = new GisPlatformInitializer();

  private static final Logger logger = Logging.getInternalLogger( FrameworkInitializer.class );

  public ISession initFramework( final String codeBase, final boolean remote, final ConfigurationSettings configurationSettings ) {
    // A null provider selects the interactive dialog login in the overload below.
    return initFramework( codeBase, remote, configurationSettings, null );
  }

  public ISession initFramework( final String codeBase, final boolean remote, final ConfigurationSettings configurationSettings,
      final IAuthorizationProvider authorizationProvider ) {
    Ensure.ensureNotNull( "Codebase may not be null.", codeBase );
    final ICadenzaPlatform platform = platformInitializer.initialize( codeBase, remote, configurationSettings );
    GisTermModuleObject moduleObject = platform.getModuleObject( GIStermModule.class );
    IGIStermProperties gisTermProperties = moduleObject.getGisTermProperties();
    // Headless mode runs as SERVER; any other setting runs as STANDALONE.
    GisTermApplicationMode mode = gisTermProperties.isHeadlessMode() ? GisTermApplicationMode.SERVER : GisTermApplicationMode.STANDALONE;
    // The mode is written to the static GisTerm model before any login attempt, so it is already
    // set when login code runs.
    GisTerm.getModel().setApplicationMode( mode );
    final ISession session;
    try {
      if( authorizationProvider != null ) {
        // The provider supplies both user name and password from the newly created platform, and
        // no dialog is shown.
        final Authorization authorization = authorizationProvider.getAuthorization( platform );
        logger.debug( "Trying to login user " + authorization.getUserName() );
        session = platform.login( authorization.getUserName(), authorization.getPassword() );
      }
      else {
        logger.debug( "Trying to login" );
        // NullSplashScreen gives the dialog a splash screen whose visibility changes do nothing.
        DialogLogin login = new DialogLogin( platform, new NullSplashScreen() );
        final ICadenzaSession cadenzaSession = login.login();
        session = cadenzaSession.getCadenzaModel();
      }
      logger.debug( "Login succeeded." );
      logger.debug( "Setting Cadenza Pro view" );
      logger.debug( "Installing GISterm services" );
      // Reached only when one of the login branches returned. A failed login jumps to a catch
      // block, so no services are installed.
      GisTermServiceManager.getInstance().installKernelServices( platform );
      GisTermServiceManager.getInstance().installApplicationServices();
    }
    catch( final RemoteException e ) {
      throw new RuntimeException( e );
    }
    catch( final LoginFailedException e ) {
      throw new RuntimeException( e );
    }
    return session;
  }
}
