/*
 * Defines a named source of triangle scenes that has a preferred number of iso levels; the
 * one-argument createScene fills in that preferred count and delegates to the two-argument form.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;

public abstract class DemoSceneFactory {

   public abstract TriangleScene createScene(int levelCount, boolean openIntervals);

   public abstract int getPreferredLevelCount();

   public abstract String getName();

   public TriangleScene createScene(boolean openIntervals) {
      return createScene(getPreferredLevelCount(), openIntervals);
   }
}
