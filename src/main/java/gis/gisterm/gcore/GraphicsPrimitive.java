/*
 * Base for the deprecated drawable map objects. Each primitive holds a graphics context, a
 * bounding box, an optional parent group and a managing layer. Style setters first give the
 * primitive a graphics context of its own, so a context shared with other primitives is left
 * untouched. manage() attaches the primitive to a layer and a transformation and computes its box.
 * After that, validate(), zooming and selection report to that layer. Picking and collecting test
 * the cached box first and then the subclass geometry tests.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.util.SelectionMode;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.io.Serializable;
import java.util.List;

@SuppressWarnings({
		"unchecked"})
@Deprecated
public abstract class GraphicsPrimitive implements Serializable, IGraphicsPrimitive {

	// Computed once, when the class loads, from the dpi of the library's screen resolution.
	public static final double SCREEN_RESOLUTION = ImageResolution.SCREEN.getDpi();

	protected static final int MAX_FONT_SIZE = 200;

	// true if gc is owned by this primitive and not shared
	protected boolean hasLocalGc = false;

	// Read by both isPicked variants and by collectPrimitives; hidden primitives are never picked.
	protected boolean isVisible = true;

	private boolean isSelected = false;

	// Set only by manage(); while it is false, getBBox recomputes the box on every call.
	protected boolean isManaged = false;

	// An inactive primitive does not change its own selection and passes select() to its parent.
	private boolean isActive = true;

	// the pgs parent
	protected GPgroup parent;

	// a label
	private String label = "GraphicsPrimitive";

	// Set by manage(); it receives extent, update-box, validate and zoom calls.
	protected Layer layer;

	// getBBox ignores calcBox's return value and reads this field, so calcBox implementations are
	// expected to store their box here.
	protected IWorldBox bBox;

	// helpvariables for mouse actions
	protected int oldX, oldY, editMode;

	protected Cursor mouseMode;

	// May be shared with other primitives; hasLocalGc tells whether this primitive owns it.
	protected GraphicsContext gc;

	// Replaced by the transformation passed to manage().
	public Transformation t = new Transformation();

	// Only the first call replaces the shared context with a new one built from it; later calls do
	// nothing, so all following setters modify the same owned context.
	protected void ensureLocalGraphicsContext() {
		if ( !this.hasLocalGc ) {
			this.gc = new GraphicsContext( this.gc );
			this.hasLocalGc = true;
		}
	}

	/**
	 * tell to this instance that it's graphics context attribute has changed. If this
	 * GraphicsPrimitive instance uses it's own (! not a shared) GraphicsContext reference this will
	 * be changed from oldGC to newGC too.
	 */
	public void adaptContext( final GraphicsContext oldGC, final GraphicsContext newGC ) {
		// An owned context adapts its own references. A shared one is swapped only if it is the
		// very object oldGC, compared by identity.
		if ( this.hasLocalGc ) {
			this.gc.adaptReference( oldGC, newGC );
		} else {
			if ( this.gc == oldGC ) {
				this.gc = newGC;
			}
		}
	}

	public void resetContext( final GraphicsContext oldGC ) {
		// Shared contexts are left as they are; only an owned context is asked to adapt.
		if ( this.hasLocalGc ) {
			this.gc.adaptContext( oldGC );
		}
	}

	public void setVisible( final boolean state ) {
		this.isVisible = state;
	}

	public boolean isVisible() {
		return this.isVisible;
	}

	public void setForegroundColor( final Color c ) {
		this.ensureLocalGraphicsContext();
		this.gc.setForegroundColor( c );
	}

	public void setFill( final boolean b ) {
		this.ensureLocalGraphicsContext();
		this.gc.setFill( b );
	}

	/** sets font for characters */
	public void setFont( final Font f ) {
		this.ensureLocalGraphicsContext();
		this.gc.setFont( f );
	}

	/** sets anchor position (NW,N,NE..) as int value */
	@Deprecated
	public final void setAnchor( final int a ) {
		this.setAnchor( Anchor.getById( a ) );
	}

	/** sets anchor position */
	public void setAnchor( final Anchor anchor ) {
		this.ensureLocalGraphicsContext();
		this.gc.setAnchor( anchor );
	}

	/** sets reference scale for font. */
	public void setFontRefScale( final double s ) {
		this.ensureLocalGraphicsContext();
		this.gc.setFontRefScale( s );
	}

	/**
	 * sets Relief Style for Strings
	 */
	public void setRelief( final int r ) {
		this.ensureLocalGraphicsContext();
		this.gc.setRelief( r );
	}

	/** sets size mode for character size */
	public void setSizeMode( final int m ) {
		this.ensureLocalGraphicsContext();
		this.gc.setSizeMode( m );
	}

	/** sets drawing of Border in fill mode */
	public void setBorder( final boolean b ) {
		this.ensureLocalGraphicsContext();
		this.gc.setBorder( b );
	}

	/** sets border color */
	public void setBorderColor( final Color c ) {
		this.ensureLocalGraphicsContext();
		this.gc.setBorderColor( c );
	}

	/** sets background */
	public void setBackgroundColor( final Color c ) {
		this.ensureLocalGraphicsContext();
		this.gc.setBackgroundColor( c );
	}

	// Changes the static selection color used by every context, not just this primitive's; a local
	// context is still created first.
	public void setSelectionColor( final Color c ) {
		this.ensureLocalGraphicsContext();
		GraphicsContext.setGlobalSelectionColor( c );
	}

	public void setLineWidth( final int w ) {
		this.ensureLocalGraphicsContext();
		this.gc.setLineWidth( w );
	}

	@Deprecated
	public final void setMarkerStyle( final int s ) {
		// Maps the old int code to a PointSignatureType through getByKey.
		this.setPointSignatureType( PointSignatureType.getByKey( s ) );
	}

	public void setPointSignatureType( final PointSignatureType pointSignatureType ) {
		this.ensureLocalGraphicsContext();
		this.gc.setPointSignatureType( pointSignatureType );
	}
	
	public void setMarkerAngle( final int a ) {
		this.ensureLocalGraphicsContext();
		this.gc.setMarkerAngle( a );
	}

	public void setMarkerID( final int i ) {
		this.ensureLocalGraphicsContext();
		this.gc.setMarkerID( i );
	}

	public final void setLineStyle( final LineStyle lineStyle ) {
		this.ensureLocalGraphicsContext();
		this.gc.setLineStyle( lineStyle );
	}

	public final void setFillStyle( final FillStyle fillStyle ) {
		this.ensureLocalGraphicsContext();
		this.gc.setFillStyle( fillStyle );
	}

	// active methods

	public void setActive( final boolean state ) {
		this.isActive = state;
	}

	public boolean isActive() {
		return this.isActive;
	}

	// The given context counts as shared, so the next style setter creates a local context instead
	// of changing ngc.
	public void setGraphicsContext( final GraphicsContext ngc ) {
		this.gc = ngc;
		this.hasLocalGc = false;
	}

	public GraphicsContext getGraphicsContext() {
		return this.gc;
	}

	// calculations
	protected abstract boolean checkGeometry(
			IWorldGraphics worldGraphics,
			IRenderContext renderContext );

	@Deprecated
	protected final boolean checkGeometry( final WorldGraphics g ) {
		// The one-argument form always throws; subclasses implement the two-argument form instead.
		throw new UnsupportedOperationException( "use checkGeometry(WorldGraphics, IRenderCOntext instead)" );
	}

	// Walks up the group chain. Only the root primitive, which has no parent, sets its layer's
	// extent, and it passes its own bBox rather than newBB.
	protected void adaptGeometry( final GraphicsPrimitive newBB ) {
		// handle groups
		if ( this.parent != null ) {
			this.parent.adaptGeometry( newBB );
		}
		// no parent .. so we are on root level
		// we now must tell our layer about our new extent.
		else if ( this.layer != null ) {
			this.layer.setExtent( this.bBox );
		}
	}

	@Override
	public void pushUpdateBox() {
		// Does nothing until the primitive has both a box and a layer; the layer gets a new
		// WorldBox built from bBox.
		if ( this.bBox != null && this.layer != null ) {
			this.layer.pushUpdateBox( new WorldBox( this.bBox ) );
		}
	}

	@Override
	public void validate() {
		// The update box is pushed before the layer validates, so the layer already knows the
		// changed region. The layer must be set, because it is called without a null check.
		this.pushUpdateBox();
		this.layer.validate();
	}

	/** force zooming map to this primitive's extent */
	public void zoomToExtent() {
		// Needs a layer whenever a box exists.
		if ( this.bBox != null ) {
			this.layer.zoomTo( this.bBox );
		}
	}

	/** force zooming map to this primitive's extent zoomed up by the given factor */
	public void zoomToExtent( final double zoomScale ) {
		if ( this.bBox != null ) {
			// The box is scaled by zoomScale through createZoomedUp before the layer zooms to it.
			final IWorldBox result = WorldBoxUtilities.createZoomedUp( this.bBox, zoomScale );
			this.layer.zoomTo( result );
		}
	}

	public abstract boolean contains( double sx, double sy );

	public abstract boolean intersects( IWorldBox box );

	public abstract boolean overlaps( GraphicsPrimitive gp );

	public abstract IWorldBox calcBox();

	public IWorldBox getBBox() {
		// A managed primitive reuses the box computed in manage() and recalculates only while that
		// box is null.
		if ( !this.isManaged || this.bBox == null ) {
			this.calcBox();
		}
		return this.bBox;
	}

	@Deprecated
	public abstract Geometry getGeometry();

	// calcBox runs last, after the layer and the transformation are assigned and the primitive is
	// marked managed.
	public void manage( final Layer l, final Transformation mwt ) {
		this.layer = l;
		this.t = mwt;
		this.isManaged = true;
		this.calcBox();
	}
	
	protected Layer getManagingLayer(){
		return layer;
	}

	public void setSelect( final boolean state ) {
		this.isSelected = state;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public void select( final double sx, final double sy, final SelectionMode selectionMode ) {
		// For an active primitive, REMOVE always deselects and every other mode toggles, so an
		// already selected primitive under a non-REMOVE mode becomes unselected. validate() then
		// runs either way. An inactive primitive without a parent ignores the call.
		if ( this.isActive ) {
			if ( selectionMode.equals( SelectionMode.REMOVE ) ) {
				this.setSelect( false );
			} else {
				this.setSelect( !this.isSelected() );
			}
			this.validate();
		} else {
			if ( this.parent != null ) {
				this.parent.select( sx, sy, selectionMode );
			}
		}
	}

	public boolean isPicked( final double sx, final double sy, final IWorldBox searchBox ) {
		// The cheap box test comes first and bBox must not be null. A filled shape is picked only
		// if the point lies inside it; an unfilled one only needs to touch the search box.
		if ( this.isVisible && this.bBox.intersects( searchBox ) ) {
			if ( this.gc.getFill() ) {
				return this.contains( sx, sy );
			} else {
				return this.intersects( searchBox );
			}
		}
		return false;
	}

	private boolean isPicked( final IWorldBox searchBox ) {
		// Box-only test: the box overlaps or encloses the search box, with no geometry check.
		return this.isVisible && ( this.bBox.intersects( searchBox ) || this.bBox.contains( searchBox ) );
	}

	public void collectPrimitives( final double pixelX, final double pixelY, final IWorldBox searchBox, final List pList ) {
		// Adds only this primitive, with at most one entry per call.
		if ( this.isVisible() && this.isPicked( pixelX, pixelY, searchBox ) ) {
			pList.add( this );
		}
	}

	public void collectPrimitives( final IWorldBox searchBox, final List pList ) {
		if ( this.isVisible() && this.isPicked( searchBox ) ) {
			pList.add( this );
		}
	}

	public abstract void move( double dx, double dy );

	/**
	 * transformation methods; transformation are done relative to the given world-box as MWT
	 */
	public abstract void transform( IWorldBox wb );

	public abstract void transform( Transformation t );

	// The device transformation and the display are ignored; only the world box is used.
	public void transform( final IWorldBox wb, final DeviceTransformation t, final Display d ) {
		this.transform( wb );
	}

	@Deprecated
	protected final void transform( final WorldBox wb ) {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	protected final void transform( final WorldBox wb, final DeviceTransformation t, final IDisplayScaleListenable d ) {
		throw new UnsupportedOperationException();
	}

	public void processEvent( final AWTEvent evt, final DeviceTransformation t, final IDisplayScaleListenable d ) {
		// handle groups
		if ( this.parent != null ) {
			this.parent.processEvent( evt, t, d );
		}
	}

	/* Graphical methods */
	protected final void adaptLineStyle( final IWorldGraphics g ) {
		g.adaptLineStyle( this.gc );
	}

	@Override
	public abstract void paint( IWorldGraphics g );

	public GPgroup getParent() {
		return this.parent;
	}

	public void setParent( final GPgroup parent ) {
		this.parent = parent;
	}

	@Deprecated
	public void setLabel( final String label ) {
		this.label = label;
	}

	@Deprecated
	public String getLabel() {
		return this.label;
	}

	protected final void resetLineStroke( final IWorldGraphics g ) {
		// Resets to a solid stroke of width 1, whereas setLineStroke takes its width from the
		// context's line width.
		g.setSolidStroke( 1 );
	}

	protected final void setLineStroke( final IWorldGraphics g ) {
		g.setSolidStroke( this.gc.getLineWidth() );
	}
}
