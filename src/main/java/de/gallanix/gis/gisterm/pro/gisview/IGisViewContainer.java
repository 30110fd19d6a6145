/*
 * Contract for a holder of one or more map views: it reports the current view through the provider
 * it extends, announces view and theme selection changes to listeners, and may allow creating new
 * views.
 */
package de.gallanix.gis.gisterm.pro.gisview;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.event.IGisViewContainerListener;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;

import gis.gisterm.map.IGisView;

import net.gallanix.commons.core.util.IClosure;

public interface IGisViewContainer extends IGisViewProvider {

  void addGisViewContainerListener(IGisViewContainerListener listener);

  void removeGisViewContainerListener(IGisViewContainerListener listener);

  void addThemeSelectionListener(IGisTermThemeSelectionListener listener);

  void removeThemeSelectionListener(IGisTermThemeSelectionListener listener);

  boolean isNewGisViewAllowed();

  /**
   * Callers should check isNewGisViewAllowed first; GisViewContainer and StaticGisViewContainer
   * both reject the call otherwise.
   */
  IGisView addNewGisView(IMapModel mapModel, String id);

  int getViewCount();

  ITheme[] getSelectedThemes();

  void forAllDo(IClosure<IGisView> closure);

}
