/*
 * Prints a GIS view through the map designer printing path. performPrint looks up the Cadenza Pro
 * and map designer modules on the platform of the given Cadenza model, builds a
 * MapDesignerGisViewPrinter from their preferences and registries, and runs it. The print context
 * wraps the view, the document persister chosen at construction and the model's repository
 * persistence. A MapOutputContext for the view's map model is disposed in a finally block, whether
 * printing completes or throws.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.cadenza.appsync.simple.SimpleSemaphore;
import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.pro.fileopen.BrowserFileOpenStrategy;
import de.gallanix.cadenza.pro.module.CadenzaProModule;
import de.gallanix.cadenza.pro.module.CadenzaProModuleObject;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.clone.MapModelCloner;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.DefaultMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.MapDesignerGisViewPrinter;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.DefaultMapDesignerSettingsConfiguration;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.gis.gisterm.print.IGisTermPrintPreferences;
import de.gallanix.gis.gisterm.pro.gisview.StaticGisViewContainer;
import de.gallanix.gis.mapdesigner.MapDesignerModule;
import de.gallanix.gis.mapdesigner.MapDesignerModuleObject;
import de.gallanix.gis.mapdesigner.convert.MapDesignerImportConverterRegistry;
import de.gallanix.gis.mapdesigner.persistence.DefaultMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersisterFactory;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.MapDesignLoadContext;
import de.gallanix.gis.mapdesigner.persistence.MapDesignPersister;
import de.gallanix.gisterm.pro.print.GisTermViewPrintContext;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;
import de.gallanix.lib.xml.dom4j.TemporaryFileDocumentPersister;

import gis.gisterm.GisTerm;
import gis.gisterm.map.IGisView;

import java.awt.Component;

import net.gallanix.commons.core.io.IWorkingDirectoryProvider;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.provider.StaticProvider;

public final class InteractiveGisViewPrinter {

  /**
   * Passed into every print context this printer creates; the no-argument constructor sets it to a
   * TemporaryFileDocumentPersister.
   */
  private final IDocumentPersister persister;

  /**
   * The given print preferences are ignored.
   */
  @Deprecated
  public InteractiveGisViewPrinter(IGisTermPrintPreferences printPreferences) {
    this();
  }

  public InteractiveGisViewPrinter() {
    this(new TemporaryFileDocumentPersister());
  }

  public InteractiveGisViewPrinter(IDocumentPersister persister) {
    this.persister = persister;
  }

  /**
   * Returns a constant true, so callers may offer an image resolution choice for this printer.
   */
  public boolean isImageResolutionChoosable() {
    return true;
  }

  @Deprecated
  public final void performPrint(Component displayComponent, IGisView gisView) {
    // Uses the Cadenza model held by the global GisTerm model; the overload below takes the model
    // explicitly instead.
    performPrint(displayComponent, gisView, GisTerm.getModel().getCadenzaModel());
  }

  public final void performPrint(Component displayComponent, IGisView gisView,
      ICadenzaModel cadenzaModel) {
    final IMapModel mapModel = gisView.getMapModel();
    // Created before the try block, so the finally block can always dispose it.
    final MapOutputContext mapOutputContext = new MapOutputContext(mapModel);
    try {
      ICadenzaPlatform platform = cadenzaModel.getPlatform();
      final CadenzaProModule module = platform.getModule(CadenzaProModule.class);
      final CadenzaProModuleObject moduleObject = module.getModuleObject();
      // The Cadenza Pro module's working directory preference is handed to the dialog context used
      // by the map designer printer.
      final IWorkingDirectoryProvider workingDirectoryProvider =
          moduleObject.getPreferences().getWorkingDirectoryPreference();
      IMapDesignerDialogContext dialogContext =
          new DefaultMapDesignerDialogContext(workingDirectoryProvider);

      // The factory ignores its repositoryPersistence argument: it builds a MapDesignPersister
      // from the given registry and document persister and wraps it in a
      // DefaultMapDesignPersister.
      IDefaultMapDesignPersisterFactory persisterFactory =
          new IDefaultMapDesignPersisterFactory() {

            public IDefaultMapDesignPersister createPersister(
                ReportElementPersisterRegistry<MapDesignLoadContext> registry,
                IDocumentPersister documentPersister,
                ICadenzaRepositoryPersistence repositoryPersistence) {
              IMapDesignPersister designPersister = new MapDesignPersister(registry,
                  documentPersister);
              return new DefaultMapDesignPersister(
                  designPersister);
            }

          };

      MapDesignerModule mapDesignerModule = platform.getModule(MapDesignerModule.class);
      MapDesignerModuleObject mapDesignerModuleObject = mapDesignerModule.getModuleObject();
      MapDesignerImportConverterRegistry importConverterRegistry = mapDesignerModuleObject
          .getImportConverterRegistry();

      // The map model cloner works on the platform's persistence facade. The persister factory and
      // a new SimpleSemaphore are wrapped in StaticProviders, so every request returns the same
      // instance.
      MapDesignerGisViewPrinter gisViewPrinter = new MapDesignerGisViewPrinter(
          new DefaultMapDesignerSettingsConfiguration(),
          new MapModelCloner(MapPersistenceFacade.createFacade(platform)),
          dialogContext,
          new BrowserFileOpenStrategy(),
          (IProvider) new StaticProvider(persisterFactory),
          (IProvider) new StaticProvider(new SimpleSemaphore()),
          importConverterRegistry);
      // The display component is passed for both component parameters. The view is wrapped in a
      // StaticGisViewContainer, so the printer always works on exactly this view.
      gisViewPrinter.performPrint(displayComponent, displayComponent,
          new GisTermViewPrintContext(new StaticGisViewContainer(gisView),
              persister,
              cadenzaModel,
              cadenzaModel.getRepositoryPersistence()));
    }
    finally {
      mapOutputContext.dispose();
    }
  }

}
