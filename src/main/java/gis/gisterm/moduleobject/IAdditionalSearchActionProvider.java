package gis.gisterm.moduleobject;

import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import java.util.List;

import javax.swing.Action;

/**
 * Provides additional search actions for the given gis view provider.
 */
public interface IAdditionalSearchActionProvider {

  /**
   * Returns the extra search actions to offer for the given view provider.
   */
  public List<Action> getAdditionalSearchActions(final IGisViewProvider gisViewProvider);
}
