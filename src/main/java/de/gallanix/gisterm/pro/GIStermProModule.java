package de.gallanix.gisterm.pro;

import de.gallanix.cadenza.core.module.ConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IConfigurationFileDescription;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.cadenza.pro.IProPlatform;
import de.gallanix.gis.gisterm.pro.config.generated.IGisTermProConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.MapLayerPropertiesDialogConfigurator;
import de.gallanix.gisterm.pro.map.contextmenu.IMapContextMenuExtension;
import de.gallanix.gisterm.pro.map.contextmenu.MapContextMenuExtension;

import gis.gisterm.GIStermModule;
import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialogConfigurator;
import gis.gisterm.moduleobject.GisTermModuleObject;

/**
 * The module that runs GISterm with its Swing desktop. It builds the pro module object, in which
 * the pro modules plugged in after it register their menus, panels and wizards, and registers the
 * data access entries of the GIS systems.
 */
public class GIStermProModule extends AbstractProModule<IGisTermProConfiguration, GisTermProModuleObject> {

  private static final String CONFIGURATION_PACKAGE = "de.gallanix.gis.gisterm.pro.config.generated"; //$NON-NLS-1$

  private GisTermProModuleObject moduleObject;

  @Override
  public void initialize(IProInitializationContext<IGisTermProConfiguration> context) {
    IProPlatform platform = context.getPlatform();
    GisTermModuleObject gisTermModuleObject = context.getModuleObject(GIStermModule.class);
    moduleObject = new GisTermProModuleObject(platform, gisTermModuleObject, platform.getPreferences());
    new DataAccessProInitialization(moduleObject).initDataAccessAction(moduleObject.getMenuFactoryRegistry());
    // The map views take their context menu items from this extension.
    platform.getExtensionRegistry().setExtension(IMapContextMenuExtension.class,
        new MapContextMenuExtension(moduleObject.getContextMenuItemFactoryRegistry()));
    // The layer properties dialogs take their panels from this extension.
    platform.getExtensionRegistry().setExtension(IMapLayerPropertiesDialogConfigurator.class,
        new MapLayerPropertiesDialogConfigurator(moduleObject));
    // Map generation from a table result switches to the GIS through this extension.
    platform.getExtensionRegistry().setExtension(IServiceManagerExtension.class, new GisTermServiceManagerExtension());
  }

  /**
   * Null until the module is initialized.
   */
  @Override
  public GisTermProModuleObject getModuleObject() {
    return moduleObject;
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new GIStermProModuleDescription();
  }

  /**
   * The configuration file is optional.
   */
  @Override
  public IConfigurationFileDescription getConfigurationFileDescription() {
    return new ConfigurationFileDescription(CONFIGURATION_PACKAGE, false);
  }

  @Override
  public String[] getRequiredDependencies() {
    return new String[] { GIStermModule.class.getName() };
  }
}
