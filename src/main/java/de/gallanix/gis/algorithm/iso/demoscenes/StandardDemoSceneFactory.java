/*
 * Builds a fixed demo triangle scene for the iso algorithm. createScene makes level bounds
 * spanning heights 0 to 3 with IsoTool, and createSimpleDemoScene feeds four hand-placed triangle
 * groups into one TriangleSceneBuilder created with those levels, then takes its finished scene.
 * The main mesh lies at x 0 to 11, and the other groups lie at negative x in separate y bands (0
 * to 2, 3, and 5 to 7), so their patches do not overlap. addSinglePointDemoTriangle is not called
 * by createSimpleDemoScene and writes into a TriangleSet directly instead of going through the
 * builder.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class StandardDemoSceneFactory extends DemoSceneFactory {
  private TriangleScene createSimpleDemoScene(IsoLevel[] levels) {
    TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);

    addStandardDemoTriangles(builder);
    addHorizontalPolygonDemoTriangles(builder);
    addEmptyDemoTriangle(builder);
    addStairPolygonDemoTriangles(builder);

    return builder.getTriangleScene();
  }

  /**
   * Degenerate triangle: all three edges start and end at the same point (-2, 1, 2), so it has
   * neither length nor area.
   */
  protected void addSinglePointDemoTriangle(TriangleSet triangleScene) {
    Point3d ze = new Point3d(-2, 1, 2);
    Edge3d e1 = new Edge3d(ze, ze);
    Edge3d e2 = new Edge3d(ze, ze);
    Edge3d e3 = new Edge3d(ze, ze);
    triangleScene.add(new Triangle3d(e1, e2, e3));
  }

  protected void addEmptyDemoTriangle(TriangleSceneBuilder builder) {
    // Read as three x, y, z triples like the Point3d arguments elsewhere, all three points share y
    // = 3, so the triangle is collinear in the xy plane with zero projected area, while its
    // heights run from 0 to 1.
    builder.addTriangle(-4, 3, 0, -3, 3, 0, -2, 3, 1);
  }

  private void addStandardDemoTriangles(TriangleSceneBuilder builder) {
    // Twenty-two points with heights between 0.7 and 3, which lies inside the 0 to 3 range that
    // createScene gives the levels.
    Point3d[] p = {new Point3d(5, 1, 1.1), new Point3d(7, 1, 2.1), new Point3d(10, 0, 3), new Point3d(11, 3, 2), new Point3d(9, 2, 1), new Point3d(7, 3, 2.1),
        new Point3d(9, 4, 3), new Point3d(8, 4, 2.1), new Point3d(6, 5, 1), new Point3d(9, 6, 2.1), new Point3d(11, 5, 3), new Point3d(5, 5, 2.5),
        new Point3d(5, 4, 3), new Point3d(4, 1, 1.9), new Point3d(4, 2, 2.7), new Point3d(0, 1, 1.3), new Point3d(1, 2, 2.9), new Point3d(1, 4, 2.6),
        new Point3d(2, 6, 1.6), new Point3d(0, 6, 0.7), new Point3d(5, 8, 1.7), new Point3d(6, 8, 1.4)};

    // Triangles pick points by array index, so neighbouring triangles share the exact same Point3d
    // instances along their common edges.
    builder.addTriangle(p[0], p[1], p[5]);
    builder.addTriangle(p[4], p[5], p[1]);
    builder.addTriangle(p[1], p[2], p[4]);
    builder.addTriangle(p[2], p[3], p[4]);
    builder.addTriangle(p[3], p[4], p[6]);
    builder.addTriangle(p[4], p[6], p[7]);
    builder.addTriangle(p[4], p[5], p[7]);
    builder.addTriangle(p[0], p[5], p[8]);
    builder.addTriangle(p[5], p[7], p[8]);
    builder.addTriangle(p[6], p[7], p[9]);
    builder.addTriangle(p[6], p[9], p[10]);
    builder.addTriangle(p[3], p[6], p[10]);
    builder.addTriangle(p[7], p[8], p[9]);
    builder.addTriangle(p[0], p[8], p[12]);
    builder.addTriangle(p[8], p[12], p[11]);
    builder.addTriangle(p[0], p[12], p[14]);
    builder.addTriangle(p[0], p[13], p[14]);
    builder.addTriangle(p[11], p[12], p[17]);
    builder.addTriangle(p[11], p[17], p[18]);
    builder.addTriangle(p[17], p[18], p[19]);
    builder.addTriangle(p[17], p[16], p[19]);
    builder.addTriangle(p[15], p[16], p[19]);
    builder.addTriangle(p[15], p[16], p[13]);
    builder.addTriangle(p[13], p[16], p[14]);
    builder.addTriangle(p[11], p[18], p[20]);
    builder.addTriangle(p[11], p[20], p[8]);
    builder.addTriangle(p[8], p[20], p[21]);
    builder.addTriangle(p[8], p[9], p[21]);
  }

  /**
   * Points p1, p3 and p4 all lie at z = 1, so the second triangle below is a flat face exactly at
   * one height, while each of the other three triangles adds one corner at z = 3.
   */
  private void addHorizontalPolygonDemoTriangles(TriangleSceneBuilder builder) {
    Point3d[] p = {new Point3d(-2, 0, 3), new Point3d(-2, 1, 1), new Point3d(-2, 2, 3), new Point3d(-3, .5, 1), new Point3d(-3, 1.5, 1),
        new Point3d(-4, 1, 3)};
    builder.addTriangle(p[0], p[1], p[3]);
    builder.addTriangle(p[1], p[3], p[4]);
    builder.addTriangle(p[1], p[2], p[4]);
    builder.addTriangle(p[3], p[4], p[5]);
  }

  /**
   * Three rows at x = -3, -2 and -1 with heights 1, 2 and 3, so the edges along each row are
   * horizontal at an exact height and the triangles form a ramp between them.
   */
  private void addStairPolygonDemoTriangles(TriangleSceneBuilder builder) {
    double z1 = 1;
    double z2 = 2;
    double z3 = 3;
    Point3d[] p = {new Point3d(-3, 5, z1), new Point3d(-3, 6, z1), new Point3d(-3, 7, z1), new Point3d(-2, 5, z2), new Point3d(-2, 6, z2), new Point3d(-2, 7, z2),
        new Point3d(-1, 5, z3), new Point3d(-1, 6, z3), new Point3d(-1, 7, z3)};
    builder.addTriangle(p[0], p[1], p[3]);
    builder.addTriangle(p[3], p[1], p[4]);
    builder.addTriangle(p[1], p[2], p[4]);
    builder.addTriangle(p[2], p[4], p[5]);
    builder.addTriangle(p[3], p[4], p[6]);
    builder.addTriangle(p[4], p[6], p[7]);
    builder.addTriangle(p[4], p[5], p[7]);
    builder.addTriangle(p[5], p[7], p[8]);
  }

  @Override
  public TriangleScene createScene(int levelCount, boolean openIntervals) {
    // The range 0 to 3 covers every demo vertex height, from z = 0 in the empty triangle to z = 3
    // in the other groups.
    IsoLevel[] levels = IsoTool.createLevels(0, 3, levelCount, openIntervals);
    return createSimpleDemoScene(levels);

  }

  @Override
  public int getPreferredLevelCount() {
    return 5;
  }

  @Override
  public String getName() {
    return "Standard";
  }
}
