/*
 * Builds a fixed triangulated terrain scene from hard-coded vertices near x 3522 to 3540 and y
 * 5307 to 5336, with iso levels spread over heights 410 to 550. createScene gets the level array
 * from IsoTool and hands it to createDemoScene, which registers thirty-one triangles with a
 * TriangleSceneBuilder and returns its scene. The scene is named "Bug 6" and asks for nine levels
 * when the caller gives no count.
 */
package de.gallanix.gis.algorithm.iso.demoscenes;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.util.IsoTool;

public class Bug6DemoSceneFactory extends DemoSceneFactory{

	@Override
	public TriangleScene createScene(int levelCount, boolean openIntervals) {

		// The bounds 410 and 550 are fixed, and every vertex height below lies between about 489.6
		// (p[20]) and 547.1 (p[27]), inside them.
		final IsoLevel[] levels = IsoTool.createLevels(410, 550, levelCount, openIntervals);
		return createDemoScene(levels);	}

	private TriangleScene createDemoScene(IsoLevel[] levels) {
		// The builder receives the levels before any triangle is added, so every addTriangle call
		// below works with a builder that already holds them.
		final TriangleSceneBuilder builder = new TriangleSceneBuilder(levels);



		// Each entry is x, y, height on a grid whose spacing is 3 or 4 in both directions: x takes
		// the values 3522, 3525, 3529, 3533, 3536 and 3540, and y runs from 5307 to 5336.
		// Triangles refer to entries only by array index, so inserting or reordering entries
		// changes the mesh without any error.
		Point3d[] p = new Point3d[]{
				new Point3d(3536, 5325, 527.5788947568755),	
				new Point3d(3540, 5325, 518.5279888496406),	
				new Point3d(3536, 5328, 524.1362368159243),	
				new Point3d( 3540 ,5328, 518.7531932934195),
				new Point3d( 3536 ,5332, 522.063120198597),
				new Point3d( 3540 ,5332, 519.7830617237282),
				new Point3d( 3536 ,5336, 523.0145682091966),
				new Point3d( 3540 ,5336, 521.0501662690785),
				new Point3d( 3533 ,5336, 521.709617736162),
				new Point3d( 3533 ,5332, 523.878004363328),
				new Point3d( 3533 ,5328, 532.0676618626464),
				new Point3d( 3533 ,5325, 539.1708888318235),
				new Point3d( 3536 ,5321, 526.9925210790603),
				new Point3d( 3533 ,5321, 537.9322818410535),
				new Point3d( 3536 ,5318, 521.5536165878145),
				new Point3d( 3533 ,5318, 530.3162468511949),
				new Point3d( 3536 ,5314, 512.6742581010874),
				new Point3d( 3533 ,5314, 519.3459109823013 ),
				new Point3d( 3536 ,5311, 501.7214711890308),
				new Point3d( 3533 ,5311, 506.8197636447195),
				new Point3d( 3536 ,5307, 489.61350380454024),
				new Point3d( 3533 ,5307, 493.68351025799575),
				new Point3d( 3529 ,5307, 495.9400017539541),
				new Point3d( 3529 ,5311, 509.43334250040346),
				new Point3d( 3529 ,5314, 522.8254297631387),
				new Point3d( 3529 ,5318, 535.2037622620372),
				new Point3d( 3529 ,5321, 544.5637918635169),
				new Point3d( 3529 ,5325, 547.0724358521173),
				new Point3d( 3529 ,5328, 539.2155951020742),
				new Point3d( 3529 ,5332, 527.0653942889071),
				new Point3d( 3525 ,5332, 526.5591660700092),
				new Point3d( 3525 ,5328, 537.7107337068247),
				new Point3d( 3525 ,5325, 544.3818657305856),
				new Point3d( 3522 ,5328, 529.2987428131446),
				new Point3d( 3522 ,5332, 520.6891069744755),
				new Point3d( 3522 ,5336, 511.8108845648407),
				new Point3d( 3522 ,5325, 534.2025695893492),
				new Point3d( 3525 ,5321, 542.2723430151206),
				new Point3d( 3522 ,5321, 532.8868178156558),
				new Point3d( 3522 ,5318, 526.1449083085905),
				new Point3d( 3525 ,5318, 533.5433461378449),
				new Point3d( 3525 ,5314, 521.6665250729174),
				new Point3d( 3522 ,5314, 516.2968084753394),
				new Point3d( 3525 ,5311, 508.80555156864784),
		};




		// Each triangle is an index triple into p. A corner shared by neighbouring triangles is
		// the same Point3d instance; for example, p[11] appears in each of the first three
		// triangles. Every index must stay below the array length of 44.
		builder.addTriangle(p[0],p[11],p[10]);
		builder.addTriangle(p[0],p[11],p[12]);
		builder.addTriangle(p[11],p[13],p[12]);
		builder.addTriangle(p[14],p[13],p[12]);
		builder.addTriangle(p[15],p[14],p[13]);
		builder.addTriangle(p[19],p[24],p[23]);

		builder.addTriangle(p[17],p[19],p[24]);
		builder.addTriangle(p[17],p[25],p[24]);
		builder.addTriangle(p[17],p[15],p[25]);
		builder.addTriangle(p[15],p[26],p[25]);
		builder.addTriangle(p[15],p[26],p[13]);
		builder.addTriangle(p[28],p[11],p[10]);
		builder.addTriangle(p[28],p[29],p[10]);
		builder.addTriangle(p[28],p[30],p[29]);
		builder.addTriangle(p[28],p[30],p[31]);
		builder.addTriangle(p[32],p[33],p[31]);


		builder.addTriangle(p[33],p[31],p[34]);
		builder.addTriangle(p[30],p[31],p[34]);
		builder.addTriangle(p[32],p[33],p[36]);
		builder.addTriangle(p[37],p[32],p[36]);
		builder.addTriangle(p[37],p[36],p[38]);
		builder.addTriangle(p[39],p[40],p[38]);
		builder.addTriangle(p[37],p[40],p[38]);
		builder.addTriangle(p[37],p[25],p[40]);
		builder.addTriangle(p[25],p[24],p[40]);
		builder.addTriangle(p[24],p[41],p[40]);
		builder.addTriangle(p[39],p[41],p[40]);
		builder.addTriangle(p[42],p[39],p[41]);
		builder.addTriangle(p[43],p[42],p[41]);
		builder.addTriangle(p[43],p[41],p[23]);
		builder.addTriangle(p[24],p[41],p[23]);


		return builder
		.getTriangleScene();}

	@Override
	public int getPreferredLevelCount() {
		return 9;
	}

	@Override
	public String getName() {
		return "Bug 6";
	}

}
