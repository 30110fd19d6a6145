package gis.services.activityvisualizer;

/**
 * This service can visualize ongoing activities to the user. 
 * Typically these activities will be requests for services.
 * <p>
 * Separate activities can be signalled by separate calls to
 * the startActivity() and stopActivity() methods.
 * For this reason the implementing service should operate in
 * multi notifcation mode (use AbstractGisTermService as super class).
 */
public interface ActivityVisualizer
{
    /**
     * starts an activity
     */
    public void startActivity();

    /**
     * stops the current activity.
     * An activity has to be started first.
     */
    public void stopActivity();
}
