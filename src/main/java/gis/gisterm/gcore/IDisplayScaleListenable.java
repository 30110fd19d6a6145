package gis.gisterm.gcore;

/**
 * Lets listeners follow the display scale. getCurrentDisplayScale gives the value at the time of
 * the call.
 */
public interface IDisplayScaleListenable {
	void addDisplayScaleListener( DisplayScaleListener displayScaleListener );

	void removeDisplayScaleListener( DisplayScaleListener displayScaleListener );

	/**
	 * This method returns the Listenable's current display scale.
	 * 
	 * @return the listenable's current display scale
	 */
	double getCurrentDisplayScale();
}
