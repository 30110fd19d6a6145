/*
 * Registers the SDO management features in the GIS client. At module start it adds a main menu
 * action for importing shapefiles into SDO and registers an SDO theme create strategy with the
 * edit module. When a configuration exists, it also schedules loading of the SRS library for
 * later. A queued session initializer adds truncate and delete actions to the navigator context
 * menu for each session and swaps in a legend menu factory for changing attribute structure. The
 * module description and configuration file description identify the module, and the edit module
 * is declared as a required dependency, which initialize relies on.
 */
package de.gallanix.gis.sdo.management;

import de.gallanix.cadenza.core.model.AbstractSessionInitializer;
import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.module.AbstractModuleDescription;
import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.NullModuleObject;
import de.gallanix.cadenza.navigator.module.NavigationNodeContextMenuActionFactoryRegistry;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gis.gisterm.pro.edit.enabled.EditEnabledPredicateFactory;
import de.gallanix.gis.gisterm.pro.edit.permission.LayerPermissionRetriever;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.sdo.management.config.generated.ISdoManagementModuleConfiguration;
import de.gallanix.gis.sdo.management.layer.create.CreateSdoThemeStrategy;
import de.gallanix.gis.sdo.management.layer.delete.DeleteSdoThemeActionProvider;
import de.gallanix.gis.sdo.management.layer.interchange.ImportShapefileToSdoAction;
import de.gallanix.gis.sdo.management.layer.structure.ChangeSdoAttributeStructureMenuItemFactory;
import de.gallanix.gis.sdo.management.layer.truncate.TruncateCadencaSdoThemeActionProvider;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.gisterm.pro.menu.GisTermMenuItem;
import de.gallanix.gisterm.pro.menu.IGisTermMenuItemFactory;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.moduleobject.GisTermModuleObject;

import java.util.Set;

import net.gallanix.commons.core.predicate.IPredicate;

public class SdoManagementModule extends AbstractGisTermProCustomModule<ISdoManagementModuleConfiguration, NullModuleObject> {

  public SdoManagementModule() {
    super(new NullModuleObject());
  }

