/*
 * Builds a symmetric demo surface of twelve triangles with iso levels over heights 0 to 3, named
 * "Demo1" and preferring one level.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Demo1SceneFactory extends DemoSceneFactory {

	@Override
	public TriangleScene createScene(int levelCount, boolean openIntervals) {
		final IsoLevel[] levels = IsoTool.createLevels(0, 3, levelCount, openIntervals);
		final TriangleScene scene = createDemoScene(levels);

		return scene;
	}

	private TriangleScene createDemoScene(IsoLevel[] levels) {
		final TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);
		// Each call passes three vertices inline as x, y, height triples. Every height is either 0
		// or 3, the two ends of the level range, so each triangle edge either stays on a bound or
		// climbs the whole range.
		builder.addTriangle(0, 0, 3,     1, 0, 3,     1, 1, 0);
		builder.addTriangle(0, 0, 3,     1, 1, 0,     0, 1, 3);
		builder.addTriangle(1, 0, 3,     1, 1, 0,     2, 2, 3);
		builder.addTriangle(0, 1, 3,     1, 1, 0,     0, 2, 0);
		builder.addTriangle(1, 1, 0,     2, 2, 3,     0, 2, 0);
		builder.addTriangle(0, 2, 0,     2, 2, 3,     0, 3, 3);

		// These six triangles repeat the six above with x negated, mirroring the surface about x =
		// 0. The two halves meet along x = 0 at points such as (0, 0, 3) and (0, 2, 0).
		builder.addTriangle(0, 0, 3,     -1, 0, 3,     -1, 1, 0);
		builder.addTriangle(0, 0, 3,     -1, 1, 0,     0, 1, 3);
		builder.addTriangle(-1, 0, 3,     -1, 1, 0,     -2, 2, 3);
		builder.addTriangle(0, 1, 3,     -1, 1, 0,     0, 2, 0);
		builder.addTriangle(-1, 1, 0,     -2, 2, 3,     0, 2, 0);
		builder.addTriangle(0, 2, 0,     -2, 2, 3,     0, 3, 3);
		return builder
		.getTriangleScene();
	}

	@Override
	public int getPreferredLevelCount() {
		return 1;
	}

	@Override
	public String getName() {
		return "Demo1";
	}

}
