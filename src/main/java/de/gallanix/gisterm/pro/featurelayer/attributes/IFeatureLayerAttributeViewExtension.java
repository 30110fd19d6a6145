/*
 * Platform extension that opens an attribute view for a chosen feature layer and theme layer,
 * given a parent component and a map selection context; both show-table actions look it up by this
 * interface type.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import java.awt.Component;

public interface IFeatureLayerAttributeViewExtension extends IPlatformExtension {

  void showAttributeView(
      Component parent,
      IFeatureLayerAndThemeLayerId selection,
      IMapSelectionContext context);

}
