package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.cadenza.graphics.style.graphics.IGraphicsContext;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.signature.IPolygonShapeSignature;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ILineDefiningGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.primitives.IWorldImage;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * Drawing surface that takes world coordinates. The underlying Graphics2D and the device
 * transformation are reachable through the methods below.
 */
public interface IWorldGraphics {

	public IRenderContext getRenderContext();

	public double getScale();

	public ImageResolution getResolution();

	/**
	 * Stroke with a line style and width. setSolidStroke is the variant without a style.
	 */
	public void setStroke( LineStyle lineStyle , int width );

	/**
	 * Sets the Paint attribute for this IWorldGraphics object.
	 * 
	 * @param paint
	 */
	public void setPaint( Paint paint );

	public void rotate( double angle , double x , double y );

	public void translate( double x , double y );

	public void setComposite( Composite newComp );

	public void draw3DRect( double x , double y , double width , double height , boolean raised );

	public void draw3DRect( double x , double y , int width , int height , boolean raised );

	public void drawArc( double x , double y , double width , double height , int startAngle , int arcAngle );

	public void drawArc(
			double xInt,
			double yInt,
			int startWidth,
			int endArc,
			int xRadius,
			int yRadius,
			int usingWidth );

	public void drawCircle( double x , double y , int r , int usingWidth );

	public void fillCircle( double x , double y , int r );

	/**
	 * Paints the image instance.
	 * 
	 * @param image
	 * @param x
	 *            specifies the x-coordinate of the upper left hand corner of the image.
	 * @param y
	 *            specifies the y-coordinate of the upper left hand corner of the image.
	 * @param width
	 *            the scaling to the given width
	 * @param height
	 *            the scaling for the given height
	 * @return boolean true if image loading is finished
	 */
	public boolean drawImage( Image image , double x , double y , double width , double height );

	/** draws a line between the points given in world coordinates */
	public void drawLine( double sx , double sy , double ex , double ey );

	/**
	 * JTS segment form of drawLine(double, double, double, double).
	 */
	public void drawLine( LineSegment segment );

	/**
	 * draws a lineArrow with the properties established as GraphicsAttributes
	 */
	public void drawLineArrow( double sx , double sy , double ex , double ey );

	public void drawLineArrow( LineSegment lineSegment );

	public void drawOval( double x , double y , double width , double height );

	public void drawOval( double x , double y , int width , int height );

	/**
	 * Closed outline; drawPolyline leaves the last point unconnected to the first.
	 */
	public void drawPolygon( WorldPolyline polyline );

	public void drawPolygon( double[] xPoints , double[] yPoints , int nPoints );

	public void drawPolyline( WorldPolyline polyline );

	public void drawRect( double x , double y , double width , double height );

	/**
	 * With int literals for width and height, Java picks this int overload over the double one.
	 * The same applies to the other paired int and double drawing methods.
	 */
	public void drawRect( double coord_x , double coord_y , int nWidth , int nHeight );

	public void drawString( String str , double x , double y );

	public void fill3DRect( double x , double y , double width , double height , boolean raised );

	public void fill3DRect( double x , double y , int width , int height , boolean raised );

	public void fillArc( double x , double y , double width , double height , int startAngle , int arcAngle );

	public void fillArc( double coord_x , double coord_y , int nWidth , int nHeight , int coordOne , int coordTwo );

	public void fillOval( double x , double y , double width , double height );

	/**
	 * Integer coordinates with an explicit count. The double overload further down takes no count.
	 */
	public void fillPolygon( int[] xPoints , int[] yPoints , int nPoints );

	public void fillPolygon( WorldPolyline polyline );

	public void fillRect( double x , double y , double width , double height );

	public void fillRect( double x , double y , int width , int height );

	public void fillRoundRect( double x , double y , double width , double height , int arcWidth , int arcHeight );

	public IWorldBox getWorldBox();

	public Color getColor();

	public FontMetrics getFontMetrics();

	public FontMetrics getFontMetrics( Font font );

	public void setColor( Color c );

	public void setFont( Font font );

	public void setPaintMode();

	/**
	 * Counterpart of setPaintMode, which returns to normal drawing.
	 */
	public void setXORMode( Color c );

	/**
	 * The plain Graphics2D beneath this world graphics.
	 */
	public Graphics2D getGraphics();
	
	/**
	 * Transformation between world and device coordinates. It can be replaced with
	 * setDeviceTransformation.
	 */
	public DeviceTransformation getDeviceTransformation();
	
	public void setDeviceTransformation( DeviceTransformation deviceTransformation );
	
	/**
	 * Font render context for measuring text drawn through this graphics.
	 */
	public FontRenderContext getFontRenderContext();
	
	/**
	 * Adapts the line style to the given {@link IGraphicsContext}.
	 */
	@Deprecated
	public void adaptLineStyle( IGraphicsContext gc );
	
	/**
	 * Double coordinates without a point count.
	 */
	public void fillPolygon( final double[] xPoints , final double[] yPoints );
	
