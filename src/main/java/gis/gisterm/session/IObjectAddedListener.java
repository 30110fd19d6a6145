/*
 * Callback for a newly added object, used by GisSystemSessionManager for system names.
 */
package gis.gisterm.session;

public interface IObjectAddedListener<K> {
	public void objectAdded(K systemName);
}
