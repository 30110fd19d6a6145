package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;

import java.awt.Image;
import java.util.List;

/**
 * This is a GraphicsPrimitive class that manages an awt.Image. Origin point (ULx, ULy)
 * and width and height have to be given in world coordinates.
 * The primitive can redraw itself on every x/y-zoom.
 */
@Deprecated
public class GPimage extends GraphicsPrimitive {

    // Variables *************************************************************
    // Icon class, including all graphics informations.
    private final Image image;

    // UID under which this icon can be found
    private String location;

    // World dimensions of the image, used in rescaled size mode
    private double worldHeight = 1;
    /**
     * World sizes start at 1 so the ratio in transform() is defined before checkGeometry first
     * sets them in size mode 1.
     */
    private double worldWidth = 1;
    // Local coordinates inside the parent group
    private double x, y;
    // Dimensions as given by the image
    private double width, height;

    // Constructors **********************************************************
    /**
     * Constructor
     * @param image Image
     * @param worldBox IWorldBox
     * @param parent GPgroup
     */
    public GPimage(Image image, IWorldBox worldBox, GPgroup parent) {
        this(image, worldBox.getUlx(), worldBox.getUly(), worldBox.getWidth(),
                worldBox.getHeight(), parent);
    }

    /**
     * Constructor
     * @param image Image
     * @param x double
     * @param y double
     * @param width double
     * @param height double
     * @param parent GPgroup
     */
    public GPimage(Image image, double x, double y, double width, double height,
            GPgroup parent) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.image = image;
        // gc is assigned after joining the parent, so the image always ends up inheriting the
        // parent's context.
        parent.addPrimitive(this);
        gc = parent.gc;
        hasLocalGc = false;
    }

    /**
     * Returns the exact bounding box.
     * @return IWorldBox
     */
    @Override
    public IWorldBox calcBox() {
        // In size mode 1 (x, y) is the centre: x=10, y=20, worldWidth=4, worldHeight=2 give x
        // 8..12 and y 21..19 before t is applied.
        if (gc.getSizeMode() == 1) {
            // this is a special .bounding box. This box is not correct in terms of
            // real area calculations, it is used for avoid recalculation of the
            // icons again and again
            bBox = new WorldBox(t.transformDoubleX(x - (worldWidth / 2)),
                    t.transformDoubleY(y + (worldHeight / 2)), t.transformDoubleX(x +
                    (worldWidth / 2)),
                    t.transformDoubleY(y - (worldHeight / 2)));
            if (this.isManaged) {
                // Tells the layer that this box depends on the device scale.
                layer.setDeviceGeometry(true);
            }

        } else {
            // Otherwise (x, y) is the upper-left corner and y decreases downward: x=0, y=10,
            // width=5, height=3 give (0,10)-(5,7) before t.
            bBox = new WorldBox(t.transformDoubleX(x), t.transformDoubleY(y),
                    t.transformDoubleX(x + width), t.transformDoubleY(y - height));
        }
        return bBox;
    }

    @Override
    protected boolean checkGeometry(IWorldGraphics g, IRenderContext renderContext) {
        // size mode 1: the world dimensions follow the current device scale
        if (gc.getSizeMode() == 1) {
            // width and height are taken as whole pixels and converted to world units at the
            // current device scale.
            this.worldWidth = g.getDeviceTransformation().rescaleDoubleX((int) width);
            this.worldHeight = g.getDeviceTransformation().rescaleDoubleY((int) height);
            this.calcBox();
            // Returning false on every check makes the parent recompute its box on each check,
            // since the box follows the zoom.
            return false;
        }
        return true;
    }

    /**
     * Factors out constant computation a little bit more.
     * DON'T switch contains/intersects here ! this will lead
     * to wrong results in the picking mechanism !
     * @param sx double
     * @param sy double
     * @param searchBox IWorldBox
     * @param plist List
     */
    @Override
    public void collectPrimitives(double sx, double sy, IWorldBox searchBox, List plist) {
        if (this.isVisible() && this.contains(sx, sy)) {
            plist.add(this);
        }
    }

    @Override
    public boolean contains(double sx, double sy) {
        return this.bBox.contains(sx, sy);
    }

    @Override
    public Geometry getGeometry() {
        // Always throws; images have no geometry representation.
        throw new RuntimeException("Not supported by " + getClass().getName());
    }

    /**
     * Getter for heigth
     * @return double
     */
    public double getHeight() {
        return height;
    }

    /**
     * Getter for location (unique id)
     * @return String
     */
    public String getLocation() {
        return location;
    }

    /**
     * Getter for width
     * @return double
     */
    public double getWidth() {
        return width;
    }

    /**
     * Getter for image origin x
     * @return double
     */
    public double getX() {
        return x;
    }

    /**
     * Getter for image origin y
     * @return double
     */
    public double getY() {
        return y;
    }


    /**
     * Returns true if the search box intersects the bounding box
     * without being completely contained in it.
     */
    @Override
    public boolean intersects(IWorldBox searchBox) {
        return bBox.intersects(searchBox) && !bBox.contains(searchBox);
    }

    @Override
    public boolean isPicked(double sx, double sy, IWorldBox searchBox) {
        if (!isVisible) {
            return false;
        }
        if (!bBox.intersects(searchBox)) {
            return false;
        }
        if (this.contains(sx, sy)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void move(double dx, double dy) {
        x += dx;
        y += dy;
        // The box is recomputed from the moved position.
        calcBox();
        this.adaptGeometry(this);
    }

    @Override
    public boolean overlaps(GraphicsPrimitive primitive) {
        return false;
    }

    /**
     * Paints the image.
     */
    @Override
    public void paint(IWorldGraphics g) {
        if (!isVisible) {
            return;
        }
        if (image == null) {
            // no image: only the outline is painted
            g.setPaint(gc.getBorderColor());
            // Without an image only the outline is drawn, in the border colour.
            g.drawRect(x, y, width, height);

            return;
        }

        // Size modes other than 0 and 1 paint nothing.
        if (gc.getSizeMode() == 0) {
            // we can draw the icon as it is, the world-coordinates will be the pixels which
            // will be drawn later :
            g.drawImage(image, x, y, width, height);
            if (gc.isBorderPainted() || isSelected()) {
                g.setPaint(gc.getBorderColor());
                g.drawRect(x, y, width, height);
            }
        } else if (gc.getSizeMode() == 1) {
            g.drawImage(image, x, y, (int) width, (int) height);
            if (gc.isBorderPainted() || isSelected()) {
                g.setPaint(gc.getBorderColor());
                g.drawRect(x, y, (int) width, (int) height);
            }
        }
    }

    /**
     * Setter for location (unique id)
     * @param location String
     */
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void setSizeMode(int m) {
        super.setSizeMode(m);
        if (isManaged) {
            calcBox();
            adaptGeometry(this);
        }
    }

    @Override
    public String toString() {
        return "GPimage (x=" + x + " y=" + y + " w=" + width + " h=" + height +
                " active=" + isActive() + " gc=" + gc + ")";
    }

    @Override
    public void transform(Transformation wt) {
        x = wt.transformDoubleX(x);
        y = wt.transformDoubleY(y);
        if (gc.getSizeMode() == 1) {
            double oldWorldWidth = worldWidth;
            double oldWorldHeight = worldHeight;
            worldWidth = wt.scaleDoubleX(worldWidth);
            worldHeight = wt.scaleDoubleY(worldHeight);
            // The pixel size is scaled by the same ratio as the world size: worldWidth 2 to 4
            // turns width 16 into 32.
            width = width * (worldWidth / oldWorldWidth);
            height = height * (worldHeight / oldWorldHeight);
        } else {
            width = wt.scaleDoubleX(width);
            height = wt.scaleDoubleY(height);
        }
        calcBox();
        this.adaptGeometry(this);
    }

    @Override
    public void transform(IWorldBox wb) {
        transform(new Transformation(bBox, wb));
    }

    public void setWorldBox(IWorldBox box) {
        // Only the cached box is replaced; x, y, width and height stay as they are, and the next
        // calcBox overwrites this box.
        bBox = box;
    }
}
