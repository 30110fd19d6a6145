package de.gallanix.gisterm.pro.display.toolbar;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class WorldBoxCache {

  // History list with a pointer to the current entry. Going back only moves
  // the pointer; adding a new box discards all entries after the current one.

  private final int cacheSize;
  private final List<IWorldBox> worldBoxes;
  private int current = -1;

  /**
   * cacheSize is the maximum number of stored boxes; anything below 1 is rejected.
   */
  public WorldBoxCache(int cacheSize) {
    Ensure.ensureArgumentTrue("World box cache size must be at least 1.", cacheSize >= 1);
    this.cacheSize = cacheSize;
    this.worldBoxes = new ArrayList<IWorldBox>(cacheSize);
  }
 
  public void add(IWorldBox worldBox) {
    Ensure.ensureArgumentNotNull("World box must not be null.", worldBox);
    synchronized (this) {
      // Adding the box that is already current changes nothing, so repeated notifications do not
      // fill the history.
      if (worldBox.equals(current())) {
        // no change
        return;
      }
      // Full history: with cacheSize 16 and current 15, entry 0 is dropped and current becomes 14
      // before the append.
      if (current + 1 == cacheSize) {
        // we are on the maximum length, remove oldest

        worldBoxes.remove(0);
        current--;
      }
      // Entries after the pointer exist only after back(). For example, with size 5 and current 2,
      // indices 4 and 3 are removed.
      for (int i = worldBoxes.size() - 1; i > current; i--) {
        // outdated extents we may have gone back to

        worldBoxes.remove(i);
      }
      worldBoxes.add(worldBox);
      current = worldBoxes.size() - 1;
    }
  }

  /**
   * True only if there is an entry before the current one.
   */
  public boolean isPreviousAvailable() {
    return current > 0;
  }

  /**
   * At the first entry the pointer stays put and that entry is returned again; an empty cache
   * returns null.
   */
  public IWorldBox back() {
    synchronized (this) {
      if (isPreviousAvailable()) {
        current--;
      }
      return current();
    }
  }

  public boolean isNextAvailable() {
    return current < worldBoxes.size() - 1;
  }

  public IWorldBox current() {
    synchronized (this) {
      if (current >= 0) {
        return worldBoxes.get(current);
      }
      return null;
    }
  }

}
