/*
 * Ordered, iterable list of themes addressed by index. It supports adding and removing themes,
 * optionally with a reason, reordering them by one step, to either end or to a given index, and
 * registering listeners for those changes.
 */
package de.gallanix.gis.gisterm.map.theme;

public interface IThemeModel extends Iterable<ITheme> {

  public int getThemeCount();

  public ITheme getTheme(int i);

  public void addTheme(ITheme theme);

  public void addTheme(ITheme themeModel, ThemeModelEventReason reason);

  public void removeTheme(ITheme theme);

  public void removeTheme(ITheme themeModel, ThemeModelEventReason reason);

  public boolean containsTheme(ITheme theme);

  public void addThemeModelListener(IThemeModelListener listener);

  public void removeThemeModelListener(IThemeModelListener listener);

  public void themeDown(ITheme theme);

  public void themeUp(ITheme theme);

  public void themeToTop(ITheme theme);

  public void themeToBottom(ITheme theme);

  public void removeAllThemes();

  public void moveThemeTo(ITheme theme, int index);

  public int indexOf(ITheme theme);

  public void startDataProviderCaching();

  public void stopDataProviderCaching();

}
