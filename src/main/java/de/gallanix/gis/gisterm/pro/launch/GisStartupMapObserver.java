/*
 * Attaches a block to the platform's initializable extensions through
 * InitializableObservingExecuter; when run, the block builds a GisStartupDataInitializer and loads
 * the start map into the given model. Failures to load the start map go to central exception
 * handling instead of reaching the caller.
 */
package de.gallanix.gis.gisterm.pro.launch;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.initialization.IInitializable;
import de.gallanix.cadenza.core.initialization.IInitializableExtension;
import de.gallanix.cadenza.core.initialization.InitializableObservingExecuter;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTermModel;
import gis.gisterm.session.GisSystemSessionManager;

import javax.swing.SwingUtilities;

import net.gallanix.commons.core.exception.CentralExceptionHandling;
import net.gallanix.commons.core.util.IExceptionThrowingBlock;
import net.gallanix.commons.core.util.SimpleBlock;

public class GisStartupMapObserver {

  public GisStartupMapObserver() {
    super();
  }

  public static void initializeStartupMapLoadingObserver(
      final IMapModel mapModel,
      final GisTermModel gisTermModel,
      final ICadenzaPlatform platform) {
    IInitializable[] baseInitializables = platform.getExtensionProvider().getExtensions(IInitializableExtension.class);
    IExceptionThrowingBlock startupMapLoadingBlock = createStartupMapLoadingBlock(gisTermModel, mapModel);
    InitializableObservingExecuter.attach(baseInitializables, startupMapLoadingBlock);
  }

  private static SimpleBlock createStartupMapLoadingBlock(final GisTermModel gisTermModel, final IMapModel mapModel) {
    return new SimpleBlock() {

      @Override
      public void execute() {
        // The initializer is created only when this runs, so it uses the Cadenza model and GISterm
        // properties current at that moment.
        Runnable loadStartupMapRunnable = new Runnable() {

          public void run() {
            try {
              GisStartupDataInitializer gistermStartupInitializer = new GisStartupDataInitializer(
                  gisTermModel.getCadenzaModel(),
                  GIStermModule.getInstance().getProperties());
              gistermStartupInitializer.loadInitialMapModel(mapModel);
            }
            catch (UnableToLoadInitialMapException e) {
              CentralExceptionHandling.getInstance().handle(e);
            }
          }
        };

        // With asynchronous DB connect the load runs at once on the calling thread; otherwise it
        // is queued on the Swing event thread.
        if (GisSystemSessionManager.isAsynchronousDbConnect()) {
          loadStartupMapRunnable.run();
        }
        else {
          SwingUtilities.invokeLater(loadStartupMapRunnable);
        }
      }
    };
  }
}
