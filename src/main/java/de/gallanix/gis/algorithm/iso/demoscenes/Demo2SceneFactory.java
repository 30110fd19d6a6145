/*
 * Builds a mirrored demo surface of sixteen triangles with iso levels over heights 0 to 3, named
 * "Demo2" and preferring five levels.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Demo2SceneFactory extends DemoSceneFactory {

	@Override
	public TriangleScene createScene(int levelCount, boolean openIntervals) {
		final IsoLevel[] levels = IsoTool.createLevels(0, 3, levelCount, openIntervals);
		final TriangleScene scene = createDemoScene(levels);

		return scene;
	}

	private TriangleScene createDemoScene(IsoLevel[] levels) {
		final TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);
		// Vertices are given inline as x, y, height triples with heights of 0, 1 or 3. The single
		// low point (1, 1, 0) is surrounded by points at height 3, and the outer corners sit at
		// height 1.
		builder.addTriangle(0, 0, 3,     2, 0, 3,     1, 1, 0);
		builder.addTriangle(2, 0, 3,     1, 1, 0,     1, 2, 3);
		builder.addTriangle(0, 0, 3,     1, 1, 0,     1, 2, 3);
		builder.addTriangle(3, 0, 1,     2, 0, 3,     3, 3, 1);
		builder.addTriangle(2, 0, 3,     3, 3, 1,     1, 2, 3);
		builder.addTriangle(1, 2, 3,     3, 3, 1,     -1, 3, 1);
		builder.addTriangle(-1, 3, 1,     1, 2, 3,     0, 0, 3);
		builder.addTriangle(-1, 0, 1,     -1, 3, 1,     0, 0, 3);

		// These eight triangles repeat the eight above with y negated, mirroring the surface about
		// y = 0. The two halves share the edge from (0, 0, 3) to (2, 0, 3) and the points (-1, 0,
		// 1) and (3, 0, 1).
		builder.addTriangle(0, 0, 3,     2, 0, 3,     1, -1, 0);
		builder.addTriangle(2, 0, 3,     1, -1, 0,     1, -2, 3);
		builder.addTriangle(0, 0, 3,     1, -1, 0,     1, -2, 3);
		builder.addTriangle(3, 0, 1,     2, 0, 3,     3, -3, 1);
		builder.addTriangle(2, 0, 3,     3, -3, 1,     1, -2, 3);
		builder.addTriangle(1, -2, 3,     3, -3, 1,     -1, -3, 1);
		builder.addTriangle(-1, -3, 1,     1, -2, 3,     0, 0, 3);
		builder.addTriangle(-1, 0, 1,     -1, -3, 1,     0, 0, 3);
		return builder
		.getTriangleScene();
	}

	@Override
	public int getPreferredLevelCount() {
		return 5;
	}

	@Override
	public String getName() {
		return "Demo2";
	}

}
