package gis.gisterm.example;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.initialization.IGisTermInitializationListener;

import gis.gisterm.GisTerm;
import gis.gisterm.map.GisView;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.gisterm.pro.initialize.internal.application.GIStermApplicationCentralExceptionHandler;
import net.gallanix.gisterm.pro.initialize.internal.application.GIStermApplicationEnvironment;
import net.gallanix.gisterm.pro.initialize.internal.framed.CodeBaseReader;

/**
 * Example of a host platform starting the program inside itself, doing the host's part and no
 * more: its platform uses table results (platform property <code>resultUsed</code>) and the
 * program runs in a mode inside the host (<code>CADENZA_EXTERNAL</code>); the rest is the
 * program's own start with its own frame, as {@link gis.gisterm.GIStermApplication} does. The
 * legend menu of a feature layer then offers "Als Ergebnis übernehmen" and "Weiterverarbeitung
 * ausführen...". The licence check stays as it is: without a licence this start ends as the
 * program's own does.
 * <p>
 * Usage: <code>java -DGISTERMAPP=file:$PWD/config/ gis.gisterm.example.HostStartExample [map.mml ...]</code>
 */
public class HostStartExample {

  private static IGisTerm gisTerm;

  public static void main(final String[] args) {
    new CodeBaseReader().ensureCodeBaseExistsFatal();
    try {
      gisTerm = GisTermStarter.initGisTermWithFrame(
          new GIStermApplicationEnvironment(),
          new GIStermApplicationCentralExceptionHandler(new IProvider<Component>() {
            @Override
            public Component getObject() {
              return gisTerm == null ? null : gisTerm.getApplicationFrame();
            }
          }),
          new IGisTermInitializationListener() {
            @Override
            public void platformCreated(final ICadenzaPlatform platform) {
              platform.getEnvironment().getPropertiesProvider().setProperty("resultUsed", "true"); //$NON-NLS-1$ //$NON-NLS-2$
            }
          });
      // The program's own frame sets the stand-alone mode; the host's mode replaces it.
      GisTerm.getModel().setApplicationMode(GisTermApplicationMode.CADENZA_EXTERNAL);
      gisTerm.setVisible(true);
      for (final String fileName : args) {
        final GisView view = gisTerm.getGisTerm().addGisView(null);
        MMLService.loadToMap(new File(fileName).toURI().toURL(), view.getMapModel(), true);
      }
    }
    catch (final Throwable exception) {
      exception.printStackTrace(System.err);
      System.exit(1);
    }
  }
}
