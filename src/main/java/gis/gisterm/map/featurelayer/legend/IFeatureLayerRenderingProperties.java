/*
 * Contract for per-layer rendering options: the explosion box flag, the box set, and the paint
 * sorting model.
 */
package gis.gisterm.map.featurelayer.legend;

import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion.ExplosionBoxSet;
import de.gallanix.gis.gisterm.sorting.SortingModel;

public interface IFeatureLayerRenderingProperties {

  public boolean isExplosionBoxRendered();

  public void setExplosionBoxRendered(boolean explosionBoxRendered);

  public ExplosionBoxSet getExplosionBoxSet();

  public SortingModel getPaintSortingProperties();
}
