/*
 * A legend renderer that holds one fixed, non-null icon and wraps it in a fresh icon renderable on
 * each call.
 */
package gis.gisterm.map.legend;

import gis.gisterm.gcore.ILegendRenderable;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class IconedLayerLegendRenderer implements ILegendRenderer {

  private final Icon icon;

  public IconedLayerLegendRenderer(Icon icon) {
    Ensure.ensureArgumentNotNull(icon);
    this.icon = icon;
  }

  @Override
  public ILegendRenderable createLegendLayer() {
    return new IconRenderable(icon);
  }
}
