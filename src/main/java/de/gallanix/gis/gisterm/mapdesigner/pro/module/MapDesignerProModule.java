/*
 * Plugs the map designer into the host's view printing when the module starts up. initialize gets
 * the module objects of its dependencies and builds dialog settings and a dialog context from the
 * optional module configuration. It then registers one MapDesignerGisViewPrinter with the view
 * printer registry. Whenever the configuration or one of its sections is missing, a Default…
 * implementation is used in its place. The persister factory and the execution semaphore are
 * passed as providers, so each is looked up when the printer asks for it rather than once during
 * initialization.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.cadenza.appsync.executer.ISemaphore;
import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.module.CadenzaProModule;
import de.gallanix.cadenza.pro.module.CadenzaProModuleObject;
import de.gallanix.gis.gisterm.map.clone.MapModelCloner;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.ConfiguredPageSizeLimitation;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.DefaultPageSizeLimitation;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.IPageSizeLimitation;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.DefaultMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.context.IMapDesignerDialogContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.DefaultMapDesignerFileSelectionContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.IMapDesignerFileSelectionContext;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.IMapDesignerModuleConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration.MapDesignerConfigurationType;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.DefaultMapDesignerSettingsConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.DefaultSnapConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.IMapDesignerSettingsConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.ISnapConfiguration;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.LegalImageResolutionPredicate;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.gis.mapdesigner.MapDesignerModule;
import de.gallanix.gis.mapdesigner.MapDesignerModuleObject;
import de.gallanix.gis.mapdesigner.convert.MapDesignerImportConverterRegistry;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersisterFactory;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.lib.gui.filechooser.ISaveFileSelectionPanelConfiguration;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.tools.ArrayUtilities;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.io.FileUtilities;
import net.gallanix.commons.core.io.IWorkingDirectoryProvider;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;

public class MapDesignerProModule extends
		AbstractProModule<IMapDesignerModuleConfiguration, MapDesignerProModuleObject> {

	/**
	 * Created once per module instance and returned by getModuleObject, so the semaphore holder
	 * that other modules change is the one read by the printer's semaphore provider.
	 */
	private final MapDesignerProModuleObject moduleObject = new MapDesignerProModuleObject();

	@Override
	public void initialize(IProInitializationContext<IMapDesignerModuleConfiguration> context) {
		final GisTermProModuleObject gistermProModuleObject = context.getModuleObject(GIStermProModule.class);
		final CadenzaProModuleObject cadenzaProModuleObject = context.getModuleObject(CadenzaProModule.class);
		final MapDesignerModuleObject mapDesignerModuleObject = context.getModuleObject(MapDesignerModule.class);

		// The working directory preference is used by every default file selection context and by
		// the default dialog context.
		final IWorkingDirectoryProvider workingDirectoryProvider = cadenzaProModuleObject.getPreferences()
				.getWorkingDirectoryPreference();

		// May be null; createDialogSettings and createDialogContext check for null and fall back
		// to defaults, while the helper methods they call expect a non-null configuration.
		final IMapDesignerModuleConfiguration moduleConfiguration = context.getConfiguration();
		final IMapDesignerSettingsConfiguration dialogSettings = createDialogSettings(moduleConfiguration);
		final IMapDesignerDialogContext dialogContext = createDialogContext(workingDirectoryProvider,
				moduleConfiguration);
		final MapDesignerImportConverterRegistry importConverterRegistry = mapDesignerModuleObject
				.getImportConverterRegistry();

		// Calls getPersisterFactory again on every getObject, so the printer gets whichever
		// factory the map designer module object holds at print time.
		final IProvider<IDefaultMapDesignPersisterFactory> persisterFactoryProvider = new IProvider<IDefaultMapDesignPersisterFactory>() {
			@Override
			public IDefaultMapDesignPersisterFactory getObject() {
				return mapDesignerModuleObject.getPersisterFactory();
			}
		};
		// The provider returns the module object's current semaphore field on each call, so a
		// semaphore set later through setExecutionSemaphore still reaches this printer.
		final IProvider<ISemaphore> executionSemaphoreProvider = moduleObject.getExecutionSemaphoreProvider();
		final MapDesignerGisViewPrinter viewPrinter = new MapDesignerGisViewPrinter(
				dialogSettings,
				new MapModelCloner(MapPersistenceFacade.createFacade(context.getPlatform())),
				dialogContext, cadenzaProModuleObject.getFileOpenStrategy(), persisterFactoryProvider,
				executionSemaphoreProvider, importConverterRegistry);
		// Registration is the only lasting effect of initialize; all the objects built above are
		// reachable only through this printer.
		gistermProModuleObject.getViewPrinterRegistry().register(viewPrinter);
	}

	/**
	 * With no configuration the whole context is the default. Otherwise print formats and the file
	 * selection context are built once here, while image resolutions are filtered again on each
	 * call.
	 */
	private IMapDesignerDialogContext createDialogContext(final IWorkingDirectoryProvider workingDirectoryProvider,
			final IMapDesignerModuleConfiguration moduleConfiguration) {
		if (moduleConfiguration == null) {
			return new DefaultMapDesignerDialogContext(workingDirectoryProvider);
		}

		final IMapDesignerPrintFormats printFormats = createPrintFormats(moduleConfiguration);
		final IMapDesignerFileSelectionContext fileSelectionContext = createFileSelectionContext(moduleConfiguration,
				workingDirectoryProvider);

		return new IMapDesignerDialogContext() {
			@Override
			public IMapDesignerPrintFormats getPrintFormats() {
				return printFormats;
			}

			@Override
			public IMapDesignerFileSelectionContext getFileSelectionContext() {
				return fileSelectionContext;
			}

			@Override
			public ImageResolution[] getImageResolutions() {
				final LegalImageResolutionPredicate legalImageResolutionPredicate = new LegalImageResolutionPredicate(
						moduleConfiguration);
				// Keeps only those entries of ImageResolution.getAll() that the
				// configuration-based predicate accepts. If the configuration rules out every
				// entry, the filter yields an empty array and the method returns just NORMAL, so
				// the dialog always has at least one resolution.
				final ImageResolution[] imageResolutions = ArrayUtilities.filter(ImageResolution.getAll(),
						legalImageResolutionPredicate);
				if (imageResolutions.length == 0) {
					return new ImageResolution[] { ImageResolution.NORMAL };
				}
				return imageResolutions;
			}
		};
	}

	/**
	 * Only called with a non-null configuration. The default context with a file chooser is used
	 * when there is no file access section or when that section allows the chooser for temporary
	 * files. Otherwise output goes to a generated temporary file and the user picks nothing.
	 */
	private IMapDesignerFileSelectionContext createFileSelectionContext(
			IMapDesignerModuleConfiguration moduleConfiguration,
			IWorkingDirectoryProvider workingDirectoryProvider) {
		if (!moduleConfiguration.isSetFileAccessConfiguration()) {
			return new DefaultMapDesignerFileSelectionContext(workingDirectoryProvider);
		}

		final MapDesignerConfigurationType.IFileAccessConfiguration fileAccessConfiguration = moduleConfiguration
				.getFileAccessConfiguration();
		if (fileAccessConfiguration.isAllowFileChooserForTempFiles()) {
			return new DefaultMapDesignerFileSelectionContext(workingDirectoryProvider);
		}

		return new IMapDesignerFileSelectionContext() {
			@Override
			public File initFile(String extension) {
				try {
					final File tempDirectory;
					// With no configured temp directory, null is passed as the directory;
					// otherwise a File is built from the configured path string.
					if (!fileAccessConfiguration.isSetTempDir()) {
						tempDirectory = null;
					} else {
						tempDirectory = new File(fileAccessConfiguration.getTempDir());
					}
					// Each call creates a new file with prefix "karte" and the given extension,
					// then marks it for deletion when the JVM exits.
					final File tempFile = FileUtilities.createTempFile("karte", extension, tempDirectory);
					tempFile.deleteOnExit();
					return tempFile;
				} catch (final IOException e) {
					// The checked IOException is rethrown wrapped in an unchecked
					// RuntimeException, so callers of initFile see no checked exception.
					throw new RuntimeException(e);
				}
			}

			// Intentionally adds no panel to the builder, because the target file comes from
			// initFile rather than from a user choice.
			@Override
			public void addFileSelection(ISaveFileSelectionPanelConfiguration configuration, FileModel fileModel,
					ISmartDialogPanelsBuilder builder) {
				// do nothing.
			}
		};
	}

	/**
	 * Each getter reads the configuration again when called. The page size limitation and snap
	 * configuration are built anew on every call, not cached.
	 */
	private IMapDesignerSettingsConfiguration createDialogSettings(final IMapDesignerModuleConfiguration moduleConfiguration) {
		if (moduleConfiguration == null) {
			return new DefaultMapDesignerSettingsConfiguration();
		}
		return new IMapDesignerSettingsConfiguration() {
			@Override
			public IPageSizeLimitation getPageSizeLimitation() {
				return createSizeLimitation(moduleConfiguration);
			}

			@Override
			public ISnapConfiguration getSnapConfiguration() {
				return createSnappingConfiguration(moduleConfiguration);
			}

			@Override
			public int getZoomPercent() {
				final BigInteger zoomPercent = moduleConfiguration.getZoomPercent();
				// An unset zoom falls back to 75 percent. A set value is narrowed with
				// BigInteger.intValue, which keeps only the low 32 bits of a value outside int
				// range.
				return zoomPercent == null ? 75 : zoomPercent.intValue();
			}
		};
	}

	private ISnapConfiguration createSnappingConfiguration(IMapDesignerModuleConfiguration moduleConfiguration) {
		final MapDesignerConfigurationType.ISnappingConfiguration configuration = moduleConfiguration
				.getSnapConfiguration();
		// Without a snapping section the default snap configuration is used; otherwise grid
		// visibility is read from the configuration on every call.
		if (configuration == null) {
			return new DefaultSnapConfiguration();
		}
		return new ISnapConfiguration() {
			@Override
			public boolean isGridVisible() {
				return configuration.isGridVisible();
			}
		};
	}

	private IPageSizeLimitation createSizeLimitation(IMapDesignerModuleConfiguration moduleConfiguration) {
		final MapDesignerConfigurationType.IPageSizeLimitationConfiguration configuration = moduleConfiguration
				.getPageConfiguration();
		// A missing page section gives the default page size limitation; a present one is wrapped
		// in ConfiguredPageSizeLimitation.
		return configuration == null ? new DefaultPageSizeLimitation() : new ConfiguredPageSizeLimitation(configuration);
	}

	private IMapDesignerPrintFormats createPrintFormats(IMapDesignerModuleConfiguration moduleConfiguration) {
		// Without a print formats section the defaults apply. With one, each format is enabled
		// only if its own element is set, so an empty section turns off all six, including printer
		// and clipboard.
		if (!moduleConfiguration.isSetPrintFormats()) {
			return new DefaultMapDesignerPrintFormats();
		}
		final MapDesignerConfigurationType.IMapDesignerPrintFormatConfiguration printFormats = moduleConfiguration
				.getPrintFormats();
		return new IMapDesignerPrintFormats() {
			@Override
			public boolean isPrinterEnabled() {
				return printFormats.isSetPrinter();
			}

			@Override
			public boolean isPngEnabled() {
				return printFormats.isSetPNG();
			}

			@Override
			public boolean isPdfEnabled() {
				return printFormats.isSetPDF();
			}

			@Override
			public boolean isJpegEnabled() {
				return printFormats.isSetJPG();
			}

			@Override
			public boolean isGifEnabled() {
				return printFormats.isSetGIF();
			}

			@Override
			public boolean isClipboardEnabled() {
				return printFormats.isSetClipboard();
			}
		};
	}

	@Override
	public MapDesignerProModuleObject getModuleObject() {
		return moduleObject;
	}

	@Override
	public IModuleDescription getModuleDescription() {
		return new MapDesignerProModuleDescription();
	}

	@Override
	public String[] getRequiredDependencies() {
		// These two module class names are declared as required; initialize also reads the
		// CadenzaProModule module object through the context.
		return new String[] { GIStermProModule.class.getName(), MapDesignerModule.class.getName() };
	}

	@Override
	public IConfigurationFileDescription getConfigurationFileDescription() {
		return new ConfigurationFileDescription("de.gallanix.gis.gisterm.mapdesigner.pro.generated.configuration", false);
	}
}
