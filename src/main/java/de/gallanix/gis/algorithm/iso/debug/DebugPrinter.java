/*
 * Writes debug-level log dumps of the iso-line data structures as brace-delimited, indented text.
 * Each public overload without a prefix forwards to a prefixed overload. Composite structures then
 * recurse downward: scene to triangles, edges, sub-edges, and finally points and levels, with each
 * step adding two spaces to the prefix so the nesting shows in the log. Sub-edges show their level
 * by indexing into the IsoLevel array handed down the chain, so that array has to be the one the
 * sub-edges were built against. printTriangleSetup instead logs Java source lines that rebuild a
 * scene's triangles through a builder.
 */
package de.gallanix.gis.algorithm.iso.debug;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.IIsoPolygon;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.PointList;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.PolygonSet;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdgeSet;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.List;

public class DebugPrinter
{
    private static final Logger logger = Logging.getLogger(DebugPrinter.class);

    /**
     * Logs only the polygon count of every sub-edge of every edge in the scene, one "** n" line
     * each, with no coordinates or level to tell them apart.
     */
    public static void printSubEdges(TriangleScene triangleScene)
    {
        for (Edge3d edge : triangleScene.getEdges())
        {
            for (int subEdgeIndex = 0; subEdgeIndex < edge.getSubEdges().size(); subEdgeIndex++)
            {
                SubEdge3d subEdge = edge.getSubEdges().get(subEdgeIndex);
                logger.debug("** " + subEdge.getPolygonCount());
            }
        }
    }

    public static void print(IsoLevel[] levels)
    {
        logger.debug(toString(levels));
    }

    /**
     * Two levels give "Levels[2]{", two lines each indented by two spaces with the level's own
     * toString, and a closing "}". An empty array gives just the header and the closing brace.
     */
    public static String toString(IsoLevel[] levels)
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Levels[" + levels.length + "]{");
        sb.append("\n");
        for (int i = 0; i < levels.length; i++)
        {
            sb.append("  " + levels[i]);
            sb.append("\n");
        }
        sb.append("}");

        return sb.toString();
    }

    public static void print(TriangleSet triangles, IsoLevel[] levels)
    {
        print("", triangles, levels);
    }

    /**
     * The header carries the triangle count, and each triangle is nested two spaces deeper than
     * the header.
     */
    public static void print(String prefix, TriangleSet triangles, IsoLevel[] levels)
    {
        logger.debug(prefix + "Triangles[" + triangles.size() + "]{");

        for (int i = 0; i < triangles.size(); i++)
        {
            print(prefix + "  ", triangles.get(i), levels);
        }

        logger.debug(prefix + "}");
    }

    public static void print(Triangle3d triangle, IsoLevel[] levels)
    {
        print("", triangle, levels);
    }

    public static void print(String prefix, Triangle3d triangle, IsoLevel[] levels)
    {
        logger.debug(prefix + "Triangle{");

        // Each edge is printed in full with both endpoints, so a corner shared by two edges
        // appears twice in the output.
        print(prefix + "  ", triangle.getEdge1(), levels);
        print(prefix + "  ", triangle.getEdge2(), levels);
        print(prefix + "  ", triangle.getEdge3(), levels);

        logger.debug(prefix + "}");
    }

    public static void print(Edge3d edge, IsoLevel[] levels)
    {
        print("", edge, levels);
    }

    private static void print(String prefix, Edge3d edge, IsoLevel[] levels)
    {
        logger.debug(prefix + "Edge{");

        print(prefix + "  ", edge.getPoint1());
        print(prefix + "  ", edge.getPoint2());

        print(prefix + "  ", edge.getSubEdges(), levels);

        logger.debug(prefix + "}");
    }

    public static void print(SubEdgeSet subEdges, IsoLevel[] levels)
    {
        // Unlike most other prefix-free entry points, this one starts at a two-space indent
        // instead of an empty prefix.
        print("  ", subEdges, levels);
    }

