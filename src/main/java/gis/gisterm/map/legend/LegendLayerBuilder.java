/*
 * Stacks legend primitives vertically in one filled, bordered group anchored north-west, then
 * wraps the group in a layer. Each added item is shifted so its left edge sits at zero and its
 * bottom edge sits at the running y. The running y then grows by the item's height.
 */
package gis.gisterm.map.legend;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.Layer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

public class LegendLayerBuilder {

  private final GPgroup group;
  /**
   * The running vertical offset for the next item; padding adds to it as well.
   */
  private int currentY = 0;

  public LegendLayerBuilder() {
    GPgroup gpGroup = new GPgroup();
    gpGroup.setFill(true);
    gpGroup.setBorder(true);
    gpGroup.setSizeMode(1);
    gpGroup.setAnchor(Anchor.NORTH_WEST);
    group = gpGroup;
  }

  public Layer createLegendLayer() {
    Layer layer = new Layer(group, "legend", StaticLayerDataProvider.getInstance());
    layer.validateExtent();
    return layer;
  }

  public void addLabel(IColoredText text) {
    addPrimitive(LegendUtilities.createGPstring(text, new GPgroup(), Anchor.SOUTH_WEST, currentY));
  }

  public void addPadding(int padding) {
    currentY += padding;
  }

  public void addPrimitive(GraphicsPrimitive primitive) {
    primitive.calcBox();
    final IWorldBox box = primitive.getBBox();
    // Example: a box with ulx 3 and lry 10 at currentY 20 moves by (-3, 10), which puts its lower
    // edge at 20.
    primitive.move(-box.getUlx(), -box.getLry() + currentY);
    group.addPrimitive(primitive);
    currentY += box.getHeight();
  }

}
