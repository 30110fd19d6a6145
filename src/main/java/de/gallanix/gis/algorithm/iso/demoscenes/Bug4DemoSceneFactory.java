/*
 * Builds a seven-triangle test scene over six points with heights from -2 to 4, using levels from
 * IsoTool spanning -5.0 to 5.0 and one preferred level. The first four triangles form the outer
 * mesh, with vertex order differing from triangle to triangle. The last three all share p[5] and
 * fan around the triangle p[0], p[1], p[4].
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug4DemoSceneFactory extends DemoSceneFactory
{
    @Override
    public TriangleScene createScene(int levelCount, boolean openIntervals)
    {
        IsoLevel[] levels = IsoTool.createLevels(-5.0, 5.0, levelCount, openIntervals);

        TriangleScene scene = createDemoScene(levels);

        return scene;
    }

    private TriangleScene createDemoScene(IsoLevel[] levels)
    {
        TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);

        Point3d[] p = new Point3d[]
        {
           new Point3d(5, 5, 4),     //0
           new Point3d(12, 7, 1),    //1
           new Point3d(17, 3, -2),   //2
           new Point3d(4, 20, 0),    //3
           new Point3d(7, 9, 2),     //4
           new Point3d(8, 7, 3),     //5
        };

        builder.addTriangle(p[0], p[1], p[2]);
        builder.addTriangle(p[3], p[1], p[2]);
        builder.addTriangle(p[0], p[3], p[4]);
        builder.addTriangle(p[3], p[1], p[4]);
        // These three triangles share p[5] at height 3 and together cover the triangle p[0], p[1],
        // p[4].
        builder.addTriangle(p[0], p[5], p[1]);
        builder.addTriangle(p[0], p[5], p[4]);
        builder.addTriangle(p[5], p[1], p[4]);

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
        return "Bug4";
    }
}
