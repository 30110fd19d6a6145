/*
 * Contract for asking, per feature layer, whether write access and structure-change access are
 * granted.
 */
package de.gallanix.gis.gisterm.pro.edit.permission;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

public interface ILayerPermissionRetriever {

  public boolean hasWritePermission(IFeatureLayer layer);

  public boolean hasStructureChangePermission(IFeatureLayer layer);

}
