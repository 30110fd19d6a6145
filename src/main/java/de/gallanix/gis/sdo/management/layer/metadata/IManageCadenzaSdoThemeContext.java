/*
 * Gives theme management code access to the feature schema registry.
 */
package de.gallanix.gis.sdo.management.layer.metadata;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

public interface IManageCadenzaSdoThemeContext {

  public FeatureSchemaRegistry getFeatureSchemaRegistry();
}
