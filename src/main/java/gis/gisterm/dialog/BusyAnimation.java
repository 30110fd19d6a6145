/*
 * Service contract for a busy indicator switched on by start and off by stop.
 */
package gis.gisterm.dialog;

import gis.gisterm.GisTermService;

public interface BusyAnimation extends GisTermService{

    public void start();

    public void stop();

}
