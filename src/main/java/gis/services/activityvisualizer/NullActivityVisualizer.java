/*
 * Implementation whose start and stop calls do nothing, for use without any UI.
 */
package gis.services.activityvisualizer;

public class NullActivityVisualizer
    implements ActivityVisualizer
{
    public void startActivity()
    {
        // NoOp
    }

    public void stopActivity()
    {
        // NoOp
    }
}
