/*
 * Plugs a toolbar into the theme navigator. It holds the customizations and feature schema
 * registry it was built with. For each navigator context and selection model it is given, it
 * returns a new ThemeNavigatorToolbarFactory that combines all four.
 */
package de.gallanix.gisterm.pro.navigator.toolbar;

import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.gis.gisterm.navigator.IThemeNavigatorContext;
import de.gallanix.gis.gisterm.navigator.toolbar.IThemeNavigatorToolbarFactoryExtension;
import de.gallanix.gis.gisterm.navigator.toolbar.IToolbarFactory;
import de.gallanix.gis.gisterm.pro.customization.GisTermProCustomizations;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.core.util.Ensure;

public class ThemeNavigatorToolbarExtension implements IThemeNavigatorToolbarFactoryExtension {

  private final GisTermProCustomizations customizations;
  private final FeatureSchemaRegistry featureSchemaRegistry;

  /**
   * Both arguments must be non-null. They are shared by every factory this extension creates.
   */
  public ThemeNavigatorToolbarExtension(GisTermProCustomizations customizations,
      FeatureSchemaRegistry featureSchemaRegistry) {
    Ensure.ensureArgumentNotNull(customizations);
    Ensure.ensureArgumentNotNull(featureSchemaRegistry);
    this.customizations = customizations;
    this.featureSchemaRegistry = featureSchemaRegistry;
  }
  
  /**
   * A fresh factory is made per call, so each navigator gets its own context and selection model.
   */
  @Override
  public IToolbarFactory createToolbarFactory(IThemeNavigatorContext navigatorContext,
      INavigatorSelectionModel selectionModel) {
    return new ThemeNavigatorToolbarFactory(selectionModel, navigatorContext, customizations, featureSchemaRegistry);
  }
}
