/*
 * Builds a Swing action bound to one given gis view provider.
 */
package gis.gisterm.moduleobject;

import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import javax.swing.Action;

public interface IGisviewActionFactory {

	public Action createAction(final IGisViewProvider provider);

}
