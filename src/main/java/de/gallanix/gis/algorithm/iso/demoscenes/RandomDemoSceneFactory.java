/*
 * Supplies the iso levels for the parent's random scene by spreading them between the given height
 * bounds, and names the scene "Random".
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class RandomDemoSceneFactory extends AbstractRandomDemoSceneFactory {
   @Override
   protected IsoLevel[] createIsoLevels(int levelCount, double minZ, double maxZ, boolean openIntervals) {
      return IsoTool.createLevels(minZ, maxZ, levelCount, openIntervals);
   }

   @Override
   public String getName() {
      return "Random";
   }
}
