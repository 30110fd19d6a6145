/*
 * Declares a deprecated theme model that also enumerates its themes, reports an extent and zooms.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import java.util.Enumeration;

@Deprecated
public interface LayerModel extends IThemeModel {

  Enumeration getAllThemes();

  IWorldBox getExtent();

  void zoomTo(IWorldBox wb);
}
