package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import gis.gisterm.gcore.converter.GPgroupGeometryConverter;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.util.ObjectUtilities;

/**
 * This is an group of graphical primitives.
 *
 * It can be attached to a "layer" and painted by the rendering thread of this layer.
 * Changes in geometry are managed through the upward pointing parent links.
 *
 * A group may have a local transformation that is applied to all of its children.
 */
@Deprecated
public class GPgroup extends GraphicsPrimitive {

    // The default transformation is the identy / transparent group transformation
    private static Transformation defaultTrans = new Transformation();

    // The transformation within the group context
    private Transformation lt;

    // The child nodes of this group
    private Vector<GraphicsPrimitive> liste = new Vector<GraphicsPrimitive>();

    // Constructors  ***********************************************************
    /**
     * Constructor. The GPgroup will be created with a new
     * graphicsContext below this group.
     */
    public GPgroup() {
        // Used by groups that own their context; setters then change this context in place and
        // inheriting children follow it.
        lt = defaultTrans;
        gc = new GraphicsContext();
        hasLocalGc = true;
    }

    /**
     * Creates a new GPgroup below the given group.
     * The GPgroup will inherit the graphicsContext of the given parent.
     * @param parent GPgroup
     */
    public GPgroup(GPgroup parent) {
        // The group joins the parent before gc is read, so gc always holds the parent's context,
        // never null.
        lt = defaultTrans;
        parent.addPrimitive(this);
        gc = parent.gc;
        hasLocalGc = false;
    }

    /**
     * Constructor with given GraphicContext.
     * @param gc GraphicsContext
     */
    public GPgroup(GraphicsContext gc) {
        lt = defaultTrans;
        this.gc = gc;
        hasLocalGc = false;
    }

    /**
     * Constructor with given graphicsContext and
     * alternative Transformation.
     * @param lt Transformation
     * @param gc GraphicsContext
     */
    public GPgroup(Transformation lt, GraphicsContext gc) {
        this.lt = lt;
        this.gc = gc;
        hasLocalGc = false;
    }

    /**
     * Constructor with alternative Transformation. This primitve will
     * inherit the GraphicContext of the given parent.
     * @param lt Transformation
     * @param parent GPgroup
     */
    public GPgroup(Transformation lt, GPgroup parent) {
        this.lt = lt;
        parent.addPrimitive(this);
        gc = parent.gc;
        hasLocalGc = false;
    }

    @Override
    public Geometry getGeometry() {
        // The geometry is built by a separate converter from this group and its children.
        return new GPgroupGeometryConverter().getGeometry(this);
    }

