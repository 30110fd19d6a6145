/*
 * Builds a random terrain scene for iso-level tests. One large triangle, with corners drawn from
 * fixed boxes and heights in [-5, 5], is split three times at random interior points. The
 * resulting triangles are then fed by raw coordinates into a TriangleSceneBuilder, using levels
 * the subclass supplies through createIsoLevels. createScene and the preferred level count are
 * final.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;

public abstract class AbstractRandomDemoSceneFactory extends DemoSceneFactory
{
    @Override
    public final TriangleScene createScene(int levelCount, boolean openIntervals)
    {
        double minZ = -5;
        double maxZ = 5;
        IsoLevel[] levels = createIsoLevels(levelCount, minZ, maxZ, openIntervals);

        // Corner boxes are x 0..3, y 0..3, then x 7..10, y 0..3, then x 0..7 with y fixed at 10,
        // since its minimum equals its maximum.
        Point3d[] points = new Point3d[]{
                createRandomPoint(0, 3, 0, 3, minZ, maxZ),
                createRandomPoint(7, 10, 0, 3, minZ, maxZ),
                createRandomPoint(0, 7, 10, 10, minZ, maxZ),
        };
        Edge3d[] edges = new Edge3d[]{
                new Edge3d(points[0], points[1]),
                new Edge3d(points[1], points[2]),
                new Edge3d(points[2], points[0]),
        };
        TriangleSet triangleSet = new TriangleSet();
        triangleSet.add(new Triangle3d(edges[0], edges[1], edges[2]));

        int subDivideCount = 3;
        // Each pass replaces one triangle with three, so three passes leave 1 + 2*3 = 7 triangles.
        for (int i = 0; i < subDivideCount; i++)
        {
            // The rounding in random(int, int) gives the end indices half the weight of inner
            // ones. With 3 triangles, indices 0 and 2 each have chance 1/4 and index 1 has 1/2;
            // with 1 triangle it always yields 0.
            int triangleIndex = random(0, triangleSet.size() - 1);
            Triangle3d triangle = triangleSet.get(triangleIndex);

            Point3d p1 = triangle.getPoints()[0];
            Point3d p2 = triangle.getPoints()[1];
            Point3d p3 = triangle.getPoints()[2];
            // The new height is the mean of the corners plus jitter in [-1, 1), clamped to [minZ,
            // maxZ]. Corners at 1, 2 and 3 with jitter 0.5 give 2.5.
            double z = (p1.getZ() + p2.getZ() + p3.getZ()) / 3;
            z += random(-1.0, 1.0);
            z = Math.max(z, minZ);
            z = Math.min(z, maxZ);
            Point3d p = getRandomPointFromInside(p1, p2, p3, z);

            // The chosen triangle's corners were already read, so it can be removed before its
            // three replacements are appended at the end.
            triangleSet.removeTriangleAt(triangleIndex);

            // Each new triangle keeps one side of the old one and joins its ends to the new point
            // p.
            triangleSet.add(new Triangle3d(p1, p2, p));
            triangleSet.add(new Triangle3d(p1, p, p3));
            triangleSet.add(new Triangle3d(p, p2, p3));
        }

        // Triangles go in as plain coordinates, so the builder constructs its own points and edges
        // instead of reusing these Triangle3d objects.
        TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);
        for (int i = 0; i < triangleSet.size(); i++)
        {
            Triangle3d t = triangleSet.get(i);
            Point3d p0 = t.getPoints()[0];
            Point3d p1 = t.getPoints()[1];
            Point3d p2 = t.getPoints()[2];
            builder.addTriangle(
                    p0.getX(), p0.getY(), p0.getZ(),
                    p1.getX(), p1.getY(), p1.getZ(),
                    p2.getX(), p2.getY(), p2.getZ());
        }

        return builder.getTriangleScene();
    }

    protected abstract IsoLevel[] createIsoLevels(int levelCount, double minValue, double maxValue, boolean openIntervals);

    /**
     * t1 and t2 lie in [0.2, 0.4), so t3 lies in (0.2, 0.6]. Every corner weight is therefore at
     * least 0.2, keeping the point strictly inside the triangle and away from its sides.
     */
    private Point3d getRandomPointFromInside(Point3d p1, Point3d p2, Point3d p3, double z)
    {
        while (true)
        {
            double t1 = random(0.2, 0.4);
            double t2 = random(0.2, 0.4);
            double t3 = 1 - t1 - t2;

            if (t1 < 0 || t2 < 0 || t3 < 0)
            {
                continue;
            }

            double x = t1 * p1.getX() + t2 * p2.getX() + t3 * p3.getX();
            double y = t1 * p1.getY() + t2 * p2.getY() + t3 * p3.getY();
            return new Point3d(x, y, z);
        }
    }

    private Point3d createRandomPoint(double minX, double maxX, double minY, double maxY, double minZ, double maxZ)
    {
        return new Point3d(
                random(minX, maxX),
                random(minY, maxY),
                random(minZ, maxZ));
    }

    /**
     * Uniform in [min, max), since Math.random returns values in [0, 1).
     */
    private double random(double min, double max)
    {
        return min + Math.random() * (max - min);
    }

    private int random(int min, int max)
    {
        return (int) Math.round(random((double) min, (double) max));
    }

    @Override
    public final int getPreferredLevelCount()
    {
        return 10;
    }
}
