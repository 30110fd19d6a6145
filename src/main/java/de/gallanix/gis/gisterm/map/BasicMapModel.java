/*
 * Bundles the parts of one map: a theme list, a selection model built over that same theme list,
 * view properties, an edit configuration and a container for extra data. Each constructor creates
 * the theme model first and then hands it to the selection model, so both refer to the same
 * themes. Getters return the held instances directly.
 */
package de.gallanix.gis.gisterm.map;

import de.gallanix.cadenza.core.util.data.AdditionalDataContainer;
import de.gallanix.cadenza.core.util.data.IAdditionalDataContainer;
import de.gallanix.gis.gisterm.map.selection.ThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.gcore.GenericLayer;

public class BasicMapModel implements IMapModel {

  private final ThemeSelectionModel selectionModel;
  private final IMapViewProperties viewProperties;
  private final IThemeModel themeModel;
  private final IEditConfigurationModel editConfigurationModel = new EditConfigurationModel();
  private final IAdditionalDataContainer<IMapModelAdditionalData> additionalDataContainer = new AdditionalDataContainer<IMapModelAdditionalData>();

  /**
   * Layers are turned into themes by the theme model, and the view properties start as a fresh
   * instance with default values.
   */
  public BasicMapModel(GenericLayer[] layers) {
    themeModel = new BasicThemeModel(layers);
    selectionModel = new ThemeSelectionModel(themeModel);
    viewProperties = new MapViewProperties();
  }

  @Override
  public IAdditionalDataContainer<IMapModelAdditionalData> getAdditionalDataContainer() {
    return additionalDataContainer;
  }

  /**
   * Delegates with an empty theme array, giving a map with no themes and fresh view properties.
   */
  public BasicMapModel() {
    this(new ITheme[0]);
  }

  public BasicMapModel(ITheme... themes) {
    this(themes, new MapViewProperties());
  }

  /**
   * The given view properties object is kept as passed, so the caller and this model share it.
   */
  public BasicMapModel(ITheme[] themes, IMapViewProperties viewProperties) {
    themeModel = new BasicThemeModel(themes);
    selectionModel = new ThemeSelectionModel(themeModel);
    this.viewProperties = viewProperties;
  }

  @Override
  public final ThemeSelectionModel getSelectionModel() {
    return selectionModel;
  }

  @Override
  public final IMapViewProperties getViewProperties() {
    return viewProperties;
  }

  @Override
  public final IThemeModel getThemeModel() {
    return themeModel;
  }

  @Override
  public final IEditConfigurationModel getEditConfigurationModel() {
    return editConfigurationModel;
  }
}
