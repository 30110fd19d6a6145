/*
 * Turns one raw shape record into a geometry object and provides the shared readers for box and
 * part data used by those objects' constructors. create reads the type code from the first four
 * bytes, lets the ShapeType visitor pick the constructor, and rejects types that yield no object.
 * getParts and get_box read fixed little-endian positions with no bounds checks of their own;
 * callers such as AbstractArcBoxedParts.init validate the counts first.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.shapefile.IShapeTypeVisitor;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.basics.holder.ObjectHolder;
import de.gallanix.lib.tools.number.NumberConversions;

import java.util.ArrayList;
import java.util.List;

public final class ArcGeometryFromRecordFactory
{

	public static IArcEntity create(final byte[] record) throws ArcShapeException
	{
		// A holder is used because the anonymous visitor cannot assign a local variable of create.
		final ObjectHolder<IArcEntity> holder = new ObjectHolder<IArcEntity>(IArcEntity.class);
		final ShapeType shapeType = ShapeType.getByValue(NumberConversions.convertLittleEndianBytesToInt(record, 0));

		shapeType.accept(new IShapeTypeVisitor<RuntimeException>()
		{
			@Override
			public void visitNullShape(ShapeType type)
			{
				// Null shapes and multipatches leave the holder empty, so create ends in
				// ArcShapeException for them.
				holder.setValue(null);
			}

			@Override
			public void visitPoint(ShapeType type)
			{
				holder.setValue(new ArcPoint(record));
			}

			@Override
			public void visitPolyLine(ShapeType type)
			{
				holder.setValue(new ArcArc(record));
			}

			@Override
			public void visitPolygon(ShapeType type)
			{
				holder.setValue(new ArcPolygon(record));
			}

			@Override
			public void visitMultiPoint(ShapeType type)
			{
				holder.setValue(new ArcMultipoint(record));
			}

			@Override
			public void visitPointZ(ShapeType type)
			{
				holder.setValue(new ArcPointZ(record));
			}

			@Override
			public void visitPolyLineZ(ShapeType type)
			{
				holder.setValue(new ArcArcZ(record));
			}

			@Override
			public void visitPolygonZ(ShapeType type)
			{
				holder.setValue(new ArcPolygonZ(record));
			}

			@Override
			public void visitMultiPointZ(ShapeType type)
			{
				holder.setValue(new ArcMultipoint(record));
			}

			@Override
			public void visitPointM(ShapeType type)
			{
				holder.setValue(new ArcPointM(record));
			}

			@Override
			public void visitPolyLineM(ShapeType type)
			{
				holder.setValue(new ArcArcM(record));
			}

			@Override
			public void visitPolygonM(ShapeType type)
			{
				holder.setValue(new ArcPolygonM(record));
			}

			@Override
			public void visitMultiPointM(ShapeType type)
			{
				holder.setValue(new ArcMultipointM(record));
			}

			@Override
			public void visitMultiPatch(ShapeType type)
			{
				holder.setValue(null);
			}
		});

		if (holder.getValue() == null)
		{
			throw new ArcShapeException("Unsupported ShapeType '" + shapeType + "'");
		}
		return holder.getValue();
	}

	/**
	 * offset is where the point block starts in cont, and part_offset holds each part's first
	 * point index.
	 */
	public static List<ArcPart> getParts(byte[] cont, int offset, int[] part_offset, int total_points, int n_parts)
	{
		if (n_parts == 0)
		{ /* there are no parts, so return an empty list */
			return new ArrayList<ArcPart>();
		}
		// find the number of points in each part
		final int n_points[] = new int[n_parts];
		// The last part runs to total_points and each earlier part ends where the next begins;
		// e.g. offsets {0, 3} and 5 points give counts {3, 2}.
		n_points[n_parts - 1] = total_points - part_offset[n_parts - 1];
		for (int i = n_parts - 2; i >= 0; i--)
		{
			n_points[i] = part_offset[i + 1] - part_offset[i];
		}

		// / create a list of parts
		final List<ArcPart> parts = new ArrayList<ArcPart>();
		for (int i = 0; i < n_parts; i++)
		{
			final double x[] = new double[n_points[i]];
			final double y[] = new double[n_points[i]];

			for (int j = 0; j < n_points[i]; j++)
			{
				// Point k of the shape sits at offset + 16 * k, with x first and y 8 bytes later.
				x[j] = NumberConversions.convertLittleEndianBytesToDouble(cont, offset + 16 *
						(part_offset[i] + j));
				y[j] = NumberConversions.convertLittleEndianBytesToDouble(cont, offset + 16 *
						(part_offset[i] + j) + 8);
			}

			final ArcPart part = new ArcPart(new BasicCoordinateSequence(x, y));
			parts.add(part);
		}

		return parts;
	}

	public static ArcBox get_box(final byte[] bytes)
	{
		// Reads the four doubles in the order xmin, ymin, xmax, ymax; the resulting box is not
		// z-enabled.
		final double X_min = NumberConversions.convertLittleEndianBytesToDouble(bytes, 4);
		final double Y_min = NumberConversions.convertLittleEndianBytesToDouble(bytes, 12);
		final double X_max = NumberConversions.convertLittleEndianBytesToDouble(bytes, 20);
		final double Y_max = NumberConversions.convertLittleEndianBytesToDouble(bytes, 28);
		return new ArcBox(X_min, Y_min, X_max, Y_max);
	}

}
