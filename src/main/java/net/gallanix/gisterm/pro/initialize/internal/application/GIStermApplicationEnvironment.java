/*
 * GisTermEnvironment that delegates application exit and shutdown-listener registration to the
 * platform's IExitProgramExtension. Each call looks the extension up again through GIStermModule's
 * singleton platform. The module must therefore have its platform set before any of these methods
 * is used.
 */
package net.gallanix.gisterm.pro.initialize.internal.application;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.extensions.IExitProgramExtension;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.lib.shutdown.IShutdownListener;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTermEnvironment;

public class GIStermApplicationEnvironment implements GisTermEnvironment {
  
  @Override
  public void closeApplication() {
    getExitProgrammExtension().exit();
  }

  @Override
  public void addShutdownListener( final IShutdownListener shutdownListener ) {
    getExitProgrammExtension().addShutdownListener( shutdownListener );
  }

  @Override
  public void removeShutdownListener( final IShutdownListener shutdownListener ) {
    getExitProgrammExtension().removeShutdownListener( shutdownListener );
  }

  private IExitProgramExtension getExitProgrammExtension() {
    final IExtensionProvider registry = getPlatform().getExtensionProvider();
    // Cast to IExitProgramExtension from the registry lookup keyed by that class.
    return ( IExitProgramExtension )registry.getExtension( IExitProgramExtension.class );
  }

  private ICadenzaPlatform getPlatform() {
    return GIStermModule.getInstance().getPlatform();
  }
}
