/*
 * A deprecated graphics primitive for a rectangle anchored at (x, y) that extends right by width
 * and downward to y - height. Its behaviour depends on the size mode of the graphics context it
 * takes from its parent group. In mode 0 width and height are world units. In mode 1 they are
 * device pixels, and worldWidth/worldHeight hold their current world extent, which checkGeometry
 * refreshes from the device transformation. Every geometry change recomputes the box through
 * calcBox and then calls adaptGeometry so the layer can update its index.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;

/**
 * Paint-primitive that renders a rectangle in GIS Terminal.
 * 
 * @deprecated
 */
@Deprecated
public class GPrect extends GraphicsPrimitive {
	protected double x, y;
	protected double width, height;
	/**
	 * Only read in size mode 1; in mode 0 the constructor copies width and height into these
	 * fields.
	 */
	private double worldWidth;  // geographic dimension for point->rect transformation
								// with point origin and vertical extension from top
	private double worldHeight;	// initial as device size (use scale factor 1)

	public GPrect(double x, double y, double width, double height,
			GPgroup parent) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.worldWidth = 1.0;
		this.worldHeight = 1.0;
		parent.addPrimitive(this);
		gc = parent.gc;
		hasLocalGc = false;

		// check for device size (size mode 1) -> adaptation of world size
		if (gc.getSizeMode() == 1) {
			// Mode 1 adopts the parent's transformation before rescaling; the int casts drop
			// fractions, so a width of 10.7 becomes 10 pixels.
			t = parent.t;
			worldWidth = t.rescaleDoubleX((int) width);
			worldHeight = t.rescaleDoubleY((int) height);
		} else {
			worldWidth = width;
			worldHeight = height;
		}
		// Runs last because it needs gc and, in mode 1, t and the world sizes assigned above.
		calcBox();
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	/**
	 * The five-point ring repeats its first point so the outline is closed. It is built from the
	 * raw x, y, width and height, not from bBox. It goes into a fresh GPgroup and is marked
	 * filled, so overlap tests treat it as an area.
	 */
	public GPpolygon asPolygon() {
		double[] px = { x, x + width, x + width, x, x };
		double[] py = { y, y, y - height, y - height, y };
		final GPpolygon polygon = new GPpolygon(px, py, new GPgroup());
		polygon.setFill(true);
		return polygon;
	}

	@Override
	public Geometry getGeometry() {
		double[] px = { x, x + width, x + width, x, x };
		double[] py = { y, y, y - height, y - height, y };
		return new BasicPolygon(new BasicLinearRing(px, py));
	}

	@Override
	protected boolean checkGeometry(IWorldGraphics g,
			IRenderContext renderContext) {
		// The world size of a fixed pixel size changes with scale, so it is recomputed on each
		// check; device-sized rectangles return false and world-sized ones return true.
		if (gc.getSizeMode() == 1) {
			// recalculate dimension in world coordinates
			worldWidth = g.getDeviceTransformation().rescaleDoubleX((int) width);
			worldHeight = g.getDeviceTransformation().rescaleDoubleY(
					(int) height);
			calcBox();
			return false;
		}
		return true;
	}

	@Override
	public IWorldBox calcBox() {
		if (gc.getSizeMode() == 1) {
			// In mode 1 the box is centred on (x, y). Example: x=100, y=50, worldWidth=20,
			// worldHeight=10 under an identity t gives ulx 90, uly 55, lrx 110, lry 45.
			bBox = new WorldBox(t.transformDoubleX(x - worldWidth / 2),
					t.transformDoubleY(y + worldHeight / 2), t
							.transformDoubleX(x + worldWidth / 2), t
							.transformDoubleY(y - worldHeight / 2));
			if (isManaged) {
				layer.setDeviceGeometry(true); // bigger bb, no exact lookup
			}
		} else {
			// In mode 0 the box runs from the anchor (x, y) to (x + width, y - height).
			bBox = new WorldBox(t.transformDoubleX(x), t.transformDoubleY(y), t
					.transformDoubleX(x + width), t
					.transformDoubleY(y - height));
		}
		return bBox;
	}

	@Override
	public boolean contains(double sx, double sy) { // return true if this
		// object in the data
		// structure is somehow hit
		// by the event
		return bBox.contains(sx, sy);
	}

	@Override
	public boolean intersects(IWorldBox searchBox) {
		// The boxes must overlap, and bBox must not contain the search box; a small search box
		// lying wholly inside the rectangle therefore yields false.
		return (bBox.intersects(searchBox) && !bBox.contains(searchBox));
	}

	@Override
	public void setSizeMode(int m) { // sizeMode change only between world and
		// device and vice versa
		super.setSizeMode(m);
		// Unmanaged rectangles keep their old box until another geometry change recomputes it.
		if (isManaged) {
			calcBox();
			adaptGeometry(this); // let layer update it's internal geometry
			// information
		}
	}

	// ----------------------------------------------------------------------
	// Transformations
	// ----------------------------------------------------------------------
	@Override
	public void move(double dx, double dy) { // device coordinates are updated
		// to world and vice versa
		x += dx;
		y += dy;
		// The box is recomputed from the moved position.
		calcBox();
		adaptGeometry(this); // let layer update it's internal geometry
		// information
	}

	@Override
	public void transform(IWorldBox wb) {
		transform(new Transformation(bBox, wb));
	}

