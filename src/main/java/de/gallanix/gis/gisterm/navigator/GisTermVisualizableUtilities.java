/*
 * Static helpers that check whether navigator nodes carry GISterm-visualizable action data and
 * extract that data. An array passes only if it is non-empty and each node's action data both
 * implements IGisTermVisualizable and reports itself visualizable. getGisTermVisualizables
 * enforces this with Ensure before casting, so the casts cannot fail. getProvidedViewName returns
 * the first non-null view name in array order, or null if there is none.
 */
package de.gallanix.gis.gisterm.navigator;

import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;

import gis.gisterm.urlres.IGisTermVisualizable;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class GisTermVisualizableUtilities {

  public final static IGisTermVisualizable[] getGisTermVisualizables(INavigationNode[] nodes) {
    // An empty array fails this check, so callers must pass at least one node.
    Ensure.ensureTrue("Must only contain IGisTermVisualizables!", isGistermVisualizable(nodes)); //$NON-NLS-1$

    IGisTermVisualizable[] gisTermVisualizables = new IGisTermVisualizable[nodes.length];
    for (int i = 0; i < gisTermVisualizables.length; i++) {
      gisTermVisualizables[i] = (IGisTermVisualizable) nodes[i].getActionData();
    }
    return gisTermVisualizables;
  }

  public final static String getProvidedViewName(IGisTermVisualizable[] gisTermVisualizables) {
    for (int index = 0; index < gisTermVisualizables.length; index++) {
      String viewName = gisTermVisualizables[index].getProvidedViewName();
      if (viewName != null)
        return viewName;
    }
    return null;
  }

  /**
   * Returns false as soon as one node fails; it does not check the rest.
   */
  public final static boolean isGistermVisualizable(INavigationNode[] nodes) {
    // Is nothing really visualizable?
    if (nodes.length == 0)
      return false;

    for (int i = 0; i < nodes.length; i++) {
      INavigationNode node = nodes[i];
      if (!isGistermVisualizable(node.getActionData()))
        return false;
    }
    return true;
  }

  public final static boolean isGistermVisualizable(INavigatorNodeActionData actionData) {
    return (actionData instanceof IGisTermVisualizable)
        && ((IGisTermVisualizable) actionData).isGisTermVisualizable();
  }

  /**
   * Throwing here keeps the class from being instantiated, even through reflection.
   */
  private GisTermVisualizableUtilities() {
    throw new UnreachableCodeReachedException();
  }

}
