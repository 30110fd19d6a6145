/*
 * Opens a Swing window showing a 2D scene. The scene is first run through
 * TriangleScene2G2DConverter.adjustScene, then wrapped in a Scene2dCanvas in the frame centre,
 * packed to its preferred size and shown.
 */
package de.gallanix.gis.algorithm.iso.debug;

import de.gallanix.gis.algorithm.iso.TriangleScene2G2DConverter;
import de.milelia.gfx.g2d.Scene2d;
import de.milelia.gfx.g2d.Scene2dCanvas;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class SceneViewer
{
    public static void showScene(String title, Scene2d scene2d)
    {
        TriangleScene2G2DConverter.adjustScene(scene2d);

        JFrame frame = new JFrame(title);

        Scene2dCanvas sceneCanvas = new Scene2dCanvas(scene2d);

        frame.getContentPane().add(sceneCanvas, BorderLayout.CENTER);

        frame.pack();
        frame.setVisible(true);
    }
}
