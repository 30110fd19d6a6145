/*
 * Contract for one map: access to its themes, the selection over them, its view properties, its
 * edit configuration and attached extra data.
 */
package de.gallanix.gis.gisterm.map;

import de.gallanix.cadenza.core.util.data.IAdditionalDataContainer;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

public interface IMapModel {
  public IThemeModel getThemeModel();

  public IThemeSelectionModel getSelectionModel();

  public IMapViewProperties getViewProperties();

  public IEditConfigurationModel getEditConfigurationModel();

  public IAdditionalDataContainer<IMapModelAdditionalData> getAdditionalDataContainer();

}
