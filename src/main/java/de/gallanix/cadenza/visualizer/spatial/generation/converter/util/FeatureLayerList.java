/*
 * Keeps an ordered list of feature layers, with bulk adding, array export, per-layer callbacks,
 * sorting by geometry type and the union of the layers' extents. Every operation works on the one
 * internal list, so sortByGeometryType changes the order that get, toArray, forEach and iteration
 * see afterwards.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.util;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;

import gis.gisterm.map.FeatureLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.util.CollectionUtilities;
import net.gallanix.commons.core.util.IClosure;

public class FeatureLayerList implements Iterable<FeatureLayer> {

  private final List<FeatureLayer> list = new ArrayList<FeatureLayer>();

  public FeatureLayerList() {
  }

  public FeatureLayerList(FeatureLayer layer) {
    add(layer);
  }

  public void add(FeatureLayer layer) {
    list.add(layer);
  }

  public FeatureLayer get(int index) {
    return list.get(index);
  }

  public int size() {
    return list.size();
  }

  /**
   * Layers are appended in array order through the single add method.
   */
  public void add(FeatureLayer[] layers) {
    for (FeatureLayer element : layers) {
      add(element);
    }
  }

  public FeatureLayer[] toArray() {
    return list.toArray(new FeatureLayer[list.size()]);
  }

  public void forEach(final IFeatureLayerBlock block) {
    CollectionUtilities.forAllDo(list, new IClosure<FeatureLayer>() {
      @Override
      public void execute(FeatureLayer each) {
        block.perform(each);
      }
    });
  }

  /**
   * Puts polygon layers before line layers and line layers before point layers; layers of any
   * other geometry type get priority 0 and come first. Collections.sort is stable, so layers of
   * equal priority keep their insertion order.
   */
  public void sortByGeometryType() {
    Collections.sort(list, new MapGenerationFeatureLayerComparator());
  }

  public IWorldBox getWorldBoxUnion() {
    WorldBoxUnionBuilder unionBuilder = new WorldBoxUnionBuilder();
    for (FeatureLayer layer : toArray()) {
      IWorldBox extent = layer.getExtent();
      // Layers without an extent are left out of the union instead of being passed to the builder.
      if (extent != null) {
        unionBuilder.add(extent);
      }
    }
    return unionBuilder.getWorldBox();
  }

  @Override
  public final Iterator<FeatureLayer> iterator() {
    return list.iterator();
  }
}
