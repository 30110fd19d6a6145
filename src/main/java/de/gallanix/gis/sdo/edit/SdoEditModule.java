/*
 * Sets up editing of Oracle SDO layers. During initialization it registers an SDO edit strategy
 * and an SDO theme creation strategy with the edit module object. When a configuration is present,
 * it also schedules a deferred call that makes the SRS library describe the configured default
 * SRID. For each model created, it replaces the legend context menu factory for changing attribute
 * structure. It removes the factory built for the previous model before it adds one built from the
 * feature schema registry and a per-model predicate, so only one such factory stays registered.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.cadenza.core.model.AbstractCadenzaModelCreationListener;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.AbstractEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gis.sdo.edit.config.generated.ISdoEditModuleConfiguration;
import de.gallanix.gis.sdo.edit.create.CreateSdoThemeStrategy;
import de.gallanix.gis.sdo.edit.structure.ChangeSdoAttributeStructureMenuItemFactory;
import de.gallanix.gisterm.pro.GisTermProModuleObject;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.util.Set;

import net.gallanix.commons.core.predicate.IPredicate;

public class SdoEditModule extends
    AbstractEditModule<ISdoEditModuleConfiguration, IModuleObject>
{

  @Override
  public void initialize (IProInitializationContext<ISdoEditModuleConfiguration> context)
  {
    // Base class initialization runs before this module registers its strategies with the edit
    // module object.
    super.initialize (context);

    // This lookup relies on the edit module, which getAdditionalRequiredDependencies declares.
    GisTermProEditModuleObject editModuleObject= context
        .getModuleObject ( GisTermProEditModule.class );

    // The configuration may be null. The creation strategy receives it either way, and only the
    // SRS warm-up below skips when it is null.
    final ISdoEditModuleConfiguration optionalConfiguration = context
        .getConfiguration ();

    initializeSrsLibraryIfNecessary ( context,
        optionalConfiguration );

    editModuleObject.getLayerEditStrategyRegistry ().addEditStrategy (
        new SdoLayerEditStrategy () );

    editModuleObject.getLayerCreateStrategyRegistry ().register (
        new CreateSdoThemeStrategy ( optionalConfiguration ) );
  }

  private void initializeSrsLibraryIfNecessary (
      IProInitializationContext<ISdoEditModuleConfiguration> context,
      final ISdoEditModuleConfiguration optionalConfiguration)
  {
    // Without a configuration there is no default SRID, so no SRS initialization is scheduled.
    if ( optionalConfiguration == null )
    {
      return;
    }
    // The work is deferred through executeLater and does not run during initialization. The
    // description returned is not used; per the log messages around it, the call is made only to
    // initialize the SRS library.
    context.executeLater ( new Runnable () {

      public void run ()
      {
        Logger logger= Logging.getLogger ( SdoEditModule.class );
        logger.debug ( "Initializing Srs-Library..." ); //$NON-NLS-1$
        SrsUtilities
            .getDescription ( SrsUtilities
                .createFromStringRepresentation ( optionalConfiguration
                    .getDefaultSrid () ) );
        logger.debug ( "...initializing Srs-Library done." ); //$NON-NLS-1$
      }
    } );
  }

  @Override
  protected void initialize (
      final GisTermProModuleObject gisTermProModuleObject,
      IProInitializationContext<ISdoEditModuleConfiguration> context)
  {

    // Registered once here, this listener fires for every model created afterwards and keeps its
    // factory field between calls.
    context.getPlatform ().addCadenzaModelCreationListener (
        new AbstractCadenzaModelCreationListener () {
          /** The legend menu of the last model, null before the first; each model replaces it. */
          private ChangeSdoAttributeStructureMenuItemFactory structureChangeMenuItemFactory;

          @Override
          public void cadenzaModelCreated (
              ICadenzaModel model)
          {
            FeatureSchemaRegistry featureSchemaRegistry= gisTermProModuleObject
                .getGisTermModuleObject ().getRegistries ()
                .getFeatureSchemaRegistry ();

            // The predicate is built from the current model, so the menu factory created below is
            // tied to this model.
            IPredicate<IFeatureLayer> editPredicate= createStructureChangeEnabledPredicate ( model );

            // This drops the previous model's factory from the shared legend menu registry before
            // a new one is added. Without this step, each new model would add one more
            // structure-change item. On the first model the field is still null.
            gisTermProModuleObject.getMenuFactoryRegistry ()
                .removeLegendContextMenuItemFactory (
                    structureChangeMenuItemFactory );
            structureChangeMenuItemFactory= new ChangeSdoAttributeStructureMenuItemFactory (
                featureSchemaRegistry, editPredicate );
            gisTermProModuleObject.getMenuFactoryRegistry ()
                .addLegendContextMenuItemFactory (
                    structureChangeMenuItemFactory );
          }
        } );
  }

  @Override
  protected void getAdditionalRequiredDependencies (
      Set<Class<? extends ICoreModule<?, ?>>> dependencies)
  {
    // This module needs the edit module because initialize reads that module's object and
    // registers strategies with it.
    dependencies.add ( GisTermProEditModule.class );
  }

  public IModuleDescription getModuleDescription ()
  {
    return new SdoEditModuleDescription ();
  }

  public IConfigurationFileDescription getConfigurationFileDescription ()
  {
    return new ConfigurationFileDescription (
        "de.gallanix.gis.sdo.edit.config.generated", false ); //$NON-NLS-1$
  }
}
