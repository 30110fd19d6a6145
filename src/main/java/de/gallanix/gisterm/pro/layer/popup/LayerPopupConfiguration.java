/*
 * Answers the layer popup configuration from two sources. The theme grouping switch comes from the
 * customizations, both save switches come from the properties, and the closability validator is
 * the one handed in. Each getter asks its source on every call rather than keeping a copy.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.map.theme.IThemeClosableValidator;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;

import gis.gisterm.IGIStermProperties;

public class LayerPopupConfiguration implements
                                     ILayerPopupConfiguration {
  private final GisTermProCustomizations customizations;
  private final IGIStermProperties properties;
  private final  IThemeClosableValidator themeClosableValidator;

  /**
   * Parameters come in a different order from the fields, and none is checked, so a null source
   * fails only when its getter is first used.
   */
  public LayerPopupConfiguration(GisTermProCustomizations customizations, IThemeClosableValidator themeClosableValidator, IGIStermProperties properties) {
    super();
    this.customizations = customizations;
    this.themeClosableValidator=themeClosableValidator;
    this.properties=properties;
  }

  @Override
  public boolean isThemeGroupingActionsEnabled() {
    return customizations.isThemeGroupingActionsEnabled();
  }
  @Override
  public boolean isSaveToFileSystem() {
    return properties.isSaveToFileSystem();
  }

  @Override
  public boolean isSaveToRepository() {
    return properties.isSaveToRepository();
  }

  @Override
  public IThemeClosableValidator getThemeClosableValidator() {
    return themeClosableValidator;
  }


}
