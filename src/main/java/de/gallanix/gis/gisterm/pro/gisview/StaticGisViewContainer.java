/*
 * Container fixed to one map view given at construction: the view never changes, no views can be
 * added, and the count is always 1. Listener registration is kept so callers can treat it like
 * GisViewContainer, but this class never fires a view change itself, so theme listeners follow
 * only that view's own selection model.
 */
package de.gallanix.gis.gisterm.pro.gisview;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.event.GisViewContainerControl;
import de.gallanix.gis.gisterm.pro.gisview.event.IGisViewContainerListener;

import gis.gisterm.map.IGisView;

import net.gallanix.commons.core.util.IClosure;

public class StaticGisViewContainer implements IGisViewContainer {

  /**
   * Initialized at its declaration, before the constructor body runs, so ThemeSelectionControl can
   * register with it during construction.
   */
  private final GisViewContainerControl control = new GisViewContainerControl();
  private final IGisView gisView;
  private final ThemeSelectionControl themeSelectionControl;

  public StaticGisViewContainer(IGisView gisView) {
    this.gisView = gisView;
    // Created after gisView is assigned because the control calls getGisView in its constructor to
    // subscribe to that view's selection model.
    this.themeSelectionControl = new ThemeSelectionControl(this);
  }

  @Override
  public void addGisViewContainerListener(IGisViewContainerListener listener) {
    control.addListener(listener);

  }

  @Override
  public void removeGisViewContainerListener(IGisViewContainerListener listener) {
    control.removeListener(listener);
  }

  @Override
  public IGisView getGisView() {
    return this.gisView;
  }

  @Override
  public boolean isNewGisViewAllowed() {
    return false;
  }

  @Override
  public IGisView addNewGisView(IMapModel mapModel, String name) {
    throw new UnsupportedOperationException("No GisView may be added"); //$NON-NLS-1$
  }

  @Override
  public int getViewCount() {
    // Always 1, even if the view given at construction was null.
    return 1;
  }

  @Override
  public void addThemeSelectionListener(IGisTermThemeSelectionListener listener) {
    themeSelectionControl.addThemeSelectionListener(listener);
  }

  @Override
  public void removeThemeSelectionListener(IGisTermThemeSelectionListener listener) {
    themeSelectionControl.removeThemeSelectionListener(listener);
  }

  @Override
  public ITheme[] getSelectedThemes() {
    return themeSelectionControl.getSelectedThemes();
  }

  @Override
  public void forAllDo(IClosure<IGisView> closure) {
    // Runs the closure exactly once, on the fixed view, whatever that view is.
    closure.execute(this.gisView);
  }

}