    private static void print(String prefix, SubEdgeSet subEdges, IsoLevel[] levels)
    {
        logger.debug(prefix + "SubEdgeSet[" + subEdges.size() + "]{");

        for (int i = 0; i < subEdges.size(); i++)
        {
            print(prefix + "  ", subEdges.get(i), levels);
        }

        logger.debug(prefix + "}");
    }

    public static void print(SubEdge3d subEdge, IsoLevel[] levels)
    {
        print("", subEdge, levels);
    }

    private static void print(String prefix, SubEdge3d edge, IsoLevel[] levels)
    {
        logger.debug(prefix + "SubEdge{");

        print(prefix + "  ", edge.getPoint1());
        print(prefix + "  ", edge.getPoint2());
        // The level is resolved by the sub-edge's level index into the given array; an index
        // outside the array throws ArrayIndexOutOfBoundsException.
        print(prefix + "  ", levels[edge.getLevelIndex()]);

        logger.debug(prefix + "}");
    }

    public static void print(Point3d point)
    {
        // Like the sub-edge set entry point, a standalone point is logged with a two-space indent.
        print("  ", point);
    }

    private static void print(String prefix, Point3d point)
    {
        logger.debug(prefix + point);
    }

    public static void print(IsoLevel level)
    {
        print("", level);
    }

    private static void print(String prefix, IsoLevel level)
    {
        logger.debug(prefix + level);
    }

    public static void print(Polygon3d polygon)
    {
        print("", polygon);
    }

    /**
     * Accepts any IIsoPolygon, so both outer polygons and their holes pass through here. A null
     * polygon logs a bare "null" without the prefix and stops. The level is logged as the raw
     * index, not resolved against an IsoLevel array.
     */
    public static void print(String prefix, IIsoPolygon polygon)
    {
        if (polygon == null)
        {
            logger.debug("null");
            return;
        }

        if (polygon.isHole())
        {
            logger.debug(prefix + "Hole{");
        }
        else
        {
            logger.debug(prefix + "Polygon{");
        }

        logger.debug(prefix + "  level = " + polygon.getLevelIndex());

        // Only Polygon3d exposes a point list here, so other IIsoPolygon implementations print
        // header, level and holes but no points.
        if (polygon instanceof Polygon3d)
        {
            print(prefix + "  ", ((Polygon3d) polygon).getPoints());
        }

        // Holes recurse through this same method four spaces deeper, so a hole that has holes of
        // its own nests further still.
        if (polygon.hasHoles())
        {
            logger.debug(prefix + "  Holes [" + polygon.getHoleCount() + "]{");
            for (int holeIndex = 0; holeIndex < polygon.getHoleCount(); holeIndex++)
            {
                print(prefix + "    ", polygon.getHole(holeIndex));
            }
            logger.debug(prefix + "  }");

        }

        logger.debug(prefix + "}");
    }

    public static void print(PointList points)
    {
        print("", points);
    }

    private static void print(String prefix, PointList points)
    {
        logger.debug(prefix + "PointSet[" + points.size() + "]{");

        for (int i = 0; i < points.size(); i++)
        {
            print(prefix + "  ", points.get(i));
        }

        logger.debug(prefix + "}");
    }

    public static void print(PolygonPointSharingSequence[] sequences)
    {
        print("", sequences);
    }

    public static void print(String prefix, PolygonPointSharingSequence[] sequences)
    {
        logger.debug(prefix + "PolygonPointSharingSequence[" + sequences.length + "]{");
        for (int i = 0; i < sequences.length; i++)
        {
            print(prefix + "  ", sequences[i]);
        }

        logger.debug(prefix + "}");
    }

    public static void print(PolygonPointSharingSequence sequence)
    {
        print("", sequence);
    }

