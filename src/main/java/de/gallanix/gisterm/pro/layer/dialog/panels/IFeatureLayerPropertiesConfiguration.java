/*
 * Says whether feature layer properties show persistence and database persistence options, and
 * supplies image signature edit settings.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;

public interface IFeatureLayerPropertiesConfiguration {

  boolean isDbPersistenceVisible();

  boolean isPersistenceVisible();

  IImagedSignatureEditConfiguration getImageEditConfiguration();
}
