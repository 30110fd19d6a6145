/*
 * Rotates a 2D scene around its origin as the mouse is dragged. A press records the pointer's
 * angle in scene coordinates, and each drag rotates the scene by the change in angle since the
 * last event. The constructor registers the instance on the canvas, so creating it is enough to
 * make it active.
 */
package de.milelia.gfx.g2d.event;

import de.milelia.gfx.g2d.Point2d;
import de.milelia.gfx.g2d.Scene2d;
import de.milelia.gfx.g2d.Scene2dCanvas;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class RotateScene2dListener implements MouseListener, MouseMotionListener {

    protected Scene2dCanvas canvas;
    protected Point prevPoint;
    protected double prevAlpha;

    public RotateScene2dListener(Scene2dCanvas canvas) {
        this.canvas = canvas;
        canvas.addMouseListener(this);
        canvas.addMouseMotionListener(this);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // ignore drags until a press has set the rotation start point
        if (prevPoint == null) { return; }

        prevPoint = e.getPoint();

        Scene2d scene = canvas.getScene();

        Point2d pc = scene.getPoint2dForPoint(prevPoint);
        // the angle cannot be computed from y / x when x is 0
        if (pc.x == 0) { return; }

        // atan only covers -pi/2 to pi/2; adding pi for negative x gives an angle over a full
        // turn, in (-pi/2, 3pi/2).
        double currentAlpha = Math.atan(pc.y / pc.x);

        if (pc.x < 0) {
            currentAlpha += Math.PI;
        }

        // this is the actual rotation change to be applied
        double alpha = currentAlpha - prevAlpha;

        // Wrap the step into [-pi, pi] so that crossing the seam rotates the short way: a previous
        // angle of 4.6 and a current angle of -1.5 give -6.1, which wraps to about 0.18.
        if (alpha  > Math.PI) {
            alpha -= 2 * Math.PI;
        } else if (alpha  < -Math.PI) {
            alpha += 2 * Math.PI;
        }

        scene.rotate(alpha);

        prevAlpha = currentAlpha;

    }

    @Override
    public void mouseMoved(MouseEvent e) { /* no reaction */ }

    @Override
    public void mouseClicked(MouseEvent e) { /* no reaction */ }

    @Override
    public void mousePressed(MouseEvent e) {
        prevPoint = e.getPoint();
        Scene2d scene = canvas.getScene();

        Point2d pc = scene.getPoint2dForPoint(prevPoint);
        if (pc.x == 0) {
            // On the vertical axis the angle is +pi/2 or -pi/2, or 0 when the press hits the
            // origin exactly.
            prevAlpha = Math.signum(pc.y) * Math.PI / 2;
        } else {
            prevAlpha = Math.atan(pc.y / pc.x);
            if (pc.x < 0)
                prevAlpha += Math.PI;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) { /* no reaction */ }

    @Override
    public void mouseEntered(MouseEvent e) { /* no reaction */ }

    @Override
    public void mouseExited(MouseEvent e) { /* no reaction */ }

}
