package de.milelia.gfx.g2d;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Intended to be a container/collection class for all Point2d used within a scene.
 * It contains each Point2d 'nonduplicated', or rather with a reference counter.
 */
public class AllPoints2d {
    /**
     * Key and value are the same instance, so get returns the held point for any equal one.
     */
    private final Hashtable<Point2d, Point2d> set = new Hashtable<Point2d, Point2d>();

    /** if this is new to us (this AllPoints2d), then return arg with 1 reference
     * already incremented. if this on the other hand is used, return the reference that we already have.
     */
    public Point2d add(Point2d p)
    {
        // An equal point is already held, so callers share it and it counts one more user.
        Point2d q = set.get(p);
        if (q != null) {
            ++q.references;
            return q;
        }
        p.references = 1; //actually should simply add 1, but since 0=new and p must be new we set it to 1.
        set.put(p, p);
        return p;
    }


    void removeAll() {
        set.clear();
    }

    public void remove(Point2d p) {
        // Null and points that aren't held are ignored.
        if (p == null) return;

        Point2d q = set.get(p);
        if (q==null) return;

        // The last reference removes the point. Otherwise only the count drops.
        if (q.references == 1)
            set.remove(q);
        else
            --q.references;
    }

    int getNumberOfReferencedPoints() {
        // This is the sum of the reference counts. Two points used by 3 and 1 objects give 4,
        // while getNumberOfPoints gives 2.
        int r=0;
        for ( Enumeration enumeration = set.elements()
            ; enumeration.hasMoreElements()
            ;
            ) r += ((Point2d)enumeration.nextElement()).references;
        return r;
    }

    int getNumberOfPoints() {
        return set.size();
    }

    synchronized void rotate(double alpha) {
        // Each shared point rotates once, however many objects use it.
        for ( Enumeration enumeration = set.elements()
            ; enumeration.hasMoreElements()
            ;
            )  ((Point2d)enumeration.nextElement()).rotate(alpha);
    }

    /** projects all logical points onto coords on the monitor, ie multiplies logical coordinates
     *  with transformations like panning and scaling.
     *
     */
    void project(double dx, double dy, double scaleX, double scaleY) {
        for ( Enumeration<Point2d> enumeration = set.elements()
            ; enumeration.hasMoreElements()
            ;
            ) {
               Point2d p = enumeration.nextElement();
               // Screen value = (logical + pan) * scale, cast to int. For x 10, dx 5 and scaleX 2
               // the result is 30.
               p.repres.x = (int) ( (p.x + dx)*scaleX);
               p.repres.y = (int) ( (p.y + dy)*scaleY);
            }
    }


    public String toString() {
        return "AllPoints2d("+getNumberOfPoints()+"phys,"+getNumberOfReferencedPoints()+"ref)";
    }
    public void print() {
        System.out.println(toString());
    }
}
