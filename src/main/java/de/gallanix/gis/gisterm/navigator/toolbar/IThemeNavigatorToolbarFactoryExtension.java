/*
 * Platform extension point that builds a toolbar factory from a theme navigator context and the
 * navigator's selection model.
 */
package de.gallanix.gis.gisterm.navigator.toolbar;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.gis.gisterm.navigator.IThemeNavigatorContext;

public interface IThemeNavigatorToolbarFactoryExtension extends IPlatformExtension {

  public IToolbarFactory createToolbarFactory(IThemeNavigatorContext navigatorContext,
      INavigatorSelectionModel selectionModel);

}