    /**
     * Reattach this GPgroup to a different layer
     * @param layer Layer
     * @param mwt Transformation
     */
    @Override
    public void manage(Layer layer, Transformation mwt) {
        this.layer = layer;
        // mwt is modified here and kept as t, so the caller's transformation object ends up
        // including lt.
        mwt.concat(lt);
        t = mwt;

        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            // Each child gets its own Transformation object built from t, not t itself.
            p.manage(layer, new Transformation(t));
        }
        // The group is marked managed only after all children are managed; from then on
        // addPrimitive manages new children at once.
        isManaged = true;
        calcBox();
    }

    /**
     * Switches to the children of the given group.
     *
     * @param sub GPgroup
     */
    public void changeSubtree(GPgroup sub) {
        // After this, this group and sub hold the same Vector object, so adding or removing
        // through either group changes both.
        liste = sub.liste;
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            p.parent = this;
            p.adaptContext(p.gc, gc);
            // Each child gets its own Transformation object built from t, as in manage, so a child
            // group's lt is not concatenated into this group's t.
            p.manage(layer, new Transformation(t));
            p.calcBox();
        }
        // The box is rebuilt from the new children's boxes and, if it changed, passed up to the
        // parent or the layer.
        this.adaptGeometry(this);
    }

    /**
     * Checks that all informations that depend on the device world
     * (eg. bounding boxes) are up to date. Usually when new primitives
     * are added or a geometric transformation is done somewhere in the tree,
     * the geometric information will not be recalculated because the
     * relationship between device and world is not known by the primitive.
     * The parent layer will recieve a "checkGeometry' request within the
     * layers render thread, so every time the layer is redrawn out of date
     * primitives (from changes to the layers view) can be detected.
     * @param g IWorldGraphics
     * @param renderContext IRenderContext
     * @return boolean
     */
    @Override
    public final boolean checkGeometry(IWorldGraphics g, IRenderContext renderContext) {
        boolean adaptBox = false;
        DeviceTransformation ot = g.getDeviceTransformation();
        // A new DeviceTransformation is installed before lt is concatenated, so ot itself is not
        // altered and can be restored for siblings and the parent.
        g.setDeviceTransformation(new DeviceTransformation(ot));
        g.getDeviceTransformation().concat(lt);
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        // Every child is checked with no early exit, because each one must get the chance to
        // update its own geometry.
        while (pl.hasMoreElements()) {
            GraphicsPrimitive cp = pl.nextElement();
            if (!cp.checkGeometry(g, renderContext)) {
                adaptBox = true;
            }
        }
        g.setDeviceTransformation(ot);
        // Returning false tells the parent that this box was recalculated, so the parent
        // recalculates as well.
        if (adaptBox) {
            this.calcBox();
            return false;
        }
        return true;
    }

    /**
     * Returns the exact bounding box in world coordinates, calculated within
     * the layers coordinate system
     * 
     * @return IWorldBox
     */
    @Override
    public IWorldBox calcBox() {
        // bBox is not reset first; each child box is joined with the box already held.
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive cp = pl.nextElement();
            IWorldBox cb = cp.calcBox();
            if (cb != null) {
                if (bBox == null) {
                    bBox = new WorldBox(cb);
                } else {
                    bBox = bBox.getUnion(cb);
                }
            }
        }
        return bBox;
    }

    /**
     * Returns the new bounding box (byproduct of move or transform).
     * A sub-tree of the whole structure was transformed, so the box has
     * to become recalculated in these and all parent nodes
     * 
     * @param child GraphicsPrimitive
     */
    @Override
    protected void adaptGeometry(GraphicsPrimitive child) {
        // Unlike calcBox, this rebuilds the box from the children's cached boxes and does not ask
        // them to recalculate.
        IWorldBox oldBox = bBox;
        bBox = null;
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive cp = pl.nextElement();
            IWorldBox childBox = cp.bBox;
            // Children without a box yet add nothing to the group's extent.
            if (childBox == null) {
                continue;
            }
            if (bBox == null) {
                bBox = new WorldBox(childBox);
            } else {
                bBox = bBox.getUnion(childBox);
            }
        }

        // Propagation stops when the box is unchanged or the group is empty, so a change climbs
        // only as far as it alters boxes.
        if (bBox != null && !ObjectUtilities.equals(oldBox, bBox)) {
            if (this.parent != null) {
                this.parent.adaptGeometry(this);
            } else {
                if (layer != null) {
                    // Only the root group of a layer reports its extent to the layer.
                    layer.setExtent(this.bBox);
                }
            }
        }
    }

    /**
     * Modifies the local transformation if you want to put this group
     * somewhere else in your drawing. Bounding box calculation or other more conventional parameters
     * are not adapted
     * @param newLt Transformation
     */
    public void setLocalTransformation(Transformation newLt) {
        // Neither t nor any bounding box is updated here; the new lt takes effect at the next
        // manage, checkGeometry or paint.
        this.lt = newLt;
    }

    /**
     * Returns true if the designated point picks any visible child
     * of this group.
     *
     * @param sx the x-coordinate
     * @param sy the y-coordinate
     * @param searchBox IWorldBox
     * @return boolean
     */
    @Override
    public boolean isPicked(double sx, double sy, IWorldBox searchBox) {
        if (!isVisible) {
            return false;
        }
        // The group box is tested first so that children outside the search box are not visited; a
        // group with no box (empty, or never boxed) is not picked.
        if (bBox == null || !bBox.intersects(searchBox)) {
            return false;
        }
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            if (p.isPicked(sx, sy, searchBox)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean contains(double sx, double sy) {
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            if (p.contains(sx, sy)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any child intersects with the box.
     * @param searchBox IWorldBox
     * @return boolean
     */
    @Override
    public boolean intersects(IWorldBox searchBox) {
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            if (p.intersects(searchBox)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean overlaps(GraphicsPrimitive primitive) {
        // This is not realy implemented by a group
        // There is to much dependency on the rendering engine
        // (what is "under" a group ?)
        // The calculation (if groups can be overlapped) will
        // be done by the rendering engine itself.
        return false;
    }

    /**
     * Changes the graphics context, including all children that have
     * inherited this context from a parent (variables that belong
     * to this primitive only, will not be changed !)
     */
    @Override
    public void adaptContext(GraphicsContext oldGc, GraphicsContext newGc) {
        // A local context is asked to adapt itself instead of being replaced; an inherited one is
        // swapped only if it is the context being replaced.
        if (this.hasLocalGc) {
            this.gc.adaptReference(oldGc, newGc);
        } else if (this.gc == oldGc) {
            this.gc = newGc;
        }

        // Children are always visited, because some of them may still inherit oldGc even when this
        // group does not.
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive child = pl.nextElement();
            child.adaptContext(oldGc, newGc);
        }
    }

    /**
     * Changes the context back to the old state.
     * If this group has a local graphics context, the values of the
     * old one are copied into it. All children are reset as well.
     */
    @Override
    public void resetContext(GraphicsContext oldGc) {
        if (this.hasLocalGc) {
            this.gc.adaptContext(oldGc);
        }

        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive child = pl.nextElement();
            child.resetContext(oldGc);
        }
    }

    @Override
    public void setGraphicsContext(GraphicsContext ngc) {
        GraphicsContext old = this.gc;
        this.gc = ngc;
        // After this the group no longer owns its context, so the next setter will create a local
        // one again.
        hasLocalGc = false;
        this.adaptContext(old, this.gc);
    }

    @Override
    public void setForegroundColor(Color c) {
        GraphicsContext previousGraphicsContext = this.gc;
        // ensureLocalGraphicsContext may replace gc; children that still hold the previous context
        // are then moved to the new one so they keep inheriting from this group.
        this.ensureLocalGraphicsContext();
        this.gc.setForegroundColor(c);
        if (previousGraphicsContext != this.gc) {
            // INFO Only adapt context if it was actually modified
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive child = pl.nextElement();
                child.adaptContext(previousGraphicsContext, this.gc);
            }
        }
    }

    /**
     * Sets or resets the fill option for all children that inherit this context.
     * Other primitives that have a local context will not be changed.
     * @param b boolean
     */
    @Override
    public void setFill(boolean b) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setFill(b);
        // Same pattern as setForegroundColor: children are rebound only when a new local context
        // was created.
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    /**
     * Sets the font for all children that inherit this context.
     * Other primitives that have a local context will not be changed.
     * @param f Font
     */
    @Override
    public void setFont(Font f) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setFont(f);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    /**
     * Sets or resets the anchor for interitng primitives.
     * If this is a local graphics context, inheriting primitives
     * will inherit the changed anchor.
     * @param anchor Anchor
     */
    @Override
    public final void setAnchor(Anchor anchor) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setAnchor(anchor);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    /**
     * the reference scale modifies the font size if zoom/unzoom is active.
     * @param s double
     */
    @Override
    public void setFontRefScale(double s) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setFontRefScale(s);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    @Override
    public void setRelief(int r) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setRelief(r);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    @Override
    public void setSizeMode(int m) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setSizeMode(m);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
        // The size mode changes how child boxes are computed, so a managed group recalculates and
        // reports its box.
        if (isManaged) {
            calcBox();
            adaptGeometry(this); /* The complete group has changed... */
        }
    }

    @Override
    public void setBorder(boolean b) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setBorder(b);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    @Override
    public void setBorderColor(Color c) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        this.gc.setBorderColor(c);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    @Override
    public void setBackgroundColor(Color c) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        gc.setBackgroundColor(c);
        if (old != gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, gc);
            }
        }
    }

    /**
     * Sets the color for the current selection (global for all graphics primitives)
     * @param c Color
     */
    @Override
    public void setSelectionColor(Color c) {
        GraphicsContext old = this.gc;
        this.ensureLocalGraphicsContext();
        // The colour is global and not stored in gc, yet a local context is still created and
        // children rebound as in the other setters.
        GraphicsContext.setGlobalSelectionColor(c);
        if (old != this.gc) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive p = pl.nextElement();
                p.adaptContext(old, this.gc);
            }
        }
    }

    /**
     * Adds a new GraphicsPrimitive to a GPgroup
     *
     * @param p GraphicsPrimitive
     */
    public synchronized void addPrimitive(GraphicsPrimitive p) {
        // The Vector accepts duplicates, so adding the same primitive twice makes it a child
        // twice.
        liste.addElement(p);
        p.parent = this;
        // An unmanaged group only records the child; context, transformation and box are handled
        // later by manage().
        if (isManaged) {
            p.adaptContext(p.gc, gc);
            p.manage(layer, new Transformation(t));
            this.adaptGeometry(p);
        }
    }

    /**
     * Removes a GraphicsPrimitive from a GPgroup
     *
     * @param p GraphicsPrimitive
     */
    public synchronized void removePrimitive(GraphicsPrimitive p) {
        // Only the first occurrence is removed; adaptGeometry ignores its argument and rebuilds
        // from the remaining children.
        liste.removeElement(p);
        adaptGeometry(null);
    }

    /**
     * Removes all GraphicsPrimitives from GPgroup
     */
    public void removePrimitives() {
        // An emptied group gets a null box, and adaptGeometry passes nothing up to the parent or
        // layer.
        liste.clear();
        adaptGeometry(null);
    }

    /**
     * Returns a Enumeration with all all children of this group.
     */
    public Enumeration<GraphicsPrimitive> getPrimitives() {
        // Callers iterate a shallow clone, so adding or removing children during iteration does
        // not affect the enumeration; the children themselves are shared.
        Vector<GraphicsPrimitive> test = (Vector<GraphicsPrimitive>) liste.clone();
        return test.elements();
    }
    
    /**
     * Returns the number of the GraphicsPrimitives in this GPgroup.
     */
    public int getNumberOfPrimitives() {
        return liste.size();
    }

    /**
     * Gets the primitive with a given index.
     *
     * @param nr int
     */
    public GraphicsPrimitive getPrimitive(int nr) {
        // Throws ArrayIndexOutOfBoundsException when nr is negative or not less than
        // getNumberOfPrimitives().
        return liste.elementAt(nr);
    }

    @Override
    public void setSelect(boolean state) {
        super.setSelect(state);
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            pl.nextElement().setSelect(state);
        }
    }

    /**
     * Factors out constant computation a little bit more.
     *
     * @param sx double
     * @param sy double
     * @param searchBox IWorldBox
     * @param plist List
     */
    @Override
    public void collectPrimitives(double sx, double sy, IWorldBox searchBox, List plist) {
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            // Children without a box are skipped, so primitives never boxed are never collected.
            if ((p.bBox != null) && p.bBox.intersects(searchBox)) {
                p.collectPrimitives(sx, sy, searchBox, plist);
            }
        }
    }

    @Override
    public final void collectPrimitives(IWorldBox searchBox, List plist) {
        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive p = pl.nextElement();
            if ((p.bBox != null) && p.bBox.intersects(searchBox)) {
                p.collectPrimitives(searchBox, plist);
            }
        }
    }

    @Override
    public void move(double dx, double dy) {
        // With an identity local transformation the move is passed to each child in its own
        // coordinates.
        if (lt.isIdentical()) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive gp = pl.nextElement();
                gp.move(dx, dy);
            }
        } else {

            if (lt == defaultTrans) {
                System.err.println("GPgroup.move() Kann nicht sein!!");
            }
            // INFO Canno use move on this primitive if it has it's own local transformation
            IWorldBox newWorldBox = WorldBoxUtilities.createTranslated(bBox, dx, dy);
            Transformation moveTrans = new Transformation(bBox, newWorldBox);
            // The shift is added to both lt and t, so paint (which uses lt) and the children's
            // boxes (which use t) stay consistent.
            lt.addToTranslateX(moveTrans.getTranslateX());
            lt.addToTranslateY(moveTrans.getTranslateY());
            t.addToTranslateX(moveTrans.getTranslateX());
            t.addToTranslateY(moveTrans.getTranslateY());
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive gp = pl.nextElement();
                // Leaf children are given this group's t object; a nested group is managed again,
                // so its t is rebuilt from t and its own lt and passed on to its children.
                if (gp instanceof GPgroup) {
                    gp.manage(layer, new Transformation(t));
                } else {
                    gp.t = t;
                }
                gp.calcBox();
                this.adaptGeometry(gp);
            }
        }
    }

    /**
     * This transformation has to be applied to your whole
     * box.
     */
    @Override
    public void transform(IWorldBox wb) {
        transform(new Transformation(bBox, wb));
    }

    /**
     * This transformation has to be applied to your whole
     * box.
     */
    @Override
    public void transform(Transformation newTrans) {
        if (lt.isIdentical()) {
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive gp = pl.nextElement();
                gp.transform(newTrans);
            }
        } else {

            // help is built before newTrans is modified, so t is combined with the transformation
            // as passed in, not with the product containing lt.
            Transformation help = new Transformation(newTrans);
            // The passed object is modified and kept as lt, so callers must not reuse it
            // afterwards.
            newTrans.concat(lt);
            lt = newTrans;
            help.concat(t);
            t = help;
            Enumeration<GraphicsPrimitive> pl = liste.elements();
            while (pl.hasMoreElements()) {
                GraphicsPrimitive gp = pl.nextElement();
                // Leaf primitives take this group's t; a nested group is managed again, so its t is
                // rebuilt from t and its own lt and passed on to its children.
                if (!(gp instanceof GPgroup)) {
                    gp.t = t;
                } else {
                    gp.manage(layer, new Transformation(t));
                }

                gp.calcBox();
                this.adaptGeometry(gp);
            }
        }
    }

    public Transformation getLocalTransformation() {
        return lt;
    }

    /**
     * Paints all children of this group with the local transformation applied.
     */
    @Override
    public void paint(IWorldGraphics g) {
        if (!isVisible) {
            return;
        }
        // A group with no box (empty, or never boxed) paints nothing.
        if (bBox == null) {
            return;
        }
        DeviceTransformation ot = g.getDeviceTransformation();
        g.setDeviceTransformation(new DeviceTransformation(ot));
        // ot is left untouched and restored below, so siblings painted after this group do not
        // inherit lt.
        g.getDeviceTransformation().concat(lt);

        Enumeration<GraphicsPrimitive> pl = liste.elements();
        while (pl.hasMoreElements()) {
            GraphicsPrimitive b = pl.nextElement();
            b.paint(g);
        }

        g.setDeviceTransformation(ot);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("GPgroup (").append(liste.size()).append(
                " childs").append(" active=").append(isActive()).append(" gc=").append(gc).append(
                ")").append(" box=").append(getBBox()).append(")").toString();
    }
}
