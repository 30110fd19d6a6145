/*
 * Returns the first coordinate of a shapefile entity by dispatching on its shape type. The
 * entity's ShapeType accepts an anonymous visitor. The matching visit method casts the entity to
 * its concrete class and stores a coordinate in a holder, which is read once the visit returns.
 * Point types give their single point, lines and polygons the first vertex of part 0, multipoints
 * the point at index 0, and a null shape gives null.
 */
package gis.shared.shapefile;

import com.vividsolutions.jts.geom.Coordinate;

import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.basics.holder.ObjectHolder;

public class ArcEntityUtilities {

	public static Coordinate getFirstCoordinate(final IArcEntity arcEntity) {
		// An anonymous class can only use effectively final locals, so the result comes back
		// through this mutable holder instead.
		final ObjectHolder<Coordinate> holder = new ObjectHolder<Coordinate>(Coordinate.class);

		// Using RuntimeException as the visitor's exception type lets accept be called without a
		// checked-exception clause.
		IShapeTypeVisitor<RuntimeException> visitor = new IShapeTypeVisitor<RuntimeException>() {
			@Override
			public void visitPolygonZ(ShapeType type) throws RuntimeException {
				throw new UnsupportedOperationException("Not yet implemented");
			}

			@Override
			public void visitPolygonM(ShapeType type) throws RuntimeException {
				// Each cast depends on the shape type matching the entity's class; a mismatch
				// throws ClassCastException.
				ArcPolygonM polygon = (ArcPolygonM) arcEntity;
				holder.setValue(polygon.getPart(0).getCoordinates().getCoordinate(0));
			}

			@Override
			public void visitPolygon(ShapeType type) throws RuntimeException {
				ArcPolygon polygon = (ArcPolygon) arcEntity;
				holder.setValue(polygon.getPart(0).getCoordinates().getCoordinate(0));
			}

			@Override
			public void visitPolyLineZ(ShapeType type) throws RuntimeException {
				ArcArcZ point = (ArcArcZ) arcEntity;
				holder.setValue(point.getPart(0).getCoordinates().getCoordinate(0));
			}

			@Override
			public void visitPolyLineM(ShapeType type) throws RuntimeException {
				ArcArcM point = (ArcArcM) arcEntity;
				holder.setValue(point.getPart(0).getCoordinates().getCoordinate(0));
			}

			@Override
			public void visitPolyLine(ShapeType type) throws RuntimeException {
				ArcArc point = (ArcArc) arcEntity;
				holder.setValue(point.getPart(0).getCoordinates().getCoordinate(0));
			}

			@Override
			public void visitPointZ(ShapeType type) throws RuntimeException {
				ArcPointZ point = (ArcPointZ) arcEntity;
				holder.setValue(point.getPoint());
			}

			@Override
			public void visitPointM(ShapeType type) throws RuntimeException {
				ArcPointM point = (ArcPointM) arcEntity;
				holder.setValue(point.getPoint());
			}

			@Override
			public void visitPoint(ShapeType type) throws RuntimeException {
				ArcPoint point = (ArcPoint) arcEntity;
				holder.setValue(point.getPoint());
			}

			@Override
			public void visitNullShape(ShapeType type) throws RuntimeException {
				holder.setValue(null);
			}

			@Override
			public void visitMultiPointZ(ShapeType type) throws RuntimeException {
				throw new UnsupportedOperationException("Not yet implemented");
			}

			@Override
			public void visitMultiPointM(ShapeType type) throws RuntimeException {
				ArcMultipointM multipoint = (ArcMultipointM) arcEntity;
				holder.setValue(multipoint.getPoint(0));
			}

			@Override
			public void visitMultiPoint(ShapeType type) throws RuntimeException {
				ArcMultipoint multipoint = (ArcMultipoint) arcEntity;
				holder.setValue(multipoint.getPoint(0));
			}

			@Override
			public void visitMultiPatch(ShapeType type) throws RuntimeException {
				throw new UnsupportedOperationException("Not yet implemented");
			}
		};

		arcEntity.getShapeTypeEnum().accept(visitor);
		// Null for a null shape, because visitNullShape stores null.
		return holder.getValue();
	}

}
