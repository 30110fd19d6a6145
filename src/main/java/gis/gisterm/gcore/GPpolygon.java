package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;

import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.ILineSignatureTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;

import gis.gisterm.gcore.util.IntermediateImage;
import gis.gistermserver.gisfunc.BasicGeoOperators;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paint-primitive that renders a polygon in GIS Terminal.
 * 
 * @deprecated
 */
@Deprecated
public class GPpolygon extends GraphicsPrimitive {

	/**
	 * Outer boundary. For a closed outline, getGeometry turns it into the exterior ring; otherwise
	 * it is treated as an open line.
	 */
	private WorldPolyline polygon;
	/**
	 * Stays null until the first addHole. Every reader checks for null, and getHoles turns null
	 * into an empty array.
	 */
	private List<WorldPolyline> holes;

	/**
	 * Instance is placed to the parent group; GraphicsContext of the group's
	 * layer is used.
	 * 
	 * @param px coordinates of polygon
	 * @param py coordinates of polygon
	 * @param parent
	 */
	public GPpolygon(double[] px, double[] py, GPgroup parent) {
		this(parent, new WorldPolyline(px, py));
	}

	/**
	 * Registers with the parent and shares the parent's graphics context, so style changes on the
	 * group also apply to this polygon.
	 */
	private GPpolygon(GPgroup parent, WorldPolyline polygon) {
		this.polygon = polygon;
		parent.addPrimitive(this);
		gc = parent.gc;
		hasLocalGc = false;
	}

	/**
	 * Gets the x-values of the polygon.
	 */
	public double[] getPX() {
		return polygon.getXs();
	}

	/**
	 * Gets the y-values of the polygon.
	 */
	public double[] getPY() {
		return polygon.getYs();
	}

	/**
	 * Sets the x-values of the polygon. This may corrupt the geometry.
	 */
	@Deprecated
	public void setPX(double[] xs) {
		// Only the outline's x-values are replaced; the holes are left as they are.
		polygon = new WorldPolyline(xs, polygon.getYs());
		calcBox();
		adaptGeometry(this); // let layer update it's internal geometry
		// information
	}

	/**
	 * Sets the y-values of the polygon. This may corrupt the geometry.
	 */
	@Deprecated
	public void setPY(double[] ys) {
		polygon = new WorldPolyline(polygon.getXs(), ys);
		calcBox();
		adaptGeometry(this); // let layer update it's internal geometry
		// information
	}

	/**
	 * Returns a JTS geometry for this polygon instance.
	 * <p>
	 * If this polygon is open the geometry is returned as
	 * {@link BasicLineString}. Closed polygons are returned as
	 * {@link BasicPolygon}, with any holes as interior boundaries.
	 * <p>
	 * This method should be used to calculate spatial operations because it
	 * respects the prerequisites of JTS.
	 * 
	 * @return
	 */
	@Override
	@Deprecated
	public Geometry getGeometry() {
		// An open outline becomes a line string, so any holes are ignored in that case.
		if (!isClosed()) {
			return new BasicLineString(polygon.getXs(), polygon.getYs());
		}
		else {
			// Create exterior boundary
			BasicLinearRing outer = new BasicLinearRing(getPX(), getPY());
			// Create interior boundaries (holes)
			List<LinearRing> boundaries = new ArrayList<LinearRing>();
			// Each hole becomes an interior ring, in the order it was added.
			if (holes != null) {
				for (int i = 0; i < holes.size(); i++) {
					WorldPolyline hole = holes.get(i);
					boundaries.add(new BasicLinearRing(hole.getXs(), hole
							.getYs()));
				}
			}
			// Create geometry and return
			return new BasicPolygon(outer, boundaries
					.toArray(new LinearRing[boundaries.size()]));
		}
	}

	// ----------------------------------------------------------------------
	// Geometry determination
	// ----------------------------------------------------------------------

	private boolean isClosed() {
		return polygon.isClosed();
	}

	/**
	 * Adds a hole definition to this polygon. The hole definition must lie in
	 * the polygons boundaries or the geometry is damaged. The hole definition
	 * is not checked for validity.
	 * 
	 * @param px hole x-coordinates.
	 * @param py hole y-coordinates.
	 */
	public void addHole(double[] px, double[] py) {
		addHole(new WorldPolyline(px, py));
	}

