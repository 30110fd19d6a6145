/*
 * World-to-device transformation for a map view. The constructor derives x and y scales and
 * offsets from a world box and a display box and passes them to Transformation, flipping y because
 * world y grows upward and device y downward. It also keeps the positive y scale in scaley, which
 * its own y scaling methods use for distances, so lengths stay positive.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;

public class DeviceTransformation extends Transformation {
    /**
     * Always the unsigned y scale, the negation of the base class y scale at construction; concat
     * keeps it in step.
     */
    private double scaley;

    /**
     * Example: world x 0..100 and y 0..50 on a 200 by 100 display whose upper-left x is 0 and
     * lower-right y is 100 gives scale x 2, scaley 2, base scale y -2, translate x 0 and translate
     * y 100. A world box of zero width or height gives an infinite or NaN scale from double
     * division, with no exception.
     */
    public DeviceTransformation(final IWorldBox worldBox, final DisplayBox displayBox) {
        super(getScaleX(worldBox, displayBox), getScaleY(worldBox, displayBox), getTranslateX(worldBox, displayBox),
                getTranslateY(worldBox, displayBox));
        scaley = getMyScaleY(worldBox, displayBox);
    }

    private static double getScaleY(final IWorldBox worldBox, final DisplayBox displayBox) {
        return -1 * getMyScaleY(worldBox, displayBox);
    }

    private static double getTranslateY(final IWorldBox worldBox, final DisplayBox displayBox) {
        return displayBox.getLry() + ((worldBox.getLry()) * getMyScaleY(worldBox, displayBox));
    }

    private static double getTranslateX(final IWorldBox worldBox, final DisplayBox displayBox) {
        return displayBox.getUlx() - ((worldBox.getUlx()) * getScaleX(worldBox, displayBox));
    }

    private static double getMyScaleY(final IWorldBox worldBox, final DisplayBox displayBox) {
        return ((displayBox.height) / (worldBox.getUly() - worldBox.getLry()));
    }

    private static double getScaleX(final IWorldBox worldBox, final DisplayBox displayBox) {
        return displayBox.width / (worldBox.getLrx() - worldBox.getUlx());
    }

    public DeviceTransformation(final DeviceTransformation other) {
        super(other.getScaleX(), other.getScaleY(), other.getTranslateX(), other.getTranslateY());
        scaley = other.scaley;
    }

    /**
     * Distances round to whole pixels and never go below 1, so 0.2 world units at scaley 2 become
     * 1 instead of 0; negative input also yields 1.
     */
    public int scaleY(final int disty) {
        final int dy = (int) Math.round(disty * scaley);
        if (dy < 1) {
            return 1;
        }
        return dy;
    }

    @Override
    public int scaleY(final double disty) {
        final int dy = (int) Math.round(disty * scaley);
        if (dy < 1) {
            return 1;
        }
        return dy;
    }

    @Override
    public double scaleDoubleY(final double disty) {
        return disty * scaley;
    }

    /**
     * Inverse of scaleY with the same lower bound of 1.
     */
    @Override
    public int rescaleY(final int disty) {
        final int dy = (int) Math.round(disty / scaley);
        if (dy < 1) {
            return 1;
        }
        return dy;
    }

    /**
     * Double variants skip rounding and the lower bound, so zero and negative distances pass
     * through unchanged.
     */
    @Override
    public double rescaleDoubleY(final int disty) {
        return disty / scaley;
    }

    public double rescaleDoubleY(final double disty) {
        return disty / scaley;
    }

    /**
     * Multiplies scaley by the other transformation's y scale so the distance scale follows the
     * combined transform.
     */
    @Override
    public void concat(final Transformation t) {
        super.concat(t);
        scaley *= t.getScaleY();
    }

    /**
     * Converts a device size to world size through the unrounded inverse scales.
     */
    public WorldDimension rescale(final Dimension2D dimension) {
        final double width = rescaleDoubleX(dimension.getWidth());
        final double height = rescaleDoubleY(dimension.getHeight());
        return new WorldDimension(width, height);
    }

    /**
     * Graphics2D concatenates, so drawn world points are scaled first and then translated, the
     * same mapping as this transformation.
     */
    public void applyTo(final Graphics2D graphics) {
        graphics.translate(getTranslateX(), getTranslateY());
        graphics.scale(getScaleX(), getScaleY());
    }
}
