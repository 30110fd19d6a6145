/*
 * Callback told after database feature schemas have been reloaded.
 */
package gis.gisterm.dialog.navigator.featureschemas;

public interface IFeatureSchemaReloadListener {

  void dbFeatureSchemataReloaded();
}
