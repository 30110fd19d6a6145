/*
 * Represents a line segment between two endpoints as a member of a parent group, sharing that
 * group's graphics context. The endpoints are kept in local coordinates and mapped through the
 * transformation t only when the bounding box or hit tests are computed. setXY2, move and
 * transform each change the endpoints, then call calcBox and adaptGeometry. Painting chooses a
 * plain, image or combined stroke from the context's line signature type. collectPrimitives relies
 * on bBox being current.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.map.layer.feature.ILineSignatureTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;

import java.awt.Color;
import java.util.List;

/**
 * Line
 *
 */
@Deprecated
public class GPline extends GraphicsPrimitive {

	/**
	 * Local coordinates. paint passes them to g unmapped, while calcBox and intersects map them
	 * through t first.
	 */
	private double x1, y1, x2, y2;
	
	/**
	 * Constructor
	 * @param p1x  1st Point
	 * @param p1y
	 * @param p2x  2nd Point
	 * @param p2y
	 */
	public GPline(double p1x, double p1y, double p2x, double p2y, GPgroup parent) {
		x1 = p1x;
		y1 = p1y;
		x2 = p2x;
		y2 = p2y;

		// The line registers with its parent before copying the parent's gc. With hasLocalGc
		// false, it uses the group's context rather than a context of its own.
		parent.addPrimitive(this);
		gc = parent.gc;
		hasLocalGc = false;
	}
	/**
	 * @return local x1
	 */
	public double getX1() { return x1; }
	/**
	 * @return local y1
	 */
	public double getY1() { return y1; }
	/**
	 * @return local x2
	 */
	public double getX2() { return x2; }
	/**
	 * @return local y2
	 */
	public double getY2() { return y2; }
	
	/**
	 * Builds a two-point line string from the local endpoints, with the x and y values held in
	 * parallel arrays.
	 */
	public Geometry getGeometry() {
		LineString lineString = null;
		double px[] = new double[2];
		px[0] = this.getX1();
		px[1] = this.getX2();

		double py[] = new double[2];
		py[0] = this.getY1();
		py[1] = this.getY2();

		lineString = new BasicLineString(px,py);
		
		return lineString;	
	}

		
	/**
	 * Set X2,Y2
	 * @param px
	 * @param py
	 */
	public void setXY2( double px, double py ) {
		// The parent is notified before x2 and y2 change, so bBox still holds the old extent when
		// pushUpdateBox runs.
		parent.pushUpdateBox();
		x2 = px;
		y2 = py;
		calcBox();
		adaptGeometry(this);
	}
	

	protected boolean checkGeometry(IWorldGraphics g, IRenderContext renderContext) {
		return true;
	}
	
	public IWorldBox calcBox() {
		// The upper-left corner takes min x and max y, and the lower-right takes max x and min y.
		// For (0,5) to (4,1), the corners come from (0,5) and (4,1) before mapping.
		bBox = new WorldBox(t.transformDoubleX(Math.min(x1, x2)),
							t.transformDoubleY(Math.max(y1, y2)),
							t.transformDoubleX(Math.max(x1, x2)),
							t.transformDoubleY(Math.min(y1, y2)) );
		return bBox;
	}

	public boolean contains(double sx, double sy) {
		throw new RuntimeException("Not yet implemented.");
	}


	/**
	 * The segment hits the box if it crosses any of the four edges. If it crosses none, it lies
	 * wholly inside or wholly outside, so testing one endpoint settles the case.
	 */
	public boolean intersects( IWorldBox searchBox ) {
		// transform to screen
		double wx1 = t.transformDoubleX(x1);
		double wy1 = t.transformDoubleY(y1);
		double wx2 = t.transformDoubleX(x2);
		double wy2 = t.transformDoubleY(y2);
		// left
		if( Geom.lineIntersect(wx1, wy1, wx2, wy2, 
							   searchBox.getUlx(), searchBox.getUly(),
							   searchBox.getUlx(), searchBox.getLry()) ) return true;
		// bottom
		if( Geom.lineIntersect(wx1, wy1, wx2, wy2, 
							   searchBox.getUlx(), searchBox.getLry(),
							   searchBox.getLrx(), searchBox.getLry()) ) return true;
		// right
		if( Geom.lineIntersect(wx1, wy1, wx2, wy2, 
							   searchBox.getLrx(), searchBox.getLry(),
							   searchBox.getLrx(), searchBox.getUly()) ) return true;
		// top
		if( Geom.lineIntersect(wx1, wy1, wx2, wy2, 
							   searchBox.getLrx(), searchBox.getUly(),
							   searchBox.getUlx(), searchBox.getUly()) ) return true;
		// endpoint inside the box (line fully enclosed)
		if( wx1 >= Math.min(searchBox.getUlx(), searchBox.getLrx()) && wx1 <= Math.max(searchBox.getUlx(), searchBox.getLrx())
			&& wy1 >= Math.min(searchBox.getUly(), searchBox.getLry()) && wy1 <= Math.max(searchBox.getUly(), searchBox.getLry()) ) return true;
		return false;
	}
	
