/*
 * Prints a GIS view by opening the map designer on it. performPrint accepts any component that is
 * an IGisView and hands launchMapDesigner to a SwingSemaphoreExecuter built on the semaphore from
 * the injected provider. launchMapDesigner builds everything anew on each call. It creates a
 * persister registry for the print context's model, default, file and repository persisters that
 * share that registry, an image selector, the launcher and a report part provider. It then takes
 * the map model from the print context's view container, turns it into a design and launches the
 * designer. An IOException raised along the way is shown as a message to the user.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.cadenza.appsync.executer.ISemaphore;
import de.gallanix.cadenza.appsync.swing.SwingSemaphoreExecuter;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.pro.fileopen.IFileOpenStrategy;
import de.gallanix.cadenza.report.element.persister.IRepositoryUrlProvider;
import de.gallanix.cadenza.report.element.persister.RepositoryUrlProvider;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.clone.IMapModelCloner;
import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesignerLauncher;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.IMapDesignerSettingsConfiguration;
import de.gallanix.gis.gisterm.pro.map.GisViewContainerMapModelProvider;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.convert.MapDesignerImportConverterRegistry;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersisterFactory;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.gis.mapdesigner.persistence.MapDesignLoadContext;
import de.gallanix.gis.mapdesigner.persistence.MapDesignPersister;
import de.gallanix.gis.mapdesigner.persistence.PersisterRegistryFactory;
import de.gallanix.gisterm.pro.print.GisTermViewPrintContext;
import de.gallanix.gisterm.pro.print.IGisTermViewPrinter;
import de.gallanix.lib.xml.dom4j.FileDocumentPersister;
import de.gallanix.lib.xml.dom4j.IDocumentPersister;

import gis.gisterm.map.IGisView;
import gis.gisterm.map.IMapModelProvider;

import java.awt.Component;
import java.io.IOException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IBlock;

public class MapDesignerGisViewPrinter implements IGisTermViewPrinter {

	private final IMapModelCloner mapModelCloner;
	private final IMapDesignerSettingsConfiguration settingsConfiguration;
	private final IFileOpenStrategy fileOpenStrategy;
	private final IMapDesignerDialogContext dialogContext;
	private final IProvider<IDefaultMapDesignPersisterFactory> persisterFactoryProvider;
	/**
	 * A provider is kept instead of a semaphore, so each print asks it anew for the semaphore to
	 * use.
	 */
	private final IProvider<ISemaphore> executionQueueSemaphore;
	private final MapDesignerImportConverterRegistry importConverterRegistry;

	public MapDesignerGisViewPrinter(
			final IMapDesignerSettingsConfiguration settingsConfiguration,
			final IMapModelCloner mapModelCloner,
			final IMapDesignerDialogContext dialogContext,
			final IFileOpenStrategy fileOpenStrategy,
			final IProvider<IDefaultMapDesignPersisterFactory> persisterFactoryProvider,
			final IProvider<ISemaphore> executionQueueSemaphoreProvider,
			final MapDesignerImportConverterRegistry importConverterRegistry) {
		// Only these four of the seven arguments are checked for null here.
		Ensure.ensureArgumentNotNull(settingsConfiguration);
		Ensure.ensureArgumentNotNull(mapModelCloner);
		Ensure.ensureArgumentNotNull(persisterFactoryProvider);
		Ensure.ensureArgumentNotNull(executionQueueSemaphoreProvider);
		this.settingsConfiguration = settingsConfiguration;
		this.mapModelCloner = mapModelCloner;
		this.fileOpenStrategy = fileOpenStrategy;
		this.dialogContext = dialogContext;
		this.persisterFactoryProvider = persisterFactoryProvider;
		executionQueueSemaphore = executionQueueSemaphoreProvider;
		this.importConverterRegistry = importConverterRegistry;
	}

	/**
	 * Only the component's type is tested. performPrint ignores selectedComponent and takes the
	 * map model from the print context's view container.
	 */
	@Override
	public boolean isApplicableFor(final Component selectedComponent) {
		return selectedComponent instanceof IGisView;
	}

	@Override
	public void performPrint(final Component parentComponent, Component selectedComponent,
			final GisTermViewPrintContext printContext) {

		// The semaphore is fetched on every print and wrapped in a fresh executer for that print.
		ISemaphore semaphore = executionQueueSemaphore.getObject();
		SwingSemaphoreExecuter executer = new SwingSemaphoreExecuter(semaphore, "Kartenausgabe",
				"Warte auf Freigabe zur Kartenausgabe...");

		// The launch is wrapped in a block so that it runs through the executer and its semaphore,
		// not directly from performPrint.
		IBlock block = new IBlock() {

			@Override
			public void execute() {
				launchMapDesigner(parentComponent, printContext);
			}
		};
		executer.execute(parentComponent, block);

	}

	/**
	 * Builds the persistence and dialog objects for one print context, creates a design from the
	 * view's current map model, and opens the designer with an updater that links the original
	 * model to the design's model.
	 */
	private void launchMapDesigner(Component parentComponent, GisTermViewPrintContext printContext) {

		IMapModelProvider mapModelProvider = new GisViewContainerMapModelProvider(printContext.getGisViewContainer());
		IDocumentPersister documentPersister = printContext.getDocumentPersister();
		IBasicCadenzaModel cadenzaModel = printContext.getBasicCadenzaModel();
		final IRepositoryUrlProvider repositoryUrlProvider = new RepositoryUrlProvider(cadenzaModel);
		// The registry is created once per launch and shared by the default, file and repository
		// persisters built below.
		final ReportElementPersisterRegistry<MapDesignLoadContext> registry = new PersisterRegistryFactory(
				repositoryUrlProvider).create();

		// Default MapDesign Persister
		IDefaultMapDesignPersisterFactory factory = persisterFactoryProvider.getObject();
		// The default persister is created once per launch and uses the print context's document
		// persister and repository persistence.
		final IDefaultMapDesignPersister defaultMapDesignPersister = factory.createPersister(
				registry,
				documentPersister, printContext.getRepositoryPersistence());
		// The default persister is the same instance on every call, while the file and repository
		// persisters are new on each call.
		IMapDesignPersisterProvider persisterProvider = new IMapDesignPersisterProvider() {

			@Override
			public IMapDesignPersister getFilePersister() {
				// A new FileDocumentPersister is created on each call, so file persisters share
				// only the registry and converter registry.
				return new MapDesignPersister(registry, new FileDocumentPersister(), importConverterRegistry);
			}

			@Override
			public IDefaultMapDesignPersister getDefaultDesignPersister() {
				return defaultMapDesignPersister;
			}

			@Override
			public IMapDesignPersister getRepositoryPersister() {
				// The print context's document persister writes into the repository.
				return new MapDesignPersister(registry, documentPersister, importConverterRegistry);
			}
		};

		// Image Selector
		IImageSelector imageSelector = new MapDesignerImageSelector((ICadenzaModel) printContext.getBasicCadenzaModel());

		MapDesignerLauncher mapDesignerLauncher = new MapDesignerLauncher(settingsConfiguration, persisterProvider,
				imageSelector, dialogContext, fileOpenStrategy, importConverterRegistry.getFileTypeProvider());
		// The part provider gets the same default persister that the persister provider hands to
		// the launcher.
		MapDesignerReportPartProvider partProvider = new MapDesignerReportPartProvider(mapModelCloner,
				persisterProvider.getDefaultDesignPersister());

		try {
			// The original model is kept in a variable because the updater needs it next to the
			// design's own map model.
			IMapModel originalMapModel = mapModelProvider.getMapModel();
			IMapDesign mapDesign = partProvider.getPart(originalMapModel);
			mapDesignerLauncher.launch(parentComponent, mapDesign,
					new MapModelUpdater(mapModelCloner, originalMapModel, mapDesign.getMapModel()));
		}
		catch (IOException e) {
			// Only an IOException from this block is caught. The launch then stops with a message
			// carrying the exception as its cause, and any other exception propagates to the
			// executer.
			String messageText = "Der Map Designer konnte nicht initialisiert werden.";
			SwingMessageIndicator
					.showMessage(
							parentComponent,
							new Message(messageText, e));
		}

	}
}
