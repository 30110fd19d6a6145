/*
 * Turns a table of point samples into polygon features, one for each classification interval that
 * covers any area. createFeatureProxySet drives the work. createTriangelScene reads the points
 * through the table model, triangulates them, lets the hole filter strategy drop triangles, and
 * builds a triangle scene with one iso level per interval. It then runs edge intersection,
 * sub-polygon creation, merging, collinear-point removal and the split by level, in that fixed
 * order, on the same scene. The polygons are read back per level index, and createGeometry with
 * its helpers turns each group into a 2D multipolygon carrying the class number and the interval
 * bounds. The busy animation is reset and the monitor is marked done in a finally block, so this
 * also happens when triangulation fails.
 */
package gis.services.iso.surfaces;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.TriangleSceneBuilder;
import de.gallanix.gis.algorithm.iso.algorithm.CollinearPointRemoveAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.IPolygonMergeAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.PolygonMergeAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.SplitPolygonsByLevelAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneEdgeIntersectionAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleScenePolygonOptimizationAlgorithm;
import de.gallanix.gis.algorithm.iso.algorithm.TriangleSceneSubPolygonCreationAlgorithm;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.map.layer.feature.AttributeContainingFeatureProxy;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.FeatureProxySet;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.AttributeType;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.BusyUtilities;
import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;
import gis.services.iso.surfaces.holes.IIsoHoleFilterStrategy;
import gis.services.iso.triangulator.TriangulationException;
import gis.services.iso.triangulator.VisAdDelaunayTriangulator;

