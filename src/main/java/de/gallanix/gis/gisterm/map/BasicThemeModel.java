/*
 * Keeps the ordered list of map themes and notifies listeners when a theme is added, removed or
 * moved. Index 0 is the bottom and the last index the top, and themeUp and themeDown step one
 * place through moveThemeTo. Reads and list changes synchronize on the model itself. Adding and
 * removing also call startUsage or stopUsage on the theme.
 */
package de.gallanix.gis.gisterm.map;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEventReason;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public class BasicThemeModel implements IThemeModel {

  private final List<ITheme> themes;
  private final ListenerList<IThemeModelListener> listeners = new ListenerList<IThemeModelListener>();

  public BasicThemeModel() {
    this(new ITheme[0]);
  }

  /**
   * Copies the array into a resizable list, so add and remove work and the caller's array stays
   * separate from the model.
   */
  public BasicThemeModel(ITheme[] entries) {
    this.themes = new ArrayList<ITheme>(Arrays.asList(entries));
  }

  public BasicThemeModel(GenericLayer[] layers) {
    this(MapModelUtilities.createAsSeperateThemeEntries(layers));
  }

  @Override
  public synchronized int getThemeCount() {
    return themes.size();
  }

  @Override
  public synchronized ITheme getTheme(int index) {
    return themes.get(index);
  }

  @Override
  public void addTheme(ITheme theme) {
    addTheme(theme, ThemeModelEventReason.DEFAULT);
  }

  @Override
  public void addTheme(ITheme theme, ThemeModelEventReason reason) {
    // A null theme fails before the lock is taken, and a theme already contained (by equals) is
    // rejected, so each theme appears at most once.
    Ensure.ensureNotNull(theme);
    synchronized (this) {
      if (themes.contains(theme)) {
        throw new IllegalArgumentException("Layer " + theme + " already contained."); //$NON-NLS-1$//$NON-NLS-2$
      }
      themes.add(theme);
    }
    // Only the list change is locked; startUsage and the added event run after the lock is
    // released.
    theme.startUsage();
    fireLayerAddedEvent(new ThemeModelEvent(this, theme, reason));
  }

  @Override
  public void removeTheme(ITheme theme) {
    removeTheme(theme, ThemeModelEventReason.DEFAULT);
  }

  @Override
  public void removeTheme(ITheme theme, ThemeModelEventReason reason) {
    synchronized (this) {
      themes.remove(theme);
    }
    // As in addTheme, stopUsage and the removed event follow the locked list change.
    theme.stopUsage();
    fireLayerRemovedEvent(new ThemeModelEvent(this, theme, reason));
  }

  @Override
  public void addThemeModelListener(IThemeModelListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeThemeModelListener(IThemeModelListener listener) {
    listeners.remove(listener);
  }

  private void fireLayerAddedEvent(final ThemeModelEvent e) {
    listeners.forAllDo(new IClosure<IThemeModelListener>() {
      @Override
      public void execute(IThemeModelListener listener) {
        listener.themeAdded(e);
      }
    });
  }

  private void fireLayerRemovedEvent(final ThemeModelEvent e) {
    listeners.forAllDo(new IClosure<IThemeModelListener>() {
      @Override
      public void execute(IThemeModelListener listener) {
        listener.themeRemoved(e);
      }
    });
  }

  private void fireLayerMovedEvent(final ThemeModelEvent e, final int fromIndex, final int toIndex) {
    listeners.forAllDo(new IClosure<IThemeModelListener>() {
      @Override
      public void execute(IThemeModelListener listener) {
        listener.themeMoved(e, fromIndex, toIndex);
      }
    });
  }

  @Override
  public synchronized boolean containsTheme(ITheme theme) {
    return themes.contains(theme);
  }

  @Override
  public synchronized void themeDown(ITheme theme) {
    // For the bottom theme the target is -1, which moveThemeTo rejects as out of range.
    moveThemeTo(theme, indexOf(theme) - 1);
  }

  @Override
  public synchronized int indexOf(ITheme theme) {
    return themes.indexOf(theme);
  }

  @Override
  public synchronized void themeUp(ITheme theme) {
    moveThemeTo(theme, indexOf(theme) + 1);
  }

  @Override
  public synchronized void themeToTop(ITheme theme) {
    int oldIndex = indexOf(theme);
    // Returning early when the theme is already on top avoids the same-index exception in
    // moveThemeTo.
    int newIndex = getThemeCount() - 1;
    if (oldIndex == newIndex) {
      return;
    }
    moveThemeTo(theme, newIndex);
  }

  @Override
  public synchronized void themeToBottom(ITheme theme) {
    int oldIndex = indexOf(theme);
    int newIndex = 0;
    if (oldIndex == 0) {
      return;
    }
    moveThemeTo(theme, 0);
  }

  @Override
  public synchronized void removeAllThemes() {
    // Works on a copy because each removeTheme call shrinks the list while the loop runs. Every
    // theme gets stopUsage and its own removed event, fired while this monitor is held.
    ITheme[] allThemes = themes.toArray(new ITheme[themes.size()]);
    for (int i = 0; i < allThemes.length; i++) {
      removeTheme(allThemes[i]);
    }
  }

  @Override
  public synchronized void moveThemeTo(ITheme theme, int index) {
    Ensure.ensureArgumentTrue("Theme '" + theme + "' is not contained", containsTheme(theme)); //$NON-NLS-1$ //$NON-NLS-2$
    // Example with [A, B, C]: moving A to 2 passes the range check against size 3. Removal gives
    // [B, C], insertion at 2 gives [B, C, A], and the event reports a move from 0 to 2.
    int originalIndex = themes.indexOf(theme);
    if (index == originalIndex) {
      throw new IllegalArgumentException("Trying to move theme to same index " + index); //$NON-NLS-1$
    }
    Ensure.ensureArgumentTrue("Index " + index + " is out of range", index >= 0 && index < themes.size()); //$NON-NLS-1$ //$NON-NLS-2$
    themes.remove(theme);
    themes.add(index, theme);
    // Unlike add and remove, this event fires while the lock is held, always with reason DEFAULT.
    fireLayerMovedEvent(new ThemeModelEvent(this, theme, ThemeModelEventReason.DEFAULT),
        originalIndex, index);
  }

  @Override
  public String toString() {
    return getClass().getName() + "{" + themes + "}"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public synchronized Iterator<ITheme> iterator() {
    return themes.iterator();
  }

  @Override
  public void startDataProviderCaching() {
    for (ITheme theme : this) {
      theme.startDataProviderCaching();
    }
  }

  @Override
  public void stopDataProviderCaching() {
    for (ITheme theme : this) {
      theme.stopDataProviderCaching();
    }
  }
}
