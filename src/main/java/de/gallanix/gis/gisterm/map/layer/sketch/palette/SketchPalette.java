/*
 * Ordered, mutable list of palette items that calls fireChangeEvent after every mutation.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.palette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

public class SketchPalette extends AbstractChangeableModel {
  private final List<SketchPaletteItem> items = new ArrayList<SketchPaletteItem>();

  public synchronized SketchPaletteItem[] getItems() {
    // Returns a new array, so callers cannot alter the internal list through it.
    return items.toArray(new SketchPaletteItem[items.size()]);
  }

  public synchronized void add(SketchPaletteItem item) {
    Ensure.ensureArgumentNotNull(item);
    items.add(item);
    fireChangeEvent();
  }

  /**
   * An out-of-range index throws IndexOutOfBoundsException from the list before any change event
   * fires.
   */
  public synchronized void remove(int index) {
    items.remove(index);
    fireChangeEvent();
  }

  public synchronized SketchPaletteItem getItem(int index) {
    return items.get(index);
  }

  public synchronized void set(int index, SketchPaletteItem item) {
    items.set(index, item);
    fireChangeEvent();
  }

  /**
   * Clears this list, refills it from a snapshot of the other palette's getItems, then fires a
   * single event.
   */
  public void setItems(SketchPalette palette) {
    items.clear();
    items.addAll(Arrays.asList(palette.getItems()));
    fireChangeEvent();
  }
}
