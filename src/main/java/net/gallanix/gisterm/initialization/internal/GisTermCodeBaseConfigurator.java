/*
 * Sets the platform's default code base from the path it was constructed with. A trailing
 * "config/" is removed and an empty result becomes ".". The result is combined with the URL of the
 * process's current working directory. For example, "gisterm/config/" becomes "gisterm/", and
 * "config/" alone becomes ".".
 */
package net.gallanix.gisterm.initialization.internal;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.pro.configuration.ISettingsConfigurator;
import de.gallanix.lib.io.FileUtilities;

import java.io.File;
import java.net.URL;

@SuppressWarnings( "nls" )
public class GisTermCodeBaseConfigurator implements ISettingsConfigurator {

  private final String codeBase;
  private static final String CONFIG_DIRECTORY = "config/";

  public GisTermCodeBaseConfigurator( final String codeBase ) {
    this.codeBase = codeBase;
  }

  @Override
  public void configure( final ConfigurationSettings settings ) {
    final String normalizedCodeBase = createNormalizedCodeBase();
    final URL codeBaseUrl = getCurrentDirectoryUrl();
    // A relative code base is combined with the working directory URL, so the result depends on
    // where the process was started.
    final URL normalizedCodeBaseUrl = FileUtilities.createUrl( codeBaseUrl, normalizedCodeBase );
    settings.setDefaultCodeBase( normalizedCodeBaseUrl );
  }

  private static URL getCurrentDirectoryUrl() {
    return FileUtilities.toUrl( new File( "." ) );
  }

  /**
   * endsWith on a null codeBase throws NullPointerException. FrameworkInitializer rejects a null
   * code base before reaching here. A path such as "gisterm/config" without the final slash is
   * left unchanged.
   */
  private String createNormalizedCodeBase() {
    final String codeBaseWithoutConfigDirectory;
    if( codeBase.endsWith( CONFIG_DIRECTORY ) ) {
      codeBaseWithoutConfigDirectory = codeBase.substring( 0, codeBase.length() - CONFIG_DIRECTORY.length() );
    }
    else {
      codeBaseWithoutConfigDirectory = codeBase;
    }
    // An empty result, from "" or from exactly "config/", falls back to ".", the current
    // directory.
    if( codeBaseWithoutConfigDirectory.length() == 0 ) {
      return "."; //$NON-NLS-1$
    }
    return codeBaseWithoutConfigDirectory;
  }
}
