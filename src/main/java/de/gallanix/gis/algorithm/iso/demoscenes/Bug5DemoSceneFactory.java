/*
 * Builds a fixed triangulated terrain scene of thirty hard-coded vertices and thirty-one
 * triangles, with iso levels spread over heights 410 to 550. createScene first asks IsoTool for
 * the level array, then createDemoScene gives it to a TriangleSceneBuilder, adds every triangle
 * and returns the builder's scene. The scene is named "Bug 5" and prefers one level, which the
 * inherited createScene(boolean) uses as its level count.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug5DemoSceneFactory extends DemoSceneFactory{

	@Override
	public TriangleScene createScene(int levelCount, boolean openIntervals) {

		// Every vertex height below lies between about 503.5 (p[20]) and 547.1 (p[14]), inside
		// these fixed bounds of 410 and 550.
		final IsoLevel[] levels = IsoTool.createLevels(410, 550, levelCount, openIntervals);
		return createDemoScene(levels);	}

	private TriangleScene createDemoScene(IsoLevel[] levels) {
		// The levels are fixed when the builder is constructed, so every triangle added below goes
		// into a builder that already holds them.
		final TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);



		// Entries are x, y, height, with x from 8 to 26 and y from 4 to 26. The triangle calls
		// refer to vertices only by array index, so inserting, removing or reordering an entry
		// changes which triangles they build.
		Point3d[] p = new Point3d[]{
				new Point3d(23, 4, 519.3459109823013),		
				new Point3d(19, 4, 522.8254297631387),		
				new Point3d(19, 8, 535.2037622620372),		
				new Point3d(23, 8, 530.3162468511949),		
				new Point3d(26, 4, 512.6742581010874),		
				new Point3d(26, 8, 521.5536165878145),		
				new Point3d(23, 11,537.9322818410535),		
				new Point3d(19, 26, 519.9978393516202),		
				new Point3d(15, 26, 517.3278530424913),		
				new Point3d(19, 22, 527.0653942889071),		
				new Point3d(15, 22, 526.5591660700092),		
				new Point3d(19, 18, 539.2155951020742),		
				new Point3d(23, 18, 532.0676618626464),		
				new Point3d(23, 15, 539.1708888318235),		
				new Point3d(19, 15, 547.0724358521173),		
				new Point3d(19, 11, 544.5637918635169),		
				new Point3d(8, 22, 511.3309801282126),		
				new Point3d(12, 18, 529.2987428131446),		
				new Point3d(12, 22, 520.6891069744755),		
				new Point3d(8, 18, 517.8627035174667),		
				new Point3d(8, 26, 503.5305299338624),		
				new Point3d(12, 26, 511.8108845648407),		
				new Point3d(8, 15, 521.3888317527858),		
				new Point3d(12, 15, 534.2025695893492),		
				new Point3d(15, 15, 544.3818657305856),		
				new Point3d(15, 18, 537.7107337068247),		
				new Point3d(15, 11, 542.2723430151206),		
				new Point3d(12, 11, 532.8868178156558),		
				new Point3d(8, 11, 520.6550425222288),		
				new Point3d(15, 8, 533.5433461378449),		
		};



		// Neighbouring triangles pass the same Point3d instance for a shared corner; for example,
		// p[0] and p[2] appear in both of the first two triangles, so their common edge is built
		// from identical vertex objects. Every index used here must stay below the array length of
		// 30.
		builder.addTriangle(p[0],p[1],p[2]);
		builder.addTriangle(p[3],p[0],p[2]);
		builder.addTriangle(p[3],p[4],p[0]);
		builder.addTriangle(p[5],p[3],p[4]);
		builder.addTriangle(p[3],p[5],p[6]);
		builder.addTriangle(p[7],p[8],p[9]);
		builder.addTriangle(p[8],p[9],p[10]);
		builder.addTriangle(p[9],p[11],p[10]);
		builder.addTriangle(p[9],p[11],p[12]);
		builder.addTriangle(p[11],p[12],p[13]);
		builder.addTriangle(p[11],p[14],p[13]);
		builder.addTriangle(p[14],p[6],p[13]);
		builder.addTriangle(p[14],p[15],p[6]);
		builder.addTriangle(p[3],p[15],p[6]);
		builder.addTriangle(p[16],p[17],p[18]);
		builder.addTriangle(p[16],p[19],p[17]);
		builder.addTriangle(p[16],p[20],p[18]);
		builder.addTriangle(p[20],p[21],p[18]);
		builder.addTriangle(p[21],p[18],p[10]);
		builder.addTriangle(p[8],p[21],p[10]);
		builder.addTriangle(p[22],p[19],p[23]);
		builder.addTriangle(p[19],p[17],p[23]);
		builder.addTriangle(p[17],p[24],p[23]);
		builder.addTriangle(p[25],p[17],p[24]);
		builder.addTriangle(p[24],p[26],p[23]);
		builder.addTriangle(p[27],p[26],p[23]);
		builder.addTriangle(p[22],p[27],p[23]);
		builder.addTriangle(p[22],p[27],p[28]);
		builder.addTriangle(p[29],p[27],p[26]);
		builder.addTriangle(p[29],p[26],p[2]);
		builder.addTriangle(p[29],p[1],p[2]);
		return builder
		.getTriangleScene();}

	@Override
	public int getPreferredLevelCount() {
		return 1;
	}

	@Override
	public String getName() {
		return "Bug 5";
	}


}
