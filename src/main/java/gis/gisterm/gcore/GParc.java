/*
 * Ellipse-arc graphics primitive anchored at (x, y) with a width, height, start angle and arc
 * angle, registered with a parent group. It shares the parent's graphics context and, in size mode
 * 1, its transformation. The context's size mode decides the meaning of the size: in mode 0, width
 * and height are world units and (x, y) is a corner; in mode 1 they are device units, (x, y) is
 * the centre, and worldWidth/worldHeight hold world equivalents. Moving, changing size mode or
 * transforming recomputes the bounding box before calling adaptGeometry.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;

@Deprecated
public class GParc 
  extends GraphicsPrimitive
{
  private double x;
  private double y;
  /**
   * In mode 1 these are device sizes, truncated to int when converted and painted.
   */
  private double width;
  private double height;
  private int startAngle;
  private int arcAngle;
 
  /**
   * Equals width and height in mode 0; in mode 1 it is derived from the device size through the
   * transformation.
   */
  public double worldWidth = 1.0;
  public double worldHeight = 1.0;
 
  private void init(double x, double y, double width, double height, 
		    int startAngle, int arcAngle, GPgroup parent)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.startAngle = startAngle;
    this.arcAngle = arcAngle;

    // The arc holds the parent's graphics context object rather than one of its own.
    gc = parent.gc;
    hasLocalGc = false; 
    
    // size mode 1: width and height are given in device units
    if (gc.getSizeMode ()==1) {
      t = parent.t;
      worldWidth = t.rescaleDoubleX((int)width);
      worldHeight = t.rescaleDoubleY((int)height);
    }
    else {
      worldWidth = width;
      worldHeight = height;
    }
  
    // The box is set before addPrimitive, so the parent receives an arc whose bounds are already
    // known.
    calcBox();
    parent.addPrimitive(this);
  }

  public GParc(double x, 
	       double y, 
	       double width, 
	       double height,
	       int startAngle,
	       int arcAngle,
	       GPgroup parent){   
     
    init(x,y,width,height,startAngle,arcAngle,parent);
  }

  public GParc(double x, 
	       double y, 
	       double width, 
	       double height,
	       GPgroup parent){   
     
    init(x,y,width,height,0,360,parent);
  }

  public double getX(){
    return x;
  }

  public double getY(){
    return y;
}

  public double getWidth ()
    {
	return width;
    }

  public double getHeight ()
    {
	return height;
    }


  @Override
  public Geometry getGeometry ()
  {
     // Only the anchor point is exposed as geometry; size and angles are not part of the returned
     // shape.
     return new BasicPoint(x,y);
  }

 
  // Rescale device sizes to world sizes for the current transformation
  @Override
  protected boolean checkGeometry (IWorldGraphics g, IRenderContext renderContext)
  {
    // In mode 1 the device size stays fixed while the world extent follows the current device
    // transformation. The world sizes and the box are therefore refreshed on every check and false
    // is returned; mode 0 returns true unchanged.
    if (gc.getSizeMode ()==1) {
	worldWidth = g.getDeviceTransformation().rescaleDoubleX((int)width);
	worldHeight = g.getDeviceTransformation().rescaleDoubleY((int)height);
	calcBox();
	return false;
    }
    return true; 
  }

  @Override
  public IWorldBox calcBox()
    { 
	 // Mode 1 centres the box on (x, y) using half the world sizes. Mode 0 spans from (x, y) to (x
	 // + width, y - height); for x=10, y=20, width 4, height 2 the corners are (10,20) and (14,18)
	 // before t is applied.
	 if (gc.getSizeMode ()==1) {
	     bBox = new WorldBox(
				 t.transformDoubleX(x-worldWidth/2.0),
				 t.transformDoubleY(y+worldHeight/2.0),
				 t.transformDoubleX(x+worldWidth/2.0),
				 t.transformDoubleY(y-worldHeight/2.0));
	     if (isManaged) {
		 layer.setDeviceGeometry (true);
	     }
	 }
	 else {
	     bBox = new WorldBox(
				 t.transformDoubleX(x),
				 t.transformDoubleY(y),
				 t.transformDoubleX(x+width),
				 t.transformDoubleY(y-height));
	 }
	 return bBox;
    }
  
  @Override
  public boolean contains(double sx, double sy)
    {
      // Tests the point against the ellipse equation in transformed space, with rx and ry as half
      // axes and (mx, my) as centre.
      double rx,ry,mx,my;
      if (gc.getSizeMode ()==1) {
        rx = t.scaleDoubleX(worldWidth)/2.0;
        ry = t.scaleDoubleY(worldHeight)/2.0;
        mx = t.transformDoubleX(x);
        my = t.transformDoubleY(y);
      }
      else {
        rx = t.scaleDoubleX(width)/2.0;
        ry = t.scaleDoubleY(height)/2.0;
        // In mode 0 the centre is offset from the corner by one half axis in each direction.
        mx = t.transformDoubleX(x)+rx;
        my = t.transformDoubleY(y)-ry;
      }

      // Example: rx=10, ry=5 and a point offset by 6 and 3 give 0.36 + 0.36 = 0.72, which is
      // inside; points on the rim give exactly 1 and also count.
      double p = Math.pow((sx-mx)/rx,2.0)+Math.pow((sy-my)/ry,2.0);
      if (p<=1.0)
	return true;
      else return false;     
    }       

  @Override
  public boolean intersects(IWorldBox searchBox)
  {
    // Counts the search box's corners inside the ellipse. Box coordinates go straight to contains,
    // so they must be in the space that t maps into.
    int in=0;
    int out=0;
    if (contains(searchBox.getUlx(), searchBox.getUly()))
      in++;
    else out++;
    if (contains(searchBox.getUlx(), searchBox.getLry()))
      in++;
    else out++;
    if (contains(searchBox.getLrx(), searchBox.getLry()))
      in++;
    else out++;
    if (contains(searchBox.getLrx(),searchBox.getUly()))
      in++;
    else out++;

    // True when some corners are in and some are out, or when the box encloses the arc. A box
    // wholly inside the ellipse counts as not intersecting.
    if ((in>0 && out>0) || searchBox.contains(bBox))
      return true;
    else return false;
  }

  @Override
  public boolean overlaps(GraphicsPrimitive primitive)
    {
      return false;
    }

   @Override
   public void	setSizeMode (int m)
    { 
      super.setSizeMode(m);	
      
      // A size mode change alters how width, height and the anchor are read, so the box is rebuilt
      // first.
      calcBox();
     
      adaptGeometry(this);
    }

  @Override
  public void move(double dx, double dy)
    {
      x+=dx;
      y+=dy;
      
      calcBox();
      adaptGeometry(this);
    }  

  @Override
  public void transform(IWorldBox wb)
    {
      // Maps the current bounding box onto wb, fitting the arc into that box.
      transform(new Transformation(bBox,wb));
    }

  @Override
  public void transform(Transformation wt)
    {
      x = wt.transformDoubleX(x);
      y = wt.transformDoubleY(y);
      // In mode 1 the device sizes are multiplied by the same ratio as the world sizes, keeping
      // both consistent; for example, worldWidth 2 scaled to 4 turns width 10 into 20.
      if (gc.getSizeMode ()==1) {
         double oldWorldWidth = worldWidth;
         double oldWorldHeight = worldHeight;
         worldWidth = wt.scaleDoubleX(worldWidth);
         worldHeight = wt.scaleDoubleY(worldHeight);
         width *= (worldWidth/oldWorldWidth);
         height *= (worldHeight/oldWorldHeight);
      }
      else {
         width = wt.scaleDoubleX(width);
         height = wt.scaleDoubleY(height);
      }     
      calcBox();
      adaptGeometry(this);
    }

  @Override
  public void paint(IWorldGraphics g)
  {
    if (!isVisible)
	return; // invisible graph.primitive.
    
    if (isSelected())
	g.setPaint(GraphicsContext.getSelectionColor());
    else
      g.setPaint(gc.getForegroundColor());
      
    if (gc.getFill())
      {
      	// Mode 0 draws with world sizes, and mode 1 with int device sizes plus the line width for
      	// the border. Any other size mode paints nothing.
      	if (gc.getSizeMode ()==0) {
           g.fillArc(x, y, width, height, startAngle,arcAngle);
           if (gc.isBorderPainted()) {
             setLineStroke(g);
	     g.setPaint(gc.getBorderColor());
	     g.drawArc(x, y, width, height, startAngle,arcAngle);          
             resetLineStroke(g);
           }
        }
        else if (gc.getSizeMode ()==1) {
           g.fillArc(x, y, (int)width, (int)height, startAngle, arcAngle);
           if (gc.isBorderPainted()) {
             setLineStroke(g);
	     g.setPaint(gc.getBorderColor());
	     g.drawArc(x, y, (int)width, (int)height, startAngle, arcAngle, gc.getLineWidth());
             resetLineStroke(g);
           }
        }         
      }
    else
      if (gc.getSizeMode ()==0) {
        // Outline-only drawing keeps the selection or foreground colour set above.
        setLineStroke(g);
        g.drawArc(x, y, width, height, startAngle, arcAngle);
        resetLineStroke(g);
      }
      else if (gc.getSizeMode ()==1) {
        setLineStroke(g);
        g.drawArc(x, y, (int)width, (int)height, startAngle, arcAngle);
        resetLineStroke(g);
      } 
  }

  @Override
  public String toString()
    {
      return new String("GParc(x="+x+" y="+y+" w="+width+" h="+height+" worldWidth="+worldWidth+
			" worldHeight="+worldHeight+" active="+isActive()+" gc="+gc+")");
    }

}
