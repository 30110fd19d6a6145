/*
 * Gives a theme-creation wizard flow what it needs from the application. That is the map model, a
 * source for the current map scale, the feature type handler and feature schema registries, and a
 * working directory provider.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.featuretype.FeatureTypeHandlerRegistry;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import net.gallanix.commons.core.io.IWorkingDirectoryProvider;

public interface ICreateThemeContext {

  public IMapModel getMapModel();

  public IScaleProvider getCurrentMapScaleProvider();

  public FeatureTypeHandlerRegistry getFeatureTypeHandlerRegistry();

  public IWorkingDirectoryProvider getWorkingDirectoryProvider();

  public FeatureSchemaRegistry getFeatureSchemaRegistry();

}
