/*
 * Creates map designer dialog pages. The settings configuration and file type provider are fixed
 * at construction. Each create call combines them with that call's persister provider and image
 * selector in a new MapDesignerConfigurationFactory and derives the page configuration from the
 * design model. The same model then goes to the page, so page and configuration work on one shared
 * design.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.module.configuration.IMapDesignerSettingsConfiguration;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.file.IFileTypeProvider;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

public class MapDesignerDialogPageFactory {

  private final IMapDesignerSettingsConfiguration settingsConfiguration;

  public MapDesignerDialogPageFactory(
      IMapDesignerSettingsConfiguration settingsConfiguration, IFileTypeProvider mapDesignFileTypeProvider) {
    // Only the settings are checked; the file type provider is stored as given.
    Ensure.ensureArgumentNotNull(settingsConfiguration);
    this.fileTypeProvider = mapDesignFileTypeProvider;
    this.settingsConfiguration = settingsConfiguration;
  }

  private final IFileTypeProvider fileTypeProvider;

  /**
   * A new configuration factory is built per call, so pages created by separate calls do not share
   * a configuration object.
   */
  public MapDesignerDialogPage create(
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersisterProvider mapDesignPersisterFactory,
      IImageSelector imageSelector) {
    MapDesignerConfigurationFactory configurationFactory = new MapDesignerConfigurationFactory(
        settingsConfiguration,
        mapDesignPersisterFactory,
        imageSelector,
        fileTypeProvider);
    IMapDesignerConfiguration configuration = configurationFactory.createConfiguration(mapDesignModel);
    return new MapDesignerDialogPage(configuration, mapDesignModel);
  }
}
