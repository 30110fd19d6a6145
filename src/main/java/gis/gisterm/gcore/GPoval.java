package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;

/**
 * Ellipse mit Parametern x,y,width,height (wie in java.awt.Graphics)
 *
 */
@Deprecated
public class GPoval extends GraphicsPrimitive {

	/**
	 * x,y is the upper-left corner, with y decreasing downward. In size mode 1, width and height
	 * are device pixels.
	 */
	private double x, y, width, height;

	/**
	 * World extent of the pixel size in size mode 1. It stays 1 until checkGeometry has run with a
	 * device transformation.
	 */
	private double worldWidth  = 1;
	private double worldHeight = 1;
	
	/**
	 * Constructor
	 * @param px  1st Point
	 * @param py
	 */
	public GPoval(double px, double py, double width, double height, GPgroup parent) {
		x = px;
		y = py;
		this.width = width;
		this.height = height;
		parent.addPrimitive(this);
		gc = parent.gc;
		hasLocalGc = false;
	}
	/**
	 * @return x
	 */
	public double getX() { return x; }
	/**
	 * @return y
	 */
	public double getY() { return y; }
	/**
	 * @return width
	 */
	public double getWidth() { return width; }
	/**
	 * @return height
	 */
	public double getHeight() { return height; }

	@Override
	public Geometry getGeometry() {
		throw new RuntimeException("Not supported by " + getClass().getName());
	}

	protected boolean checkGeometry(IWorldGraphics g, IRenderContext renderContext) {
		// In size mode 1 the pixel size is truncated to int and converted to world units. Only
		// this mode returns false.
		if(gc.getSizeMode()==1) {
			// im Geraetemodus neu berechnen
			worldWidth  = g.getDeviceTransformation().rescaleDoubleX((int)width);
			worldHeight = g.getDeviceTransformation().rescaleDoubleY((int)height);
			calcBox();
			return false;
		}			
		return true;
	}

	public IWorldBox calcBox() {
		if(gc.getSizeMode()==1) {
			// In size mode 1 the box is centred on x,y, unlike mode 0 where x,y is the corner. For
			// x=10 and worldWidth=4 the box spans 8 to 12.
			bBox = new WorldBox(t.transformDoubleX(x   -worldWidth /2.0),
								t.transformDoubleY(y +worldHeight/2.0),	
								t.transformDoubleX(x    +worldWidth /2.0),
								t.transformDoubleY(y -worldHeight/2.0));
			if(isManaged) layer.setDeviceGeometry(true);
		}
		else {
			bBox = new WorldBox(t.transformDoubleX(x),
		                    	t.transformDoubleY(y),        
		                        t.transformDoubleX(x + width),
		                        t.transformDoubleY(y - height) );
		}
		return bBox;
	}


	public boolean contains(double sx, double sy) {
		// Ellipse test around the centre derived from the upper-left corner. A point exactly on
		// the outline (p=1) counts as inside.
		double rx = t.scaleDoubleX(width)/2.0;
		double ry = t.scaleDoubleY(height)/2.0;
		double mx = t.transformDoubleX(x)+rx;
		double my = t.transformDoubleY(y)-ry;
		double p = Math.pow((sx-mx)/rx,2) + Math.pow((sy-my)/ry,2);
		if( p<=1.0 ) return true;
		return false;
	}

	
	public boolean intersects( IWorldBox searchBox ) {
		// Only corners and the enclosing box are tested. The result is true when at least one
		// corner is inside and at least one is outside, or when the box encloses the oval. For
		// example, 1 in and 3 out gives true, while 4 in gives false.
		int in = 0, out = 0;
		// we test 4 corners (4 tests made)
		if( contains(searchBox.getUlx(), searchBox.getUly()) ) in++; else out++;
		if( contains(searchBox.getUlx(), searchBox.getLry()) ) in++; else out++;
		if( contains(searchBox.getLrx(), searchBox.getLry()) ) in++; else out++;
		if( contains(searchBox.getLrx(), searchBox.getUly()) ) in++; else out++;
		// intersection when a corner is in and one is out, or when the box encloses the oval
		if( (in>0 && out>0) || searchBox.contains(getBBox()) ) return true;
		return false;
	}
	
	public boolean overlaps(GraphicsPrimitive primitive) {
		return false;
	}


	/**
	 * Sizemode wurde geaendert
	 */
	public void setSizeMode(int m) {
		super.setSizeMode(m);
		// The box is only recomputed once the primitive is managed.
		if( isManaged ) {
			calcBox();   // allg. nun globalbox rechnen
			adaptGeometry(this);
		}
	}

	public void move(double dx, double dy) {
		x += dx;
		y += dy;
		calcBox();
		adaptGeometry(this);
	}

	
	/**
	 * Transformiert das GraphicsElement auf die uebergebene Box
	 * @param wb  Box fuer lokale Geometrien
	 */
	public void transform(IWorldBox wb) {
		transform(new Transformation(bBox, wb));
	}
	
	/**
	 * Transform this oval using the given transformation.
	 *
	 * @param	wt	Transformation
	 */
	public void transform(Transformation wt) {
		x = wt.transformDoubleX(x);
		y = wt.transformDoubleY(y);
		if( gc.getSizeMode()==1 ) {
			// The pixel size is scaled by the same ratio as the world size. If worldWidth goes
			// from 2 to 4, a width of 10 becomes 20.
			double oldWorldWidth  = worldWidth;
			double oldWorldHeight = worldHeight;
			worldWidth  = wt.scaleDoubleX(worldWidth);
			worldHeight = wt.scaleDoubleY(worldHeight);
			width  *= worldWidth /oldWorldWidth;
			height *= worldHeight/oldWorldHeight;
		}
		else {
			width  = wt.scaleDoubleX(width);
			height = wt.scaleDoubleY(height);
		}
		calcBox();
		adaptGeometry(this);
	}
	

	public void paint(IWorldGraphics g) {
		if( !isVisible ) return;
		
		if( isSelected() ) {
			g.setPaint(GraphicsContext.getSelectionColor());
		}
		else {
			g.setPaint( gc.getForegroundColor() );
		}
		
		// A border is only drawn for filled ovals. Size modes other than 0 and 1 draw nothing.
		if( gc.getFill() ) {
			// innen gefuellt
		  	if(gc.getSizeMode()==0) {
				g.fillOval( x, y, width, height );
				if( gc.isBorderPainted() ) {
					g.setPaint( gc.getBorderColor() );
					g.drawOval( x, y, width, height );
				}
		  	}	
			else if(gc.getSizeMode()==1) {
                // ToDo: nicht so sinnvoll bei Rotation und Scherung!
				g.fillOval( x, y, (int)width, (int)height );
				if( gc.isBorderPainted() ) {
					g.setPaint( gc.getBorderColor() );
					g.drawOval( x, y, (int)width, (int)height );
				}
			}
		}
		else {
			// nur Umriss
			if(gc.getSizeMode()==0) {
				g.drawOval( x, y, width, height );
			}
			else if(gc.getSizeMode()==1) {
				g.drawOval( x, y, (int)width, (int)height );
			}
		}
	}
	
	
	// hilfsfunktionen
	/**
	 * printout
	 */
	public String toString() {
		return "GPoval (x=" + x + " y=" + y + " w=" + width + " h=" + height + " active=" + isActive() +
		       " gc=" + gc + ")";
	}

}
