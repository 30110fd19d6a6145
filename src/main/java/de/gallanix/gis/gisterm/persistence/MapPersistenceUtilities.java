/*
 * Static helpers around map persistence. They run a map load behind a progress dialog, turn failed
 * layer data providers into aggregated errors, and assemble a MapPersistenceConfiguration from
 * platform modules. performLoadToMap loads into a separate model held by MapModelThemeAdder,
 * applies the result to the target map only afterwards, and carries checked failures out of the
 * progress runnable. MapPersistenceFacade uses collectErrorsFromThemes after parsing to fail loads
 * whose layers could not get their data.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.module.CadenzaCoreModule;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.MapModelThemeAdder;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.ILayerBlock;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.module.JoinPersisterRegistry;
import de.gallanix.gis.gisterm.raster.cache.ImageReaderFactory;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.mml.MMLParseException;

import java.awt.Component;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class MapPersistenceUtilities {

  public static void performLoadToMap(final Component parentComponent,
      final IMapPersistence facade,
      final IResource resource,
      final IMapModel mapModel,
      final IMapModelThemeAddContext mapModelThemeAddContext) throws IOException, MMLParseException {
    final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Karte Laden");
    try {
      dialog.run(new INonInterruptableRunnableWithProgress() {

        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          // -1: total amount of work is unknown
          monitor.beginTask("Karte Laden", -1);
          try {
            // The adder supplies its own model to load into. Changes reach mapModel only through
            // applyChangesIfAllowed, which runs after a successful load.
            final MapModelThemeAdder mapModelThemeAdder = new MapModelThemeAdder(mapModelThemeAddContext);
            // Loaded with affectsWYSIWYG set to false, unlike loadMap.
            facade.loadToMap(resource, mapModelThemeAdder.getMapModel(), false);
            mapModelThemeAdder.applyChangesIfAllowed(mapModel);
          }
          catch (MMLParseException e) {
            // run may throw only InvocationTargetException, so checked load failures are wrapped
            // here and unwrapped once dialog.run returns.
            throw new InvocationTargetException(e);
          }
          catch (IOException e) {
            throw new InvocationTargetException(e);
          }
          catch (MessageException e) {
            // A MessageException is shown to the user and swallowed, so performLoadToMap then
            // returns without throwing.
            SwingMessageIndicator.showMessage(parentComponent, e.getMessageObject());
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      // Restores the original checked exception, so a parse error thrown inside the runnable
      // reaches the caller as the same MMLParseException object.
      if (e.getCause() instanceof MMLParseException) {
        throw (MMLParseException) e.getCause();
      }
      if (e.getCause() instanceof IOException) {
        throw (IOException) e.getCause();
      }
      // Any other cause is wrapped in a RuntimeException.
      throw new RuntimeException(e);
    }
  }

  public static void collectErrorsFromThemes(ITheme[] themes, final ErrorAggregator errorAggregator) {
    MapModelUtilities.forEachLayer(themes, new ILayerBlock() {
      @Override
      public void perform(GenericLayer layer) {
        // Only layers whose data provider is FAILED contribute. For example, three layers with one
        // failed add one entry, carrying its text and throwable.
        if (layer.getDataProvider().getActivityState() == DataProviderActivityState.FAILED) {
          final IMessage failedMessage = layer.getDataProvider().getFailedMessage();
          errorAggregator.append(failedMessage.getText(), failedMessage.getThrowable());
        }
      }
    });

  }

  public static void collectErrorsFromThemes(IThemeModel themeModel, final ErrorAggregator errorAggregator) {
    // Flattens the theme model into all its themes and reuses the array overload.
    collectErrorsFromThemes(MapModelUtilities.getAllThemes(themeModel), errorAggregator);
  }

  public static MapPersistenceConfiguration createMapPersistenceConfiguration(ICadenzaPlatform platform) {
    // Resource resolution comes from the core module; everything else comes from the GIS module's
    // module object and its registries.
    CadenzaCoreModule coreModule = platform.getModule(CadenzaCoreModule.class);
    final IStringResolver resourceResolver = coreModule.getModuleObject().getResourceResolver();
    final GIStermModule gisTermModule = platform.getModule(GIStermModule.class);
    final GisTermModuleObject moduleObject = gisTermModule.getModuleObject();
    final JoinPersisterRegistry joinPersisterRegistry = moduleObject.getRegistries().getJoinPersisterRegistry();
    IRegistry<ISpecialLayerPersistenceHandler> specialPersistenceRegistry = moduleObject
        .getSpecialPersistenceHandlerRegistry();
    // ImageReaderFactory picks the image reader for this platform; the configuration constructor
    // rejects a null reader.
    final IImageRepresentationReader imageReader = ImageReaderFactory.getImageRepresentationReader(platform);
    return new MapPersistenceConfiguration(specialPersistenceRegistry,
                                           joinPersisterRegistry,
                                           moduleObject.getPersistenceProvider(),
                                           resourceResolver,
                                           imageReader,
                                           moduleObject.getRegistries().getUrlResourceRootRegistry());
  }

}
