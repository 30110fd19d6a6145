/*
 * Bundles what a feature label properties panel needs: an example value provider, attribute
 * lookup, image signature edit settings, and whether a map tip attribute is selectable.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;

public interface IFeatureLabelPropertiesPanelConfiguration {
  IExampleAttributeValueProvider getExampleAttributeValueProvider();

  IFeatureLabelPropertiesPanelAttributeConfiguration getAttributeConfiguration();

  IImagedSignatureEditConfiguration getImagedSignatureEditConfiguration();

  boolean isMapTipAttributeSelectable();
}
