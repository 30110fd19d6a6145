/*
 * Supplies no additional search actions for any gis view provider, returning a new, separate,
 * empty and modifiable list on each call.
 */
package gis.gisterm.moduleobject;

import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class NullAdditionalSearchActionProvider implements IAdditionalSearchActionProvider {

	@Override
	public List<Action> getAdditionalSearchActions(final IGisViewProvider gisViewProvider) {
		return new ArrayList<Action>();
	}
}
