/*
 * Axis-aligned rectangle in doubles that grows to enclose points, other bounds or a percentage
 * margin.
 */
package de.milelia.gfx.g2d;

public class Bounds2d {
    double x,y,width,height;
    public Bounds2d(double x, double y, double width, double height) {
        this.x=x; this.y=y; this.width=width; this.height=height;
    }
    public void merge(Bounds2d arg) {
        double x2 = arg.x, y2 = arg.y, w2=arg.x+arg.width, h2=arg.y+arg.height;
        add(x2, y2); 
        add( w2, h2);
    }
    /**
     * Extends the box to include the point, e.g. (0,0,10,10) plus (-5,20) gives x -5, width 15,
     * height 20.
     */
    public void add(double x2, double y2) {
        if (x>x2) {width += x-x2; x=x2;}
        if (y>y2) {height += y-y2; y=y2;}
        if (x+width < x2) {width += x2-x-width;}
        if (y+height < y2) {height += y2-y-height;}
    }
    /**
     * Half the margin goes on each side, so width 100 at 10 percent gives x-5 and width 110.
     */
    public void addBorder(double percentage) {
        double dx = width*percentage/100/2;
        double dy = height*percentage/100/2;
        x -= dx; width += dx+dx;
        y -= dy; height += dy+dy;
    }
}
