/*
 * Builds a small fixed scene of sixteen vertices and seventeen triangles whose heights jump
 * between 0 and 19200 over a grid spanning only 0 to 7 in x and 0 to 3 in y, with iso levels over
 * 0 to 19200. The scene is named "Bug 7" and prefers four levels when no count is given.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug7DemoSceneFactory extends DemoSceneFactory{

	@Override
	public TriangleScene createScene(int levelCount, boolean openIntervals) {

		// The level range matches the vertex heights exactly: p[0], p[1] and p[3] sit at 0 and
		// p[2] sits at 19200, so some vertices lie on the range bounds themselves.
		final IsoLevel[] levels = IsoTool.createLevels(0, 19200, levelCount, openIntervals);
		return createDemoScene(levels);	}

	private TriangleScene createDemoScene(IsoLevel[] levels) {
		final TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);



		// Heights mix near-zero values such as 1.23 and 4.95 with values above 13000 on adjacent
		// grid points, which makes many of the triangles very steep.
		Point3d[] p = new Point3d[]{
				new Point3d(0, 1, 0),
				new Point3d(1, 0, 0),
				new Point3d(1, 1, 19200),
				new Point3d(1, 3, 0),
				new Point3d(2, 3, 4.95),
				new Point3d(2, 2, 18100),
				new Point3d(3, 3, 60.3),
				new Point3d(2, 0, 1.23),
				new Point3d(3, 2, 13200),
				new Point3d(3, 0, 35.4),
				new Point3d(4, 2, 14000),
				new Point3d(4, 0, 287),
				new Point3d(7, 2, 13900),
				new Point3d(5, 3, 763),
				new Point3d(6, 2, 17300),
				new Point3d(6, 0, 743),
		};



		builder.addTriangle(p[0],p[1],p[2]);
		builder.addTriangle(p[0],p[3],p[2]);
		builder.addTriangle(p[3],p[2],p[4]);
		builder.addTriangle(p[5],p[4],p[6]);
		builder.addTriangle(p[5],p[2],p[4]);
		builder.addTriangle(p[5],p[1],p[2]);
		builder.addTriangle(p[5],p[1],p[7]);
		builder.addTriangle(p[5],p[8],p[6]);
		builder.addTriangle(p[5],p[7],p[8]);
		builder.addTriangle(p[9],p[7],p[8]);
		builder.addTriangle(p[10],p[9],p[8]);
		builder.addTriangle(p[10],p[11],p[9]);

		builder.addTriangle(p[12],p[13],p[14]);
		builder.addTriangle(p[10],p[13],p[14]);
		builder.addTriangle(p[10],p[11],p[14]);
		builder.addTriangle(p[11],p[15],p[14]);
		builder.addTriangle(p[12],p[15],p[14]);

		return builder
		.getTriangleScene();}

	@Override
	public int getPreferredLevelCount() {
		return 4;
	}

	@Override
	public String getName() {
		return "Bug 7";
	}


}