    /**
     * Logs the run length and the two start indices of the sequence; the trailing space after each
     * index is part of the logged text.
     */
    private static void print(String prefix, PolygonPointSharingSequence sequence)
    {
        logger.debug(prefix + "PolygonPointSharingSequence{");
        logger.debug(prefix + "  pointCount=" + sequence.getPointCount());
        logger.debug(prefix + "  pointIndexStart1=" + sequence.getPointIndexStart1() + " ");
        logger.debug(prefix + "  pointIndexStart2=" + sequence.getPointIndexStart2() + " ");
        logger.debug(prefix + "}");
    }

    public static void print(String prefix, PolygonSet set)
    {
        logger.debug(prefix + "PolygonSet[" + set.size() + "]{");
        // Each Polygon3d is routed to the IIsoPolygon overload, so holes and null entries are
        // handled there.
        for (Polygon3d polygon : set)
        {
            print(prefix + "  ", polygon);
        }
        logger.debug(prefix + "}");
    }

    public static void print(PolygonSet set)
    {
        print("", set);
    }

    public static void print(TriangleScene scene)
    {
        print("", scene);
    }

    /**
     * The nested sections use a fixed four-space indent rather than one derived from the prefix,
     * so a non-empty prefix shifts only the scene's own lines. Triangles are printed against the
     * scene's own levels, so sub-edge level indices resolve in the array they belong to.
     */
    public static void print(String prefix, TriangleScene triangleScene)
    {
        logger.debug(prefix + "TriangleScene{");

        logger.debug(prefix + "  <Original Triangles>");
        print("    ", triangleScene.getTriangles(), triangleScene.getLevels());
        logger.debug(prefix + "  </Original Triangles>");

        logger.debug(prefix + "  <Aggregated Polygons>");
        print("    ", triangleScene.getAggregatedPolygons());
        logger.debug(prefix + "  </Aggregated Polygons>");

        logger.debug(prefix + "}");
    }

    /**
     * Logs text that can be pasted as Java to rebuild the scene. It first lists the distinct
     * vertices as a Point3d array, then writes one builder.addTriangle call per triangle that
     * refers to array positions.
     */
    public static void printTriangleSetup(TriangleScene scene)
    {
        // Vertices are deduplicated with List.contains, so equality follows Point3d.equals. Order
        // is that of first appearance, and the linear lookups make this quadratic in the vertex
        // count.
        List<Point3d> points = new ArrayList<Point3d>();
        for (int i = 0; i < scene.getTriangles().size(); i++)
        {
            Triangle3d triangle = scene.getTriangles().get(i);
            Point3d[] p = triangle.getPoints();
            if (!points.contains(p[0]))
            {
                points.add(p[0]);
            }
            if (!points.contains(p[1]))
            {
                points.add(p[1]);
            }
            if (!points.contains(p[2]))
            {
                points.add(p[2]);
            }
        }

        logger.debug("  Point3d[] p = new Point3d[]{");
        for (int i = 0; i < points.size(); i++)
        {
            Point3d p = points.get(i);
            // Only x and y go through getCoordinateString; z is concatenated directly.
            logger.debug("    new Point3d(" + getCoordinateString(p.getX()) + ", " + getCoordinateString(p.getY()) + ", " + p.getZ() + "),");
        }
        logger.debug("  };");

        for (int i = 0; i < scene.getTriangles().size(); i++)
        {
            Triangle3d triangle = scene.getTriangles().get(i);
            Point3d[] p = triangle.getPoints();
            StringBuffer buffer = new StringBuffer();

            buffer.append("  builder.addTriangle(");
            // indexOf finds the first equal point, which is the slot the first loop gave it; every
            // corner was added there, so it never yields -1.
            buffer.append("p[" + points.indexOf(p[0]) + "], ");
            buffer.append("p[" + points.indexOf(p[1]) + "], ");
            buffer.append("p[" + points.indexOf(p[2]) + "]");
            buffer.append(");");
            logger.debug(buffer.toString());
        }
    }

    /**
     * Currently the plain Double.toString form, e.g. 2.5 gives "2.5" and 5 gives "5.0", which is
     * valid Java double literal text.
     */
    private static String getCoordinateString(double coordinate)
    {
        return String.valueOf(coordinate);
    }
}
