package de.milelia.gfx.g2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/** 
 * Graphical representation of a oval.
 */
public class Oval2d extends Object2d{
  //constructor dependent
  /** 
   * Point which shall be located in the center of the oval.
   */
  private Point2d pointCenter;
  /** 
   * X half axis radius.
   * Distance from center point to outer X coordinate.
   */
  private int radiusX;
  /**
   * Y half xis radius.
   * Distance from center point to outer Y coordinate.
   */
  private int radiusY;

  //constructor dependent, scaled by the scene's scale at render time
  private final double radiusDX;
  private final double radiusDY;

  
  /**
   * @param pointCenter center of the to be drawn oval.
   * @param radiusX absolute radius in the x direction for the oval.
   * @param radiusY absolute radius in the y direction for the oval.
   */
  public Oval2d(Point2d pointCenter,int radiusX,int radiusY){
    // Absolute mode: a zero relative radius keeps paint and contains from recomputing radiusX and
    // radiusY.
    this.pointCenter = pointCenter;
    this.radiusX = radiusX;
    this.radiusY = radiusY;
    this.radiusDX = 0;
    this.radiusDY = 0;
    setColor(Color.black);
  }
  
  
  /**
   * @param pointCenter center of the to be drawn oval.
   * @param radiusX relative radius in the x direction for the oval,
   * scaled by the scene's x scale when painting.
   * @param radiusY relative radius in the y direction for the oval,
   * scaled by the scene's y scale when painting.
   */
  public Oval2d(Point2d pointCenter,double radiusX,double radiusY){
    this.pointCenter = pointCenter;
    // Relative mode: -1 only holds until paint or contains replaces it with the scaled radius.
    this.radiusX = -1;
    this.radiusY = -1;
    this.radiusDX = radiusX;
    this.radiusDY = radiusY;
    setColor(Color.black);
  }
  @Override
  public String toString(){
    return ("Ovale2d["+this.color+","+this.colorBackground+" radiusX:" + this.radiusX + " radiusY:" + this.radiusY +
         " center: " + this.pointCenter+
         " radiusDX:" + radiusDX + " radiusDY:" + radiusDY+
         "]");
  }

  
  @Override
  public void getAll(Vector<Object2d> v){
    v.addElement(this);    
  }
  
  /**
   * @return <code>null</code>.
   * Because the bounds are not calculated yet.
   */
  @Override
  public Bounds2d getActualBounds(){
    return null;
  }

  
  @Override
  public void addInto(AllPoints2d targetPoints){
    // The center is replaced by the point that add returns, so paint and contains read that
    // instance from now on.
    this.pointCenter = targetPoints.add(this.pointCenter);
  }
  @Override
  public void removeFrom(AllPoints2d targetPoints){
    targetPoints.remove(this.pointCenter);
  }

  
  /**
   * @param g graphics object on which the oval has to paint itself.
   */
  @Override
  public void paint(Graphics g){
    g.setColor(this.color);
    // A nonzero relative radius means scaled mode. The pixel radius is recomputed on every paint
    // so a changed scene scale takes effect, e.g. scaleX 2.5 * radiusDX 3.0 = 7.5, which rounds to
    // 8.
    if((radiusDX != 0) || (radiusDY != 0)){
      radiusX = (int) Math.round(this.scene.scaleX * this.radiusDX);
      radiusY = (int) Math.round(this.scene.scaleY * this.radiusDY);
    }
    // drawOval takes the top-left corner and the full size of the bounding box, so the center is
    // shifted by the radius and the radius is doubled.
    g.drawOval(pointCenter.repres.x-radiusX,pointCenter.repres.y-radiusY,radiusX*2,radiusY*2);
  }
  // x^2/(r_x^2) + y^2/(r_y^2) = 1 => factor = 1 -> equal -> on the ellipse line
  // x^2/(r_x^2) + y^2/(r_y^2) < 1 => factor < 1 -> origin is inside
  // x^2/(r_x^2) + y^2/(r_y^2) > 1 => factor > 1 -> origin is outside
  @Override
  public boolean contains(Point p){
    // Same recomputation as in paint, so the hit test uses the drawn size even if contains runs
    // before any paint.
    if((radiusDX != 0) || (radiusDY != 0)){
      radiusX = (int) Math.round(this.scene.scaleX * this.radiusDX);
      radiusY = (int) Math.round(this.scene.scaleY * this.radiusDY);
    }
    //transform from global to object local (center relativ) coordinates
    double x,y;//origin 0,0
    x = p.x - pointCenter.repres.x;
    y = p.y - pointCenter.repres.y;

    //factor: 1 = on ellipse line, <1 = inside ellipse, >1 = outside ellipse
    double factor = x*x/radiusX/radiusX+y*y/radiusY/radiusY;
    // Points on the outline count as inside.
    if(factor <= 1d){
      //origin is inside ellipse area
      return(true);
    }else{
      //origin is outside ellipse area
      return(false);
    }
  }

  
  /**
   * Translates the point's coordinate values.
   * @param dx delta horizontal scroll amount.
   * @param dy delta vertical scroll amount.
   */
  @Override
  public void translate(double dx,double dy){
    // Reassigned because translateIndependent returns the moved point.
    this.pointCenter = translateIndependent(dx,dy,this.pointCenter);
  }
}
