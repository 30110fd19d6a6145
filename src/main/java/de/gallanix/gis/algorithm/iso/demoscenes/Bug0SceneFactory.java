/*
 * Builds a one-triangle test scene with corners (0,0,1), (5,2.5,2) and (0,5,3), in x, y, z order,
 * and levels from IsoTool spanning 0.5 to 3.5. The corner heights 1, 2 and 3 all fall inside that
 * span, and three levels are preferred.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug0SceneFactory extends DemoSceneFactory
{
    @Override
    public TriangleScene createScene(int levelCount, boolean openIntervals)
    {
        IsoLevel[] levels = IsoTool.createLevels(0.5, 3.5, levelCount, openIntervals);

        TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);

        builder.addTriangle(0.0, 0.0, 1.0, 5.0, 2.5, 2.0, 0.0, 5.0, 3.0);

        return builder.getTriangleScene();
    }

    @Override
    public int getPreferredLevelCount()
    {
        return 3;
    }

    @Override
    public String getName()
    {
        return "Bug0";
    }
}
