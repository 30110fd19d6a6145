package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

/**
 * These switches decide which finders NearestPointFinderFactory combines.
 */
public interface ISnappingOptions {

	/**
	 * @return true, if items within the same edit geometry are snapped.
	 */
	boolean isSelfSnapping();

	/**
	 * @return true, if items are snapped.
	 */
	boolean isSnapping();

	/**
	 * @return true, if lines are snapped.
	 */
	boolean isLineSnapping();



}