	/**
	 * <p>
	 * Draws a polyline, i.e. polygon that is <i>not</i> filled and <i>not</i> closed by connecting the final point with the first.
	 * </p>    
	 * 
	 * @param xPoints x-ordinates of the points to draw
	 * @param yPoints y-ordinates of the points to draw
	 */
	public void drawPolyline( final double[] xPoints , final double[] yPoints );

	
	/**
	 * Takes both a JTS point in world coordinates and an AWT point on screen. The latter is fully
	 * qualified because Point here is the JTS type.
	 */
	public void drawIcon(Icon icon, Point worldLocation, java.awt.Point screenLocation);
	
	/**
	 * fills the given polygon shape signature at the given position, rotated by the given degrees
	 */
	public void fillSignature( IPolygonShapeSignature polygonShapeSignature , Point pos , int rotationInDegrees );

	/**
	 * draws the given polygon shape signature at the given position, rotated by the given degrees
	 */
	public void drawSignature( IPolygonShapeSignature polygonShapeSignature , Point pos , int rotationInDegrees );
	
	/**
	 * Overload taking vector graphics properties. The IGraphicsContext overload above is
	 * deprecated.
	 */
	public void adaptLineStyle( ILineDefiningGraphicsProperties vectorGfxProperties );
	
	public void fillRect( IWorldBox wb );
	
	/**
	 * Places the image within the given world box.
	 */
	public void drawImage( Image i , IWorldBox wb );
	
	public void drawImage( IWorldImage image );
	
	public void drawRect( IWorldBox wb );
	
	/**
	 * Sets the clip from a world box. getClipBox returns the current clip.
	 */
	public void setClipBox( IWorldBox wb );
	
	public void clipBox( IWorldBox wb );
	
	public IWorldBox getClipBox();
	
	/**
	 * Horizontal line at world y from xMin to xMax. drawVerticalLine below does the same along x.
	 */
	public void drawHorizontalLine( double y , double xMin , double xMax );
	
	public void drawVerticalLine( double x , double yMin , double yMax );
	
	/**
	 * Draws a polygon given by the coordinates.
	 * 
	 * @param xPoints x-ordinates of the points to draw
	 * @param yPoints y-ordinates of the points to draw
	 */
	public void drawPolygon( double[] xPoints , double[] yPoints );
	
	/**
	 * Stores the current state of the stroke
	 * 
	 * @see #setLastRememberedStroke()
	 */
	public void rememberStroke();

	/**
	 * Sets the last remembered stroke, leaving the remembered stroke unchanged.
	 * @see #rememberStroke()
	 */
	public void setLastRememberedStroke();

	/**
	 * Sets a solid stroke with the given width
	 *
	 * @param width the width of the stroke drawn
	 */
	public void setSolidStroke( int width );

	/**
	 * Draws a centered image
	 *
	 * @param image the image to be drawn
	 * @param center the position of the center of the image in world coordinates
	 * @param hotspotX the x position of the hot spot
	 * @param hotspotY the y position of the hot spot
	 */
	void drawCenteredImage( BufferedImage image , Point center, double hotspotX, double hotspotY );

	/**
	 * Draws a centered rectangle
	 *
	 * @param center the position of the center of the rectangle in world coordinates
	 * @param size the size of the rectangle in pixels
	 */
	void drawCenteredRectangle( Point center , Dimension size );

	/**
	 * Rescales the number of horizontal pixels to the world coordinate system
	 *
	 * @param width number of horizontal pixels to rescale
	 * @return number of rescaled horizontal pixels in the world coordinate system
	 */
	double rescalePixelWidth( int width );

	/**
	 * Rescales the number of vertical pixels to the world coordinate system
	 *
	 * @param height number of vertical pixels to rescale
	 * @return number of rescaled vertical pixels in the world coordinate system
	 */
	double rescalePixelHeight( int height );

	/**
	 * Draws an image along a polyline
	 *
	 * @param xPoints the x coordinates of the polyline in world coordinates
	 * @param yPoints the y coordinates of the polyline in world coordinates
	 * @param image the image to be drawn along the polyline
	 */
	void drawPolylineImage( double[] xPoints , double[] yPoints , IImageAndResolution image );

	/**
	 * Draws the image specified by <code>image</code> onto this graphics context.
	 * The image is transformed with <code>transform</code>.
	 *
	 * @param image the image to be drawn
	 * @param transform the transformation to apply on the image
	 */
	void drawImage( Image image , AffineTransform transform );

	/**
	 * Draws a combined image and polyline
	 *
	 * @param xPoints the x coordinates of the polyline
	 * @param yPoints the y coordinates of the polyline
	 * @param image the image to be drawn along the polyline
	 * @param lineStyle the linestyle to use for the polyline
	 * @param borderColor the color to use for the border
	 */
	void drawCombinedPolylineImage(
			double[] xPoints,
			double[] yPoints,
			IImageAndResolution image,
			LineStyle lineStyle,
			Color borderColor );
}