	public boolean overlaps(GraphicsPrimitive primitive) {
		return false;
	}

	/**
	 * Collect primitives but only if they are really visible.
	 */
	public void collectPrimitives(double sx, double sy, IWorldBox searchBox, List plist) {
		// The cached box rejects cheaply before the visibility and exact segment tests run.
		if( !bBox.intersects( searchBox ) ) return;
		// else check
		if( isVisible() ) {
			if( intersects( searchBox ) ) {
				plist.add( this );
			}
		}
	}


	public void move(double dx, double dy) {
		x1 += dx;
		y1 += dy;
		x2 += dx;
		y2 += dy;
		// The box is recomputed through t from the moved points.
		calcBox();
		adaptGeometry(this);
	}
	
	/**
	 * transformiert die Grafik auf die uebergebene Box
	 * 
	 * @param wb Worldbox, belegt localbox
	 */
	public void transform(IWorldBox wb) {
		// The mapping runs from the current bBox to wb, but it is then applied to the local
		// endpoints.
		transform(new Transformation(bBox, wb));
	}
	
	/**
	 * Transform this line using the given transformation.
	 *
	 * @param	wt	Transformation
	 */
	public void transform(Transformation wt) {
  		// The endpoints are rewritten in place, and the box is rebuilt from them through t.
  		x1 = wt.transformDoubleX(x1);
		y1 = wt.transformDoubleY(y1);
		x2 = wt.transformDoubleX(x2);
		y2 = wt.transformDoubleY(y2);
		calcBox();
		adaptGeometry(this);
	}

	@Override
	public void paint(IWorldGraphics g) {
		if( !isVisible ) return;
		LineSignatureType lineSignatureType = gc.getLineSignatureType(); 
		
		// Dispatch depends on the signature type. The normal case strokes a line in the selection
		// or foreground colour. The image and combined cases pass two-element coordinate arrays
		// together with a signature image.
		lineSignatureType.accept(new ILineSignatureTypeVisitor() {
			public void visitNormal(LineSignatureType type) {
				Color color = getLineColor();
		
				g.setPaint(color);
				adaptLineStyle(g);
				g.drawLine(x1, y1,  x2, y2);  
				// Restores the stroke changed by adaptLineStyle, so the line style does not carry
				// over to later drawing on g.
				resetLineStroke(g);
			}
			
			private Color getLineColor() {
				Color color;
				if( isSelected() ) {
					color = GraphicsContext.getSelectionColor();
				} else {
					color = gc.getForegroundColor();
				}
				return color;
			}
			
			public void visitImage(LineSignatureType type) {
				g.drawPolylineImage(new double[] {x1,x2}, new double[] {y1, y2}, getSignatureImage());
			}
			
			public void visitCombined(LineSignatureType type) {
				g.drawCombinedPolylineImage(new double[] {x1,x2}, new double[] {y1, y2}, getSignatureImage(), gc.getLineStyle(), getLineColor());
			}

			private IImageAndResolution getSignatureImage() {
				// A new provider is built on every call from the current settings of gc.
				SignatureImageProvider imageProvider = new SignatureImageProvider(gc.getLineSignatureType().isImaged(), 
																				  gc.getImageFilePath(), 
																				  gc.getForegroundColor(), 
																				  gc.getImageResolution());
				return imageProvider.getImage();
			}
		});
	}
	

	// hilfsfunktionen
	/**
	 * printout
	 */
	public String toString() {
		return "GPline (x1=" + x1 + " y1=" + y1 + " x2=" + x2 + " y2=" + y2 + " active=" + isActive() +
		       " gc=" + gc + ")";
	}

}