  @Override
  protected void initialize(
      final GisTermProModuleObject gisTermProModuleObject,
      IProInitializationContext<ISdoManagementModuleConfiguration> context) {
    GisTermModuleObject gisTermModuleObject = gisTermProModuleObject.getGisTermModuleObject();
    // Read once at module start and captured by the menu factory, so later changes to these
    // settings are not seen by the import action.
    final boolean bookmarksEnabled = gisTermModuleObject.getGisTermProperties().isBookmarksInFileChooserEnabled();
    final FeatureSchemaRegistry featureSchemaRegistry = gisTermModuleObject.getRegistries().getFeatureSchemaRegistry();

    final ISdoManagementModuleConfiguration optionalConfiguration = context.getConfiguration();
    final double geometryTolerance;
    // With no configuration the import uses a geometry tolerance of 0.005.
    if (optionalConfiguration == null) {
      geometryTolerance = 0.005;
    }
    else {
      geometryTolerance = optionalConfiguration.getTolerance();
    }
    // The factory builds a new import action under "Theme/Edit" for each view container it is
    // asked for.
    gisTermProModuleObject.getMenuFactoryRegistry().addMainMenuItemFactory(new IGisTermMenuItemFactory() {
      @Override
      public GisTermMenuItem createMenuItem(IGisViewContainer gisViewContainer) {
        return new GisTermMenuItem("Theme/Edit", new ImportShapefileToSdoAction(
            featureSchemaRegistry,
            geometryTolerance,
            bookmarksEnabled));
      }
    });

    // Available because the edit module is added as a required dependency in
    // getAdditionalRequiredDependencies.
    GisTermProEditModuleObject gisTermProEditModuleObject = context.getModuleObject(GisTermProEditModule.class);

    // Does nothing when the configuration is null.
    initializeSrsLibraryIfNecessary(context, optionalConfiguration);

    // The strategy receives the configuration even when it is null.
    gisTermProEditModuleObject.getLayerCreateStrategyRegistry().register(
        new CreateSdoThemeStrategy(optionalConfiguration));

    context.getPlatform().queueCadenzaModelInitializer(new AbstractSessionInitializer() {
      /** The legend menu of the last session, null before the first; each session replaces it. */
      private ChangeSdoAttributeStructureMenuItemFactory structureChangeMenuItemFactory;

      public void initialize(ISession cadenzaModel) {
        // Read again from the module object at each run rather than reusing the registry captured
        // at module start.
        final FeatureSchemaRegistry featureSchemaRegistry = gisTermProModuleObject.getGisTermModuleObject()
            .getRegistries()
            .getFeatureSchemaRegistry();

        (cadenzaModel.getAdditionalDataContainer().getData(
            NavigationNodeContextMenuActionFactoryRegistry.class)).addActionFactory(new TruncateCadencaSdoThemeActionProvider(
                featureSchemaRegistry));

        (cadenzaModel.getAdditionalDataContainer().getData(
            NavigationNodeContextMenuActionFactoryRegistry.class)).addActionFactory(new DeleteSdoThemeActionProvider(
                featureSchemaRegistry));

        // Tied to the current session's permission retriever, which is why the legend factory
        // below is rebuilt for every session.
        IPredicate<IFeatureLayer> editPredicate = new EditEnabledPredicateFactory().createStructureChangeEnabledPredicate(
            new LayerPermissionRetriever(cadenzaModel.getRepositoryModel().getObjectPermissionRetriever()));

        // Removing the previous factory before adding the new one keeps a single structure-change
        // factory from this initializer in the legend menu; on the first run the field is still
        // null and null is passed.
        gisTermProModuleObject.getMenuFactoryRegistry().removeLegendContextMenuItemFactory(
            structureChangeMenuItemFactory);
        structureChangeMenuItemFactory = new ChangeSdoAttributeStructureMenuItemFactory(
            featureSchemaRegistry,
            editPredicate);
        gisTermProModuleObject.getMenuFactoryRegistry().addLegendContextMenuItemFactory(
            structureChangeMenuItemFactory);

      }
    });

  }

  private void initializeSrsLibraryIfNecessary(
      IProInitializationContext<ISdoManagementModuleConfiguration> context,
      final ISdoManagementModuleConfiguration optionalConfiguration) {
    // Without a configuration there is no default SRID, so nothing is scheduled.
    if (optionalConfiguration == null) {
      return;
    }
    // Initialize the SRS library later, outside of the module initialization.
    context.executeLater(new Runnable() {
      @Override
      public void run() {
        Logger logger = Logging.getInternalLogger(SdoManagementModule.class);
        logger.debug("Initializing Srs-Library...");
        // The description lookup on the default SRID is made only to load the library; its result
        // is discarded.
        SrsUtilities.getDescription(SrsUtilities.createFromStringRepresentation(optionalConfiguration.getDefaultSrid()));
        logger.debug("...initializing Srs-Library done.");
      }
    });
  }

  @Override
  public IModuleDescription getModuleDescription() {
    // A new description object is built on every call.
    return new AbstractModuleDescription() {

      @Override
      public boolean isSupportModuleOnly() {
        return false;
      }

      @Override
      public String getShortName() {
        return "SdoManagement";
      }

      @Override
      public String getDescription() {
        return "Verwaltung f\u00fcr SDO";
      }

      @Override
      public String getCustomer() {
        return "generisch";
      }
    };
  }

  @Override
  public IConfigurationFileDescription getConfigurationFileDescription() {
    // Names the package of the generated configuration classes that
    // ISdoManagementModuleConfiguration comes from.
    return new ConfigurationFileDescription("de.gallanix.gis.sdo.management.config.generated", false);
  }

  @Override
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // Makes the edit module's object available to initialize through context.getModuleObject.
    dependencies.add(GisTermProEditModule.class);
  }
}
