/*
 * Mouse handler for a 2D scene that selects and drags objects. A press clears the scene's
 * selection and selects the hit target, and an object move shifts the target by the event's
 * offset. Each change ends with a repaint of the canvas.
 */
package de.milelia.gfx.g2d.event;

import de.milelia.gfx.g2d.Object2d;
import de.milelia.gfx.g2d.Scene2dCanvas;

public class G2DMoveObjectsListener implements G2dListener {

    private final Scene2dCanvas canvas;

    public G2DMoveObjectsListener(Scene2dCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void g2dMousePressed(final G2dEvent g2dEvent) {
        // a click unselects all and selects the hit object
        canvas.getScene().unselectAll();
        // A press on empty space leaves nothing selected.
        if (g2dEvent.getTarget() != null) {
            g2dEvent.getTarget().setSelected(true);
        }
        canvas.repaint();
    }

    @Override
    public void g2dMouseReleased(final G2dEvent g2dEvent) {
    }

    @Override
    public void g2dMouseClicked(final G2dEvent g2dEvent) {
    }

    @Override
    public void g2dMouseDoubleClicked(final G2dEvent g2dEvent) {
    }

    @Override
    public void g2dMouseObjectMoved(final G2dEvent g2dEvent) {
        final Object2d o = g2dEvent.getTarget();
        o.translate(g2dEvent.getDx(), g2dEvent.getDy());
        canvas.repaint();
    }

}
