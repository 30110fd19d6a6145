/*
 * Keeps a set of selected themes tied to one theme model and tells listeners when that set is
 * replaced, extended, reduced or cleared. The constructor hooks into the theme model so that a
 * theme removed there is also dropped from the selection. When reading the selection as an array,
 * the code walks the theme model under its lock, so the result follows the model's order rather
 * than insertion order. Each method that changes the set calls fireThemeSelectionChanged
 * afterwards and passes this model, so listeners can query the new state.
 */
package de.gallanix.gis.gisterm.map.selection;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public class ThemeSelectionModel implements IThemeSelectionModel {

  private final ListenerList<IThemeSelectionListener> listeners = new ListenerList<IThemeSelectionListener>();
  /**
   * Unordered set. Callers get order back from the theme model in getSelectedThemes, and a theme
   * added twice is stored only once.
   */
  private final Set<ITheme> selectedThemes = new HashSet<ITheme>();
  private final IThemeModel themeModel;

  public ThemeSelectionModel(IThemeModel themeModel) {
    Ensure.ensureArgumentNotNull(themeModel);
    // Only removals affect the selection; additions and moves leave it unchanged.
    IThemeModelListener themeModelListener = new IThemeModelListener() {

      @Override
      public void themeAdded(ThemeModelEvent event) {
      }

      @Override
      public void themeRemoved(ThemeModelEvent event) {
        ITheme removedTheme = event.getTheme();
        // The check avoids firing a selection event for a removed theme that was never selected.
        if (isSelected(removedTheme)) {
          removeTheme(removedTheme);
        }
      }

      @Override
      public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex) {
      }
    };
    // No reference to this anonymous listener is kept, so this class cannot unregister it from the
    // theme model.
    themeModel.addThemeModelListener(themeModelListener);
    this.themeModel = themeModel;
  }

  @Override
  public synchronized ITheme[] getSelectedThemes() {
    List<ITheme> themes = new ArrayList<ITheme>();
    synchronized (themeModel) {
      for (int i = 0; i < themeModel.getThemeCount(); i++) {
        if (isSelected(themeModel.getTheme(i))) {
          themes.add(themeModel.getTheme(i));
        }
      }
    }
    return themes.toArray(new ITheme[themes.size()]);
  }

  /**
   * Passes this model to every listener so that each one reads the new state through it.
   */
  private void fireThemeSelectionChanged() {
    listeners.forAllDo(new IClosure<IThemeSelectionListener>() {
      @Override
      public void execute(IThemeSelectionListener input) {
        input.themeSelectionChanged(ThemeSelectionModel.this);
      }
    });
  }

  @Override
  public void addThemeSelectionListener(IThemeSelectionListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeThemeSelectionListener(IThemeSelectionListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void setSelectedTheme(ITheme theme) {
    // A null theme means no selection, so this clears the set instead of building a one-element
    // array holding null.
    if (theme == null) {
      clear();
    } else {
      setSelectedThemes(new ITheme[] { theme });
    }
  }

  @Override
  public synchronized void setSelectedThemes(ITheme[] themes) {
    // The argument checks run before the set is touched.
    Ensure.ensureArgumentNotNull(themes);
    Ensure.ensureArgumentArrayContentsNotNull(themes);
    // Returns without an event when the input matches the current selection. Example: selection
    // {A, B} and input [B, A].
    if (isEquivalentToCurrentSelection(themes)) {
      return;
    }
    // Replaces rather than merges: the old entries are dropped first, then the array's themes are
    // added.
    selectedThemes.clear();
    selectedThemes.addAll(Arrays.asList(themes));
    fireThemeSelectionChanged();
  }

  /**
   * Order-insensitive comparison: the sizes must match and every array element must already be
   * selected.
   */
  private boolean isEquivalentToCurrentSelection(ITheme[] themes) {
    if (selectedThemes.size() != themes.length) {
      return false;
    }
    for (int i = 0; i < themes.length; i++) {
      if (!isSelected(themes[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void clear() {
    // Fires the event even when the selection was already empty.
    selectedThemes.clear();
    fireThemeSelectionChanged();
  }

  @Override
  public boolean isEmpty() {
    return selectedThemes.isEmpty();
  }

  @Override
  public boolean isSelected(ITheme theme) {
    return selectedThemes.contains(theme);
  }

  @Override
  public synchronized void addTheme(ITheme theme) {
    // Fires the event after the add, whether or not the theme was already selected; removeTheme
    // behaves the same way for a theme that was absent.
    selectedThemes.add(theme);
    fireThemeSelectionChanged();
  }

  @Override
  public synchronized void removeTheme(ITheme theme) {
    selectedThemes.remove(theme);
    fireThemeSelectionChanged();
  }

  @Override
  public int getSize() {
    return selectedThemes.size();
  }

}
