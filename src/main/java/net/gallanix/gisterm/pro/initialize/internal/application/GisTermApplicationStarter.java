/*
 * Starts the framed GISterm desktop application and then loads any map files named on the command
 * line. It first sets the process to exit on close, sets the dialog icon and checks that the code
 * base exists. Then it shows a splash screen and builds the exception handler, licence listener
 * and environment. These go to FramedGisTermInitializer, whose result is stored in the gisTerm
 * field. The frame is shown and the splash is hidden only after initialization returns. Any
 * failure during startup is logged and printed, and ends the process with exit code 1.
 */
package net.gallanix.gisterm.pro.initialize.internal.application;

import de.gallanix.cadenza.core.CadenzaSystem;
import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.cadenza.pro.ProPlatform;
import de.gallanix.cadenza.pro.view.splash.SplashScreen;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.initialization.IGisTermInitializationListener;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.dialog.splash.GisTermSplashConfigurationFactory;
import gis.services.MessageUtilities;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.IExceptionHandler;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.dialog.core.DialogDefaults;
import net.gallanix.gisterm.pro.initialize.internal.framed.CodeBaseReader;
import net.gallanix.gisterm.pro.initialize.internal.framed.FramedGisTermInitializer;

@SuppressWarnings( "nls" )
public class GisTermApplicationStarter {

  private static final Logger logger = Logging.getInternalLogger( GisTermApplicationStarter.class );

  /**
   * Assigned only once initializeWithFrame returns. The exception handler's parent provider and
   * the map loading both read it afterwards.
   */
  private IGisTerm gisTerm;

  private final boolean remote;

  public GisTermApplicationStarter( final boolean remote ) {
    this.remote = remote;
  }

  public void startApplication( final String[] args ) {
    CadenzaSystem.getInstance().setCloseOperation( CadenzaSystem.CLOSE_OPERATION_EXIT );
    DialogDefaults.getInstance().setFrameIconImage( ProPlatform.getApplicationIconImage() );
    new CodeBaseReader().ensureCodeBaseExistsFatal();
    try {

      SplashScreen splash = new SplashScreen( GisTermSplashConfigurationFactory.create() );
      splash.setVisible( true );
      IExceptionHandler exceptionHandler = new GIStermApplicationCentralExceptionHandler( new IProvider<Component>() {
            @Override
            public Component getObject() {
              // Reads gisTerm when the handler needs a parent, not when the handler is created. It
              // therefore depends on initialization having already set the field.
              return gisTerm.getApplicationFrame();
            }
          } );
      // Receives the platform once it exists and copies its licence text onto this splash screen.
      IGisTermInitializationListener licenceInvoker = new SplashScreenLicenceInvoker( splash );
      GIStermApplicationEnvironment environment = new GIStermApplicationEnvironment();
      gisTerm = new FramedGisTermInitializer( splash ).initializeWithFrame( this.remote, environment, exceptionHandler, licenceInvoker );
      gisTerm.setVisible( true );
      splash.setVisible( false );
      // Each argument is treated as a map file. Arguments not ending in ".mml" are skipped without
      // a message.
      if( args.length > 0 ) {
        loadMapFiles( args );
      }
    }
    catch( final InitializationException exception ) {
      logger.error( exception );
      exception.printStackTrace( System.err );
      System.exit( 1 );
    }
    catch( final Throwable exception ) {
      logger.error( exception );
      exception.printStackTrace( System.err );
      System.exit( 1 );
    }
  }

  private void loadMapFiles( final String[] args ) {
    // Each file is loaded on its own. A failure in one is reported in loadMapFile and does not
    // stop the others.
    for( final String arg : args ) {
      loadMapFile( arg );
    }
  }

  private void loadMapFile( final String fileName ) {
    // The extension check ignores case, so "Region.MML" is accepted.
    if( fileName.toLowerCase().endsWith( ".mml" ) ) {
      try {
        UrlResource mapResource = new UrlResource( getUrl( fileName ) );
        // The name is taken after the last '/', so "maps/Region.mml" becomes "Region". A path with
        // only backslashes, such as "C:\maps\a.mml", has no '/' and keeps its directory part,
        // giving "C:\maps\a".
        String viewName = fileName.substring( fileName.lastIndexOf( '/' ) + 1, fileName.length() );
        final int pointIndex = viewName.lastIndexOf( '.' );
        // Always true here, since the name ends in ".mml", so the extension is always removed.
        if( pointIndex >= 0 ) {
          viewName = viewName.substring( 0, pointIndex );
        }
        // The view is added only for map files and is named after the file.
        final BasicMapModel mapModel = new BasicMapModel();
        // The view is registered before the map is loaded into its model. A load failure therefore
        // leaves an empty view behind.
        gisTerm.getGisViewContainer().addNewGisView( mapModel, viewName );
        gisTerm.getMapPersistence().loadToMap( mapResource, mapModel, true );
      }
      catch( final Exception e ) {
        // The error is shown against the application frame and the method returns normally.
        MessageUtilities.indicateStandardErrorMessage( gisTerm.getApplicationFrame(), e );
      }
    }
  }

  /**
   * Text that parses as a URL, such as "file:/tmp/x.mml", is used as is. Plain paths like
   * "maps/x.mml" have no protocol, so URL parsing fails and they fall back to a file URL.
   */
  private URL getUrl( final String fileName ) {
    try {
      return new URL( fileName );
    }
    catch( final MalformedURLException e ) {
      return FileUtilities.toUrl( new File( fileName ) );
    }
  }
}
