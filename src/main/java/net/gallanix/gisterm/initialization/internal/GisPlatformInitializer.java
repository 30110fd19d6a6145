/*
 * Creates the Cadenza platform from two settings configurators. One sets the default code base
 * from the given path, and the other sets the application mode from the remote flag.
 * ProPlatformInitializer combines them and then initializes the platform with the GIS module's
 * message indicator and the caller's configuration settings.
 */
package net.gallanix.gisterm.initialization.internal;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.cadenza.pro.configuration.ApplicationModeConfigurator;
import de.gallanix.cadenza.pro.configuration.IPlatformInitializer;
import de.gallanix.cadenza.pro.configuration.ISettingsConfigurator;
import de.gallanix.cadenza.pro.configuration.ProPlatformInitializer;

import gis.gisterm.GIStermModule;

@SuppressWarnings( "nls" )
public class GisPlatformInitializer {

  public ICadenzaPlatform initialize( final String codeBase, final boolean remote, final ConfigurationSettings configurationSettings ) {
    final ISettingsConfigurator[] configurations =
        new ISettingsConfigurator[] {
            new GisTermCodeBaseConfigurator( codeBase ),
            new ApplicationModeConfigurator( remote ) };
    final IPlatformInitializer platformInitializer = ProPlatformInitializer.create( configurations );
    final IProxyMessageIndicator messageIndicator = GIStermModule.getMessageIndicator();
    // The message indicator comes from static GIStermModule state, not from the caller.
    return platformInitializer.initialize( messageIndicator, configurationSettings );
  }
}
