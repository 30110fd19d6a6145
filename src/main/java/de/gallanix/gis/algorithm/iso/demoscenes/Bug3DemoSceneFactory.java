/*
 * Builds a seven-triangle test scene over six points with heights between 0 and 2, using levels
 * from IsoTool spanning 0.0 to 3.0 and one preferred level. The first four triangles form the
 * outer mesh. The last three all share p[5] and fan around the triangle p[0], p[2], p[4].
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug3DemoSceneFactory extends DemoSceneFactory
{
    @Override
    public TriangleScene createScene(int levelCount, boolean openIntervals)
    {
        IsoLevel[] levels = IsoTool.createLevels(0.0, 3.0, levelCount, openIntervals);

        TriangleScene scene = createDemoScene(levels);

        return scene;
    }

    private TriangleScene createDemoScene(IsoLevel[] levels)
    {
        TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);

        Point3d[] p = new Point3d[]
        {
           new Point3d(5, 2, 2),
           new Point3d(18, 4, 1),
           new Point3d(9, 7, 2),
           new Point3d(5, 20, 1),
           new Point3d(7, 9, 0),
           new Point3d(7, 6, 2),
        };

        builder.addTriangle(p[0], p[1], p[2]);
        builder.addTriangle(p[1], p[2], p[3]);
        builder.addTriangle(p[0], p[3], p[4]);
        builder.addTriangle(p[2], p[3], p[4]);

        // p[0], p[2] and p[5] all have height 2, so this triangle is flat at that height.
        builder.addTriangle(p[0], p[2], p[5]);
        builder.addTriangle(p[0], p[4], p[5]);
        builder.addTriangle(p[2], p[4], p[5]);

        return builder.getTriangleScene();
    }

    @Override
    public int getPreferredLevelCount()
    {
        return 1;
    }

    @Override
    public String getName()
    {
        return "Bug3";
    }
}
