/*
 * Base for navigator action factories that act on GIS-term visualizables, giving subclasses final
 * helpers that delegate to GisTermVisualizableUtilities to check a node's action data and to
 * derive a view name.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.pro.navigator.INavigatorNodeActionData;
import de.gallanix.cadenza.pro.view.navigator.extension.INavigatorNodeActionFactory;
import de.gallanix.gis.gisterm.navigator.GisTermVisualizableUtilities;

import gis.gisterm.urlres.IGisTermVisualizable;

public abstract class AbstractGisTermVisualizableNodeActionProvider
    implements
      INavigatorNodeActionFactory {

  protected final boolean isGistermVisualizable(final INavigatorNodeActionData actionData) {
    return GisTermVisualizableUtilities.isGistermVisualizable(actionData);
  }

  protected final String getProvidedViewName(final IGisTermVisualizable[] gisTermVisualizables) {
    return GisTermVisualizableUtilities.getProvidedViewName(gisTermVisualizables);
  }
}
