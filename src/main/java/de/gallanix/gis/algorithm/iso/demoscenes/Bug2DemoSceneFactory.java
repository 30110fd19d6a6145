package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug2DemoSceneFactory extends DemoSceneFactory
{
    @Override
    public int getPreferredLevelCount()
    {
        return 2;
    }

    @Override
    public TriangleScene createScene(int levelCount, boolean openIntervals)
    {
        // Levels span 0 to 2. Two triangles share the edge from (0, 0) to (4, 4), whose corners
        // both lie exactly on level boundaries, so the shared edge is a level boundary itself.
        IsoLevel[] levels = IsoTool.createLevels(0.0, 2.0, levelCount, openIntervals);

        TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);

        builder.addTriangle(0.0, 0.0, 1.0, 4.0, 4.0, 1.0, 4.0, 0.0, 2.0);
        builder.addTriangle(0.0, 0.0, 1.0, 4.0, 4.0, 1.0, 0.0, 4.0, 0.0);

        return builder.getTriangleScene();
    }

    @Override
    public String getName()
    {
        return "Bug2";
    }
}
