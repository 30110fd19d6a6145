package gis.gisterm.dialog.maplayer;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

import gis.gisterm.gcore.GenericLayer;

/**
 * Extension point for <code>IMapLayerPropertiesDialog</code>. Allows to customize the
 * <code>MapLayer</code> Properties Dialog
 */

public interface IMapLayerPropertiesDialogConfigurator extends IPlatformExtension {
  /**
   * Receives the layer along with the dialog, so added panels can depend on that layer.
   */
  public void customizePropertiesDialog(final IMapLayerPropertiesDialog dialog,
      final GenericLayer layer);
}