	@Override
	public void transform(Transformation wt) {
		x = wt.transformDoubleX(x);
		y = wt.transformDoubleY(y);
		if (gc.getSizeMode() == 1) {
			double oldWorldWidth = worldWidth;
			double oldWorldHeight = worldHeight;

			// The pixel size is scaled by the same ratio as the world size. Example: worldWidth 2
			// scaled to 4 doubles width, so 10 becomes 20.
			worldWidth = wt.scaleDoubleX(worldWidth);
			worldHeight = wt.scaleDoubleY(worldHeight);

			width *= worldWidth / oldWorldWidth;
			height *= (worldHeight / oldWorldHeight);
		} else {
			// In world mode the scale is applied to the dimensions directly.
			width = wt.scaleDoubleX(width);
			height = wt.scaleDoubleY(height);
		}
		calcBox();
		adaptGeometry(this); // let layer update it's internal geometry
		// information
	}

	// ----------------------------------------------------------------------
	// Drawing
	// ----------------------------------------------------------------------

	@Override
	public void paint(IWorldGraphics g) {
		if (!isVisible) {
			return;
		}
		// This paint stays in effect only for a solid fill; the outline path and a patterned or
		// imaged fill both replace it.
		if (isSelected()) {
			g.setPaint(GraphicsContext.getSelectionColor());
		} else {
			g.setPaint(gc.getForegroundColor());
		}
		if (gc.getFill() && gc.getFillStyle() != FillStyle.TRANSPARENT) {
			paintFilledRectangle(g);
		} else {
			paintOutlinedRectangle(g);
		}
	}

	// size mode 0: world coordinates, 1: device coordinates;
	// relief 0: flat, 1: raised, 2: sunken
	private void paintOutlinedRectangle(final IWorldGraphics g) {
		g.setPaint(this.getGraphicsContext().getBorderColor());
		// World mode sets a solid stroke only for a positive line width and resets it afterwards.
		// Device mode truncates the dimensions to ints and leaves the current stroke as it is. A
		// relief value other than 0, 1 or 2 draws nothing.
		if (gc.getSizeMode() == 0) {
			if (gc.getLineWidth() > 0) {
				g.setStroke(LineStyle.SOLID, gc.getLineWidth()); // only solid lines
			}

			switch (gc.getRelief()) {
			case 0:
				g.drawRect(x, y, width, height);
				break;
			case 1:
				g.draw3DRect(x, y, width, height, true);
				break;
			case 2:
				g.draw3DRect(x, y, width, height, false);
				break;
			}
			resetLineStroke(g);
		} else if (gc.getSizeMode() == 1) {
			switch (gc.getRelief()) {
			case 0:
				g.drawRect(x, y, (int) width, (int) height);
				break;
			case 1:
				g.draw3DRect(x, y, (int) width, (int) height, true);
				break;
			case 2:
				g.draw3DRect(x, y, (int) width, (int) height, false);
				break;
			}
		}
	}

	private void paintFilledRectangle(final IWorldGraphics g) {
		// The test uses isImaged(), so a signature type that is not imaged and has a SOLID style
		// keeps the plain color set in paint.
		if (gc.getFillSignatureType().isImaged() || gc.getFillStyle() != FillStyle.SOLID) {
			// usage of image instead of solid color
			final SignatureImageProvider imageProvider = new SignatureImageProvider(
					gc.getFillSignatureType().isImaged(),
					gc.getFillImageFilePath(),
					gc.getForegroundColor(),
					gc.getBackgroundColor(),
					gc.getFillImageResolution());

			final IImageAndResolution image = imageProvider.getImage();
			g.setPaint(gc.getFillPaint(isSelected(),
					g.getRenderContext().getDpi(),
					image)); // sets standard color for indexColorModel images
		}

		// The border is drawn after the fill so it lies on top. A size mode other than 0 or 1
		// paints neither fill nor border.
		if (gc.getSizeMode() == 0) {
			paintRectangleFillInWorldCoordinates(g);
			if (gc.isBorderPainted()) {
				g.setSolidStroke(gc.getLineWidth());
				g.setPaint(gc.getBorderColor());
				g.drawRect(x, y, width, height);
				resetLineStroke(g);
			}
		} else if (gc.getSizeMode() == 1) {
			paintRectangleFillInDeviceCoordinates(g);
			if (gc.isBorderPainted()) {
				g.setSolidStroke(gc.getLineWidth());
				g.setPaint(gc.getBorderColor());
				g.drawRect(x, y, (int) width, (int) height);
				resetLineStroke(g);
			}
		}
	}

	protected void paintRectangleFillInDeviceCoordinates(final IWorldGraphics g) {
		switch (gc.getRelief()) {
			case 0: {
				g.fillRect(x, y, (int) width, (int) height);
				break;
			}
			case 1: {
				g.fill3DRect(x, y, (int) width, (int) height, true);
				break;
			}
			case 2: {
				g.fill3DRect(x, y, (int) width, (int) height, false);
				break;
			}
		}
	}

	protected void paintRectangleFillInWorldCoordinates(final IWorldGraphics g) {
		switch (gc.getRelief()) {
			case 0: {
				g.fillRect(x, y, width, height);
				break;
			}
			case 1: {
				g.fill3DRect(x, y, width, height, true);
				break;
			}
			case 2: {
				g.fill3DRect(x, y, width, height, false);
				break;
			}
		}
	}

	@Override
	public String toString() {
		return "GPrect (x=" + x + " y=" + y + " w=" + width + " h=" + height
				+ " active=" + this.isActive() + " gc=" + gc + ")";
	}

	@Override
	public boolean overlaps(final GraphicsPrimitive primitive) {
		// As the receiver, a rectangle reports no overlap with any primitive.
		return false;
	}
}
