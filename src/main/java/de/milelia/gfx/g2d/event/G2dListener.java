/*
 * Callbacks for mouse events on a 2D scene, each passed a G2dEvent describing the event.
 */
package de.milelia.gfx.g2d.event;

public interface G2dListener {

    public void g2dMousePressed(final G2dEvent e);

    public void g2dMouseReleased(final G2dEvent e);

    public void g2dMouseClicked(final G2dEvent e);

    public void g2dMouseDoubleClicked(final G2dEvent e);

    public void g2dMouseObjectMoved(final G2dEvent e);

}
