/*
 * Groups the settings an attribute view reads: the text shown for null values, the external
 * browser extension, the source of table action factories and the join manager provider.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;
import de.gallanix.gisterm.pro.featurelayer.userjoin.panel.IFeatureLayerJoinManagerProProvider;

public interface IAttributeViewConfiguration {

  String getNullValueDisplayText();

  IExternalBrowserExtension getExternalBrowserExtension();

  IAttributeTableActionFactoryProvider getActionFactoryProvider();

  IFeatureLayerJoinManagerProProvider getJoinManagerProProvider();

}