import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class IsoSurfaceFeatureFactory {

	private static final Logger logger = Logging.getLogger(IsoSurfaceFeatureFactory.class);

	/**
	 * One entry per output class; index i here is both the scene's level index and the ClassNr
	 * attribute value of the feature built from it.
	 */
	private final LegendClassInterval[] classifications;
	private final IsoSurfaceTableModel surfaceTableModel;
	/**
	 * Receives the triangle list after triangulation, and the scene is built from whatever that
	 * list holds afterwards.
	 */
	private final IIsoHoleFilterStrategy holeFilterStrategy;

	/**
	 * These attribute descriptions are shared by every feature produced; ClassNr holds the
	 * interval index, and the two bound attributes hold that interval's limits.
	 */
	private static AttributeMetaData classNrAttr = new AttributeMetaData(
			AttributeMetaData.NOID, "ClassNr", "", AttributeType.INT, "", false, false, true, true,
			false, false);

	private static AttributeMetaData lowerBound = new AttributeMetaData(
			AttributeMetaData.NOID, "LowerBound", "", AttributeType.DOUBLE, "", false, false,
			true, true, false, false);

	private static AttributeMetaData upperBound = new AttributeMetaData(
			AttributeMetaData.NOID, "upper Bound", "", AttributeType.DOUBLE, "", false, false,
			true, true, false, false);

	/**
	 * All three arguments are required, and Ensure rejects a null before any field is set; an
	 * empty classifications array is accepted and yields a feature set with no features.
	 */
	public IsoSurfaceFeatureFactory(IsoSurfaceTableModel surfaceTableModel, IIsoHoleFilterStrategy holeFilterStrategy,
			LegendClassInterval[] classifications) {
		Ensure.ensureArgumentNotNull(holeFilterStrategy);
		Ensure.ensureArgumentNotNull(surfaceTableModel);
		Ensure.ensureArgumentNotNull(classifications);

		this.surfaceTableModel = surfaceTableModel;
		this.holeFilterStrategy = holeFilterStrategy;
		this.classifications = classifications;
	}

	/**
	 * The scene is built first, then one feature is emitted per interval whose level has at least
	 * one polygon; intervals without area are skipped, so ClassNr values can have gaps (three
	 * intervals with nothing at level 1 give features with ClassNr 0 and 2). A
	 * TriangulationException propagates to the caller after the finally block runs.
	 */
	public FeatureProxySet createFeatureProxySet(IProgressMonitor progressMonitor)
			throws TriangulationException {
		BusyUtilities.setBusyAnimation(true);
		try {

			FeatureProxySet featureProxySet = new FeatureProxySet();

			TriangleScene scene = createTriangelScene(progressMonitor);

			// The value arrays below must follow this order: index, lower bound, upper bound.
			IColumnAttribute[] attributeDescriptions = new IColumnAttribute[3];
			attributeDescriptions[0] = classNrAttr.asColumnAttribute();
			attributeDescriptions[1] = lowerBound.asColumnAttribute();
			attributeDescriptions[2] = upperBound.asColumnAttribute();

			// Create features
			for (int i = 0; i < classifications.length; i++) {
				// Level i lines up with classifications[i] because the iso levels were created
				// from the same array in the same order.
				Polygon3d[] polygon3ds = scene.getLevelPolygons().getPolygons(i);
				if (polygon3ds.length != 0) {
					Object[] values = new Object[3];
					values[0] = new Integer(i);
					values[1] = new Double(classifications[i].getDoubleInterval().getLowerBoundary());
					values[2] = new Double(classifications[i].getDoubleInterval().getUpperBoundary());

					AttributeContainingFeatureProxy featureProxy = new AttributeContainingFeatureProxy(
							attributeDescriptions, values, createGeometry(polygon3ds));
					featureProxy.setGeometryType(GeometryType.POLYGON);
					featureProxySet.addFeatureProxy(featureProxy);
				}
			}
			featureProxySet.setGeometryType(GeometryType.POLYGON);

			return featureProxySet;
		}
		finally {
			BusyUtilities.setBusyAnimation(false);
			progressMonitor.done();
		}
	}

	/**
	 * Progress total is 10 plus the merge algorithm's sub-task count; the worked(1) calls below
	 * and the merge step report against that total.
	 */
	private TriangleScene createTriangelScene(IProgressMonitor progressMonitor)
			throws TriangulationException {
		// Created before beginTask because its sub-task count is needed for the total work before
		// any step starts.
		final IPolygonMergeAlgorithm polygonMergeAlgorithm = new PolygonMergeAlgorithm();

		progressMonitor.beginTask("Erstelle ISO-Flächendarstellung", 10
				+ polygonMergeAlgorithm.getSubTaskCount());

		// --- Convert points to 3D-Collection
		progressMonitor.subTask("Trianguliere Punktmenge");
		progressMonitor.worked(1);
		TableModelPoint3DCollection points = new TableModelPoint3DCollection(surfaceTableModel);
		logger.debug("pointCount: " + points.getPoint3DCount());
		logger.debug("minX: " + points.getMinX());
		logger.debug("maxX: " + points.getMaxX());
		logger.debug("minY: " + points.getMinY());
		logger.debug("maxY: " + points.getMaxY());
		progressMonitor.worked(1);

		// --- Create Triangulation
		VisAdDelaunayTriangulator triangulator = new VisAdDelaunayTriangulator();
		List<Triangle3D> triangles = triangulator.doTriangulation(points);
		progressMonitor.worked(1);

		progressMonitor.subTask("Entferne äußere Kanten");
		logger.debug("triangleCount: " + triangles.size());
		logger.debug("triangleCount (after degenerated): " + triangles.size());

		// --- Remove hole and outer triangles
		holeFilterStrategy.removeHoleTriangles(triangles, points);
		logger.debug("triangleCount (after hole and outer): " + triangles.size());

		progressMonitor.worked(1);

		// --- Convert Triangulation to TriangleScene
		progressMonitor.subTask("Initialisiere ISO-Algorithmus");

		// Each level pairs an interval with its symbol color, in the same order as
		// classifications, so the level index matches the class index.
		IsoLevel[] isoLevels = new IsoLevel[classifications.length];
		for (int i = 0; i < isoLevels.length; i++) {
			isoLevels[i] = new IsoLevel(classifications[i].getDoubleInterval(), classifications[i].getSymbolColor());
		}

		TriangleSceneBuilder builder = new TriangleSceneBuilder(isoLevels);
		// Corners are passed in their stored order 0, 1, 2 for every triangle.
		for (int i = 0; i < triangles.size(); i++) {
			Triangle3D triangle3D = triangles.get(i);
			Point3d p0 = triangle3D.getPoint3D(0);
			Point3d p1 = triangle3D.getPoint3D(1);
			Point3d p2 = triangle3D.getPoint3D(2);
			builder.addTriangle(p0, p1, p2);
		}

		TriangleScene scene = builder.getTriangleScene();

		// --- SplitEdges algorithm -> TriangleScene
		progressMonitor.subTask("Kantenunterteilung");
		// Each algorithm works on the scene object it is given, and the next step runs on the same
		// scene, so the order of these calls matters.
		new TriangleSceneEdgeIntersectionAlgorithm().perform(scene);
		progressMonitor.worked(1);

		// --- Create polygons according edges
		progressMonitor.subTask("Erstelle Teilflächen");
		new TriangleSceneSubPolygonCreationAlgorithm().perform(scene);
		progressMonitor.worked(1);

		// Gets the monitor, and its sub-task count was already reserved in the total at beginTask.
		polygonMergeAlgorithm.mergePolygons(progressMonitor, scene);

		// --- Remove collinear points
		progressMonitor.subTask("Entferne kollineare Punkte");
		new TriangleScenePolygonOptimizationAlgorithm(new CollinearPointRemoveAlgorithm())
				.perform(scene);
		progressMonitor.worked(1);

		// --- Split polygon by level
		progressMonitor.subTask("Erzeuge Themendarstellung");
		new SplitPolygonsByLevelAlgorithm().perform(scene);

		return scene;
	}

	/**
	 * One 2D polygon per Polygon3d, all wrapped into a single multipolygon; the caller only passes
	 * non-empty arrays.
	 */
	private Geometry createGeometry(Polygon3d[] polygon3ds) {
		Polygon[] polygons = new Polygon[polygon3ds.length];
		for (int j = 0; j < polygons.length; j++) {
			polygons[j] = convertToPolygon(polygon3ds[j]);
		}
		return new BasicMultiPolygon(polygons);
	}

	/**
	 * The shell and every hole go through the same ring conversion; a polygon whose hole array is
	 * empty becomes a polygon without holes.
	 */
	private static Polygon convertToPolygon(Polygon3d polygon3d) {
		LinearRing shell = convertToLinearRing(polygon3d);
		Polygon3d[] hole3ds = polygon3d.getHoles();
		LinearRing[] holes = new LinearRing[hole3ds.length];
		for (int i = 0; i < holes.length; i++) {
			holes[i] = convertToLinearRing(hole3ds[i]);
		}
		return new BasicPolygon(shell, holes);
	}

	/**
	 * Drops Z and repeats the first point at the end to close the ring, so the arrays are one
	 * longer than the point count; four corner points give five coordinates, the last equal to the
	 * first.
	 */
	private static LinearRing convertToLinearRing(Polygon3d polygon3d) {
		int pointCount = polygon3d.getPointCount();
		double[] xs = new double[pointCount + 1];
		double[] ys = new double[pointCount + 1];
		for (int i = 0; i < pointCount; i++) {
			xs[i] = polygon3d.getPoint(i).getX();
			ys[i] = polygon3d.getPoint(i).getY();
		}
		xs[pointCount] = xs[0];
		ys[pointCount] = ys[0];
		return new BasicLinearRing(xs, ys);
	}
}
