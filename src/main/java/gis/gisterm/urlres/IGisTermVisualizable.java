/*
 * Contract for navigator items that can add themselves to a map model: adding returns the created
 * themes, and the item reports its view name, its zoom-on-load choice and its display category.
 */
package gis.gisterm.urlres;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.awt.Component;

public interface IGisTermVisualizable extends INavigatorNodeActionData {
  public boolean isGisTermVisualizable();
  public ITheme[] addToMapModel(Component parentComponent, IMapModel modelToAddTo);
  public String getProvidedViewName();
  public boolean isAutomaticallyZoomingToExtentWhenLoaded();
  public DataSourceCategory getDisplayCategory();
}
