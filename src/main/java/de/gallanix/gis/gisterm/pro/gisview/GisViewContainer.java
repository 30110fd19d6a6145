/*
 * Tracks which map view is current: a view set explicitly through setActiveGisView or, when none
 * is set, the selected tab of an attached GisTerm. It tells container listeners when that may have
 * changed. The explicitly set view takes precedence in getGisView, getViewCount and getGisViews,
 * hiding the GisTerm's views while it is set. Tab changes reach listeners through one change
 * listener that is moved whenever the GisTerm is replaced, and theme selection is delegated to a
 * ThemeSelectionControl that follows the current view.
 */
package de.gallanix.gis.gisterm.pro.gisview;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.event.GisViewContainerControl;
import de.gallanix.gis.gisterm.pro.gisview.event.IGisViewContainerListener;

import gis.gisterm.GisTerm;
import gis.gisterm.map.GisView;
import gis.gisterm.map.IGisView;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

/**
 * Default implementation of IGisViewContainer.<br>
 * Manages and delegates gis view addition, tab changes and {@link IGisViewContainerListener} notification.
 */
public class GisViewContainer implements IGisViewContainer {

  private final GisViewContainerControl control;
  private IGisView activeGisView;
  private GisTerm gisTerm;
  /**
   * Kept in a field so that the very same instance can be removed from an old GisTerm when another
   * one is set.
   */
  private final ChangeListener notifyingChangeListener;
  private final ThemeSelectionControl layerSelectionControl;

  public GisViewContainer() {
    control = new GisViewContainerControl();
    gisTerm = null;
    // Any tab change in the attached GisTerm is reported as a view change without checking which
    // tab is now selected.
    notifyingChangeListener = new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        control.fireGisViewChangedEvent();
      }
    };
    // Created last because ThemeSelectionControl registers with this container and calls
    // getGisView in its constructor; control must already exist then, and the null fields make
    // that first lookup return null.
    layerSelectionControl = new ThemeSelectionControl(this);
  }

  @Override
  public IGisView getGisView() {
    // Lookup order: an explicit active view wins; without one and without a GisTerm there is no
    // view; otherwise the selected tab counts only if it is a GisView, so a non-map tab gives
    // null.
    if (activeGisView != null) {
      return activeGisView;
    }
    if (gisTerm == null) {
      return null;
    }
    final Component selectedComponent = this.gisTerm.getSelectedComponent();
    return selectedComponent instanceof GisView ? (GisView) selectedComponent : null;
  }

  public void setActiveGisView(IGisView gisView) {
    // Setting the same instance again is ignored, so listeners are not notified twice; passing
    // null hands lookups back to the GisTerm and does notify.
    if (this.activeGisView == gisView) {
      return;
    }
    this.activeGisView = gisView;
    control.fireGisViewChangedEvent();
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
  public boolean isNewGisViewAllowed() {
    return gisTerm != null;
  }

  /**
   * WARNING: Can only be executed if {@link #isNewGisViewAllowed()} is <code>true</code>.
   */
  @Override
  public IGisView addNewGisView(IMapModel mapModel, String name) {
    // Fails with the given message when no GisTerm is attached.
    Ensure.ensureArgumentTrue("No new GisView may be added.", isNewGisViewAllowed());
    return gisTerm.addGisView(mapModel, name);
  }

  @Override
  public int getViewCount() {
    // While an active view is set, the count is 1 regardless of how many tabs the GisTerm holds,
    // which matches getGisViews.
    if (activeGisView != null) {
      return 1;
    }
    if (gisTerm == null) {
      return 0;
    }
    return gisTerm.getGisViewCount();
  }

  /**
   * Remove "old" {@link GisTerm}, add new {@link GisTerm} and update GisView information accordingly
   */
  public void setGisTerm(GisTerm newGisTerm) {
    // The listener is detached from the old GisTerm before the reference changes, so its tab
    // changes stop notifying; passing null simply detaches.
    if (gisTerm != null) {
      gisTerm.removeTabChangeListener(notifyingChangeListener);
    }
    gisTerm = newGisTerm;
    if (gisTerm != null) {
      gisTerm.addTabChangeListener(notifyingChangeListener);
    }
    // Listeners are told even when the new GisTerm is null or the same one, since the current view
    // may have changed.
    control.fireGisViewChangedEvent();
  }

  /** Return all registered GisView instances */
  public IGisView[] getGisViews() {
    if (activeGisView != null) {
      return new IGisView[] { activeGisView };
    }
    if (gisTerm == null) {
      // With neither an active view nor a GisTerm, callers get an empty array and can loop without
      // a null check.
      return new IGisView[0]; // avoid returning null
    }
    return gisTerm.getGisViews();
  }

  @Override
  public void addThemeSelectionListener(IGisTermThemeSelectionListener listener) {
    layerSelectionControl.addThemeSelectionListener(listener);
  }

  @Override
  public void removeThemeSelectionListener(IGisTermThemeSelectionListener listener) {
    layerSelectionControl.removeThemeSelectionListener(listener);
  }

  @Override
  public ITheme[] getSelectedThemes() {
    return layerSelectionControl.getSelectedThemes();
  }

  @Override
  public void forAllDo(IClosure<IGisView> closure) {
    // Visits the same set of views as getGisViews: with an active view only that one, and with no
    // GisTerm the closure never runs.
    final IGisView[] views = getGisViews();
    for (int i = 0; i < views.length; i++) {
      closure.execute(views[i]);
    }
  }

}
