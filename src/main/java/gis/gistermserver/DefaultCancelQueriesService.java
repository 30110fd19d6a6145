/*
 * Acts as a cancellation tray registered as a GisTermService, turning the GUI's
 * stop-current-queries action on or off according to whether any query is registered.
 */
package gis.gistermserver;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;

import javax.swing.Action;

/**
 * Ein GIStermService, der laufende Anfragen kontrolliert und ggf annullieren kann.
 *
 */
public class DefaultCancelQueriesService extends CancellableTray implements GisTermService{
    private static final String NAME = "gis.gistermserver.CancelQueriesService";
    private Action stopQueryAction = null;

    public String getServiceName() {
        return NAME;
    }
    public void destroyService() {
    }
    public void initService(GisTerm gisTerm) {
        //noop
    }


    @Override
    protected void notifyCancelablesAvailable(boolean available) {
        // The action is looked up lazily. Until a GUI configurator is available, each notification
        // repeats the lookup and otherwise changes nothing.
        if (this.stopQueryAction==null){
            GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator(false);

            if (guiConfigurator!=null){
                this.stopQueryAction =guiConfigurator.getGIStermController().getStopCurrentQueriesAction();
            }
        }

        if(this.stopQueryAction!=null){
            this.stopQueryAction.setEnabled(available);
        }
    }
}
