package de.milelia.gfx.g2d;

import de.milelia.gfx.IDepthComparable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public abstract class Object2d implements IDepthComparable {
    protected AllPoints2d allPoints;
    Color color, colorBackground;
    protected int depth=1; //in XFig the order is reversed, 0 being toppiest
    protected Object userObject;
    protected Scene2d scene;
    protected boolean selected = false;

    protected int getDepthForXFig() {
        // Depth 1 gives XFig depth 998. Depths above 999 are clamped to 0.
        int r = 999 - depth;
        return (r<0)?0:r;
    }

    public int compareDepthTo(IDepthComparable arg) {
        // Larger depth comes first. The cast throws ClassCastException for any argument that isn't
        // an Object2d.
        return     ((Object2d)arg).depth
                 - depth;
    }
    public void setDepth(int depth) {this.depth = depth;}
    public int getDepth(){return depth;}
    public void setColor(Color color) {this.color = color;}
    public Color getColor(){return color;}
    public void setBackground(Color color) {this.colorBackground = color;}
    public Color getColorBackground(){return colorBackground;}

    public void print() {System.out.print(toString());}
    public void println() {System.out.println(toString());}

    public String toString() {
        return "Object2d["+color+","+colorBackground+"]";
    }

    public abstract void addInto(AllPoints2d allPoints);
    public abstract void removeFrom(AllPoints2d allPoints);
    public abstract void paint(Graphics g);
    public abstract void getAll(Vector<Object2d> vector);
    public abstract boolean contains(Point p);
    public abstract void translate(double dx, double dy);

    public Object getUserObject() { return userObject; }
    public void setUserObject(Object userObject) { this.userObject = userObject; }

    void setScene(Scene2d scene) {this.scene=scene;}
    Scene2d getScene() {return scene;}

    /**
     * Points can be shared through allPoints, so moving one in place would move other objects too.
     * A moved copy is swapped in instead.
     */
    protected Point2d translateIndependent(double dx, double dy, Point2d p)
    {
        if (allPoints != null) {
            // Released before cloning so the old point's count drops or it leaves the set.
            allPoints.remove(p);
            p = p.getClone();
            p.translate(dx, dy);
            // May return an equal point that is already held, not the clone.
            p = allPoints.add(p);    // use the instance actually held by allPoints
            return p;
        }
        else {
            // Without allPoints the point is moved in place.
            p.translate(dx, dy);
            return p;
        }
    }

	public void setAllPoints(AllPoints2d allPoints) {
		this.allPoints = allPoints;
	}
	
	
	/** Returns the "en détail"-extent. That's an extent that is "accurate enough", but not 
	 * necessarily *always* accurate. If it is provable that the objects in a scene are real
	 * Java2D-objects, then the returned `extent' must contain the shape's bounds!
	 * @return <code>null</code> if not known.
	 */
	public Bounds2d getActualExtentIfKnown() {
		return getActualBounds();
	}

	/** The extent as far as this object knows it, see {@link #getActualExtentIfKnown()}. */
	public abstract Bounds2d getActualBounds();

	/** returns whether or not this object is considered for use e.g. in a view. 
	 * Could be used eg for a FilteredScene.
	 * @return true if it should be used, false otherwise.
	 */
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean b) {
		selected = b;
	}
}
