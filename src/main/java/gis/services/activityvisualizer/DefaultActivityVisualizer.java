/*
 * Shows a busy state while one or more activities run: the first startActivity makes the root
 * pane's glass pane visible with a wait cursor, and the stopActivity that brings the counter back
 * to 0 hides it and restores the default cursor. Both methods are synchronized, so the counter and
 * the cached glass pane change together.
 */
package gis.services.activityvisualizer;

import de.gallanix.gis.gisterm.service.AbstractGisTermService;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class DefaultActivityVisualizer
    extends  AbstractGisTermService
    implements ActivityVisualizer
{
    /**
     * Looked up on the first start that finds a root pane, then reused by every later start and
     * stop.
     */
    private Component      glassPane     = null;
    private int            activeCounter = 0;

    public String getServiceName()
    {
        return "ActivityVisualizer";
    }

    public synchronized void startActivity()
    {
        // Only the step from 0 to 1 touches the UI; three nested starts show the pane once and
        // need three stops to hide it.
        if (activeCounter == 0)
        {
            GisTerm gisTerm = ServiceUtilities.getGisTerm();
            if (gisTerm != null)
            {
                if (glassPane == null)
                {
                    Component gisComponent = gisTerm.getGisComponent();
                    JRootPane rootPane = SwingUtilities.getRootPane(gisComponent);
                    // Falls back to the GisTerm's own root pane when the GIS component is not yet
                    // inside one.
                    if (rootPane == null)
                        rootPane = gisTerm.getRootPane();
                    // Returns before the increment, so the count stays 0 and the next start
                    // retries the lookup.
                    if (rootPane == null)
                        return;

                    glassPane = rootPane.getGlassPane();
                }

                if (glassPane != null)
                {
                    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    glassPane.setVisible(true);
                }
            }
        }
        activeCounter++;
    }

    public synchronized void stopActivity()
    {
        // An unmatched stop is ignored, which keeps the count from going negative.
        if (activeCounter == 0)
            return;
        activeCounter--;
        if (glassPane == null)
            return;

        if (    activeCounter == 0
            &&  ServiceUtilities.getGisTerm() != null)
        {
            glassPane.setCursor(Cursor.getDefaultCursor());
            glassPane.setVisible(false);
        }
    }
}