	/**
	 * Holes are appended without any check against the outline or against each other.
	 */
	private void addHole(WorldPolyline hole) {
		if (holes == null) {
			holes = new ArrayList<WorldPolyline>();
		}
		holes.add(hole);
	}

	@Override
	protected boolean checkGeometry(IWorldGraphics g,
			IRenderContext renderContext) {
		return true;
	}

	@Override
	public IWorldBox calcBox() {
		// The box is built from the outline alone and then mapped through t; holes do not widen
		// it.
		bBox = WorldBoxUtilities.createTransformed(polygon.getBoundingBox(), t);
		return bBox;
	}

	public boolean contains(Geometry geometry) {
		return getGeometry().contains(geometry);
	}

	@Override
	public boolean contains(double x, double y) { // return true if this object
												  // in the data structure is
												  // somehow hit by the event
		x = t.retransformDoubleX(x);
		y = t.retransformDoubleY(y);
		if (!polygon.contains(x, y)) {
			return false;
		}
		if (holes != null) {
			for (int i = 0; i < holes.size(); i++) {
				// A point inside any hole counts as a miss, even though it lies inside the
				// outline.
				if (holes.get(i).contains(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean intersects(IWorldBox searchBox) {
		// The search box is mapped through the inverse of t; only the outline is tested and holes
		// are not considered.
		IWorldBox box = WorldBoxUtilities.createTransformed(searchBox, t
				.getInverse());
		return polygon.intersects(box);
	}

	/**
	 * Returns the outline of the input polygon as a double array containing the
	 * x-values in the first and the y-values in the second array.
	 * 
	 * @param polygon the GPpolygon from which the outline should be returned
	 * @return an array containing the points' x- and y-coordinates
	 */
	protected static double[][] getGeometryArray(GPpolygon polygon) {
		return polygon.polygon.getGeometryArray();
	}

	private boolean overlapsGPgroup(GPgroup group) {
		for (int index = 0; index < group.getNumberOfPrimitives(); index++) {
			if (overlaps(group.getPrimitive(index))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean overlaps(GraphicsPrimitive primitive) {
		if (primitive instanceof GPgroup) {
			return overlapsGPgroup((GPgroup) primitive);
		}

		if (primitive instanceof GPrect) {
			// A rectangle is converted into a filled closed polygon, so it takes the area branch
			// below.
			primitive = ((GPrect) primitive).asPolygon();
		}

		double[][] geometryArray = getGeometryArray();
		// An arc is tested by its x/y position against this outline.
		if (primitive instanceof GParc) {
			GParc arc = (GParc) primitive;
			return BasicGeoOperators.within(arc.getX(), arc.getY(),
					geometryArray, true, 0.0, 0.0, 0.0, 0.0, false);
		}
		else if (primitive instanceof GPpolygon) {
			final GPpolygon polygonPrimitive = ((GPpolygon) primitive);
			// The other primitive's fill flag selects the test; this polygon is always treated as
			// an area.
			if (polygonPrimitive.isFilled()) {
				return overlapsFilledPolygon(geometryArray, polygonPrimitive);
			}
			else {
				return overlapsPolyline(geometryArray, polygonPrimitive);
			}
		}
		// TODO: unknown primitive
		return false;
	}

	/**
	 * Assumes this as filled and return if this overlaps the filled
	 * preimitivePolygon.
	 */
	private boolean overlapsFilledPolygon(double[][] geometryArray,
			GPpolygon preimitivePolygon) {
		final double[][] primitiveArray = preimitivePolygon.getGeometryArray();
		// The non-short-circuit operators mean all five tests always run.
		final boolean overlap = BasicGeoOperators.overlap(geometryArray, true,
				primitiveArray, true);
		final boolean within = BasicGeoOperators.within(geometryArray, true,
				primitiveArray, true);
		final boolean envelops = BasicGeoOperators.within(primitiveArray, true,
				geometryArray, true);
		final boolean withinPrimitiveHoles = preimitivePolygon
				.withinHoles(geometryArray);
		final boolean primitiveWithinHoles = this
				.withinHoles(primitiveArray);
		// The result is true when the shapes overlap or one contains the other, unless one lies
		// entirely inside a hole of the other.
		return (overlap | within | envelops) & !withinPrimitiveHoles
				& !primitiveWithinHoles;
	}

	/**
	 * Only have to check if polyline intersects or is contained within polygon.
	 */
	private boolean overlapsPolyline(double[][] geometryArray,
			GPpolygon primitivePolyline) {
		final double[][] primitiveArray = primitivePolyline.getGeometryArray();
		final boolean crosses = BasicGeoOperators.haveIntersectionPoint(
				geometryArray, primitiveArray);
		// The other outline is passed with false here, whereas the filled case passes true.
		final boolean within = BasicGeoOperators.within(primitiveArray, false,
				geometryArray, true);
		return crosses | within;
	}

	/**
	 * Returns an array contains the arrays of the outline, which holds
	 * x-coordinates in the 0 and y-coordinates in the 1 index.
	 * 
	 * @return The array of the geometry of this Polygon.
	 */
	private double[][] getGeometryArray() {
		return polygon.getGeometryArray();
	}

	/**
	 * Do not include intersections and polygons within the holes.
	 */
	public boolean withinHoles(double[][] pArray) {
		if (holes == null) {
			return false;
		}
		for (int i = 0; i < holes.size(); i++) {
			// This is true only when pArray lies entirely within a single hole; touching or
			// spanning several holes does not count.
			if (BasicGeoOperators.within(pArray, true, holes.get(i)
					.getGeometryArray(),
					true)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if the polygon is filled, even if it is closed.
	 */
	public boolean isFilled() {
		// This reflects only the context's fill flag. paint also requires a closed outline before
		// it fills.
		return gc.getFill();
	}

	// ----------------------------------------------------------------------
	// Transformations
	// ----------------------------------------------------------------------

	@Override
	public void move(double dx, double dy) {
		polygon.move(dx, dy);
		// A box that was never computed stays null here; otherwise it is recomputed.
		if (bBox != null) {
			calcBox();
		}
		adaptGeometry(this); // let layer update it's internal geometry information
		if (holes != null) {
			for (int i = 0; (holes != null) && (i < holes.size()); i++) {
				holes.get(i).move(dx, dy);
			}
		}
	}

	@Override
	public void transform(IWorldBox wb) {
		// This maps the current bounding box onto wb, so calcBox must already have run.
		transform(new Transformation(bBox, wb));
	}

	@Override
	public void transform(Transformation wt) {
		// Outline and holes get the same transformation, which keeps the holes in place relative
		// to the outline.
		polygon.transform(wt);
		for (int i = 0; (holes != null) && (i < holes.size()); i++) {
			holes.get(i).transform(wt);
		}
		calcBox();
		adaptGeometry(this); // let layer update it's internal geometry information
	}

	// ----------------------------------------------------------------------
	// Drawing
	// ----------------------------------------------------------------------

	@Override
	public void paint(IWorldGraphics g) {
		if (!isVisible) {
			return;
		}
		// bBox must already be computed here; the polygon is skipped when it lies outside the
		// visible world box.
		if (!bBox.intersects(g.getWorldBox())) {
			return; // the bb of the gp lies outside of display
		}

		// An open outline is never filled, even when fill is set; it falls through to line
		// drawing.
		if (isClosed() && gc.getFill()
				&& gc.getFillStyle() != FillStyle.TRANSPARENT) {
			g.setPaint(isSelected() ? GraphicsContext.getSelectionColor() : gc
					.getForegroundColor());

			// A non-default signature or fill style replaces the plain color set just above with a
			// pattern or image paint.
			if (gc.getFillSignatureType() != FillSignatureType.NORMAL
					|| gc.getFillStyle() != FillStyle.SOLID) { // adapt paint
													  // style, if not the
													  // default paintstyle is
													  // selected
				// paint style should be solid by default
				final SignatureImageProvider imageProvider = new SignatureImageProvider(
						gc.getFillSignatureType().isImaged(),
						gc.getFillImageFilePath(),
						gc.getForegroundColor(),
						gc.getBackgroundColor(),
						gc
						.getFillImageResolution());

				final IImageAndResolution image = imageProvider.getImage();
				g.setPaint(gc.getFillPaint(isSelected(), g.getRenderContext()
						.getDpi(), image)); // sets standard color for indexColorModel images
			}

			if (holes != null) {
				fillWithHoles(g);
			}
			else {
				g.fillPolygon(polygon);
			}

			if (gc.isBorderPainted()) { // border painted for fill also
				paintBorder(g, gc.getBorderColor());
				resetLineStroke(g);
			}

		}
		else { // not fill, paint line only
			// A closed unfilled polygon uses the border color, while an open polyline uses the
			// foreground color.
			final Color borderColor = this.isClosed() ? gc.getBorderColor()
					: gc.getForegroundColor();
			paintBorder(g, borderColor);
			// Arrow head at (x,y)
			if (gc.getLineStartDecoration() == LineDecoration.ARROW) {
				// Arrow decorations read the first two and the last two vertices, so the outline
				// needs at least two points.
				g.drawLineArrow(polygon.getXs()[0], polygon.getYs()[0],
						polygon.getXs()[1],
						polygon.getYs()[1]);
			}
			if (gc.getLineEndDecoration() == LineDecoration.ARROW) {
				g.drawLineArrow(polygon.getXs()[polygon.getPointCount() - 1],
						polygon.getYs()[polygon.getPointCount() - 1],
						polygon.getXs()[polygon.getPointCount() - 2],
						polygon.getYs()[polygon.getPointCount() - 2]);
			}
			resetLineStroke(g);
		}
	}

	private void paintBorder(final IWorldGraphics g, final Color borderColor) {
		g.setPaint(borderColor);
		adaptLineStyle(g);
		gc.getLineSignatureType().accept(new ILineSignatureTypeVisitor() {

			public void visitNormal(LineSignatureType pType) {
				g.drawPolyline(polygon);
			}

			public void visitImage(LineSignatureType pType) {
				g.drawPolylineImage(polygon.getXs(), polygon.getYs(),
						getSignatureImage());
			}

			public void visitCombined(LineSignatureType pType) {
				g.drawCombinedPolylineImage(polygon.getXs(),
						polygon.getYs(),
						getSignatureImage(),
						gc.getLineStyle(),
						borderColor);
			}

			private IImageAndResolution getSignatureImage() {
				final SignatureImageProvider imageProvider = new SignatureImageProvider(
						gc.getLineSignatureType().isImaged(),
						gc.getFillImageFilePath(),
						gc.getBorderColor(),
						gc.getFillImageResolution());
				return imageProvider.getImage();
			}

		});
		if (holes != null) {
			for (int i = 0; i < holes.size(); ++i) {
				// Hole outlines are always drawn as plain polygons with the current paint and
				// stroke, whatever the line signature type.
				g.drawPolygon(holes.get(i));
			}
		}
	}

	// render fill of polygon with holes in an intermediate image, clear the
	// holes out of it and blit it to the original display
	private void fillWithHoles(IWorldGraphics g) {
		DeviceTransformation t = g.getDeviceTransformation();

		// The device box is clamped to the raster, so the intermediate image never exceeds the
		// visible area.
		double ulx = Math.max(0, t.transformDoubleX(bBox.getUlx()));
		double uly = Math.max(0, t.transformDoubleY(bBox.getUly()));
		double lrx = Math.min(g.getRenderContext().getRasterSize().width, t
				.transformDoubleX(bBox
						.getLrx()));
		double lry = Math.min(g.getRenderContext().getRasterSize().height, t
				.transformDoubleY(bBox
						.getLry()));

		// size of bbox in pixels
		// the size of the bbox is the smallest integer that contains the box
		// using ceil
		int pixWidth = (int) Math.ceil(lrx - ulx);
		// Partial pixels are rounded up: a span from 10.4 to 50.1 (39.7 px) gives 40.
		int pixHeight = (int) Math.ceil(lry - uly);

		if (pixWidth <= 0 || pixHeight <= 0) {
			// no image required
			return;
		}

		// This is a shared image; the finally block releases it even when painting throws.
		IntermediateImage intermediate = IntermediateImage.getInstance();
		try {
			BufferedImage bufImg = intermediate.getBufferedImage(pixWidth,
					pixHeight);
			Graphics2D pg = (Graphics2D) bufImg.getGraphics();

			// bbox in pixel in double coordinates with floating-point error
			double dX = ulx - Math.round(ulx);
			// These are offsets to whole pixels. For ulx 10.4, dX is 0.4 and dWidth is 40 - 39.7 =
			// 0.3, so the world box covers device 10.0 to 50.0, exactly 40 pixels, matching the
			// blit at round(10.4) = 10.
			double dY = uly - Math.round(uly);
			double dWidth = pixWidth - (lrx - ulx);
			double dHeight = pixHeight - (lry - uly);
			// bbox in worldcoordinates for bufImg, correct to wysiwyg
			IWorldBox wB = new WorldBox(
					t.retransformDoubleX(ulx - dX),
					t.retransformDoubleY(uly - dY),
					t.retransformDoubleX(lrx - dX + dWidth),
					t.retransformDoubleY(lry - dY + dHeight));
			// use same dimension and same user coordinates to ensure wysiwyg for
			// textures
			DisplayBox dB = new DisplayBox(0, 0, pixWidth, pixHeight);

			IWorldGraphics wg = new WorldGraphics(pg, new DefaultRenderContext(
					wB,
					g.getResolution().getDpi(),
					dB,
					g.getRenderContext().getSrs(),
					g.getRenderContext().isDraft()));

			// The fill paint is set up on the intermediate graphics, because g's paint does not
			// carry over.
			adaptFillStyle(wg, g.getRenderContext());

			wg.fillPolygon(polygon);

			// clear the holes out of the filled outline
			wg.setComposite(AlphaComposite.Clear);

			// Clear sets hole pixels to fully transparent, so the map underneath shows through
			// once the image is drawn.
			Iterator<?> e = holes.iterator();
			while (e.hasNext()) {
				WorldPolyline hole = (WorldPolyline) e.next();
				wg.fillPolygon(hole);
			}

			// Paint mode must be restored because the graphics of the shared image would otherwise
			// keep clearing.
			wg.setPaintMode(); // reset to paint-mode
			pg.dispose();

			// The identity translation with nearest-neighbor copies pixels unchanged; the position
			// comes from the rounded ulx/uly.
			AffineTransformOp atp = new AffineTransformOp(AffineTransform
					.getTranslateInstance(0, 0),
					AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
			g.getGraphics().drawImage(bufImg,
					atp,
					(int) Math.round(ulx),
					(int) Math.round(uly));
		}
		finally {
			intermediate.release();
		}
	}

	private void adaptFillStyle(IWorldGraphics wg, IRenderContext context) {
		// A non-default signature or non-solid style uses a pattern or image paint; otherwise the
		// selection or foreground color is used.
		if (gc.getFillSignatureType() != FillSignatureType.NORMAL
				|| gc.getFillStyle() != FillStyle.SOLID) { // adapt paint style, if not the
											 // default paintstyle is selected
			// paint style should be solid by default
			final SignatureImageProvider imageProvider = new SignatureImageProvider(
					gc.getFillSignatureType().isImaged(),
					gc.getFillImageFilePath(),
					gc.getForegroundColor(),
					gc.getBackgroundColor(),
					gc
					.getFillImageResolution());

			final IImageAndResolution image = imageProvider.getImage();
			wg.setPaint(gc.getFillPaint(isSelected(), context
					.getDpi(), image)); // sets standard color for indexColorModel images
		}
		else { // no paintstyle
			if (this.isSelected()) {
				wg.setPaint(GraphicsContext.getSelectionColor());
			}
			else {
				wg.setPaint(gc.getForegroundColor());
			}
		}
	}

	@Override
	public String toString() {
		int holeCount = holes == null ? 0 : holes.size();
		return "GPpolygon (" + polygon.getPointCount() + " points, "
				+ holeCount
				+ " holes)"
				+ " active=" + this.isActive() + " gc="
				+ gc + ")";
	}

	public WorldPolyline getOutline() {
		// This is the live outline. Changing it directly skips calcBox and adaptGeometry.
		return polygon;
	}

	public WorldPolyline[] getHoles() {
		if (holes == null) {
			return new WorldPolyline[0];
		}
		// The array is new, but the hole polylines in it are the ones this polygon uses.
		return holes.toArray(new WorldPolyline[holes.size()]);
	}

}
