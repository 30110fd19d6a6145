/*
 * Checks that the updater leaves the original map model's themes alone when cloning the working
 * model fails. The map models and the theme are dynamic proxies, so only equals, hashCode and
 * getThemeModel behave; the test therefore exercises nothing but the updater's handling of theme
 * models.
 */
package de.gallanix.gis.gisterm.map.clone;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.map.BasicThemeModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Test;

/** Handing the map designer's working model back to the original map model. */
public class MapModelUpdaterTest {

  /**
   * Proxy whose equals and hashCode follow identity and whose getThemeModel returns themeModel;
   * every other method returns null.
   */
  private static Object stub(Class<?> type, Object themeModel) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      if (method.getName().equals("equals")) {
        return proxy == args[0];
      }
      if (method.getName().equals("hashCode")) {
        return System.identityHashCode(proxy);
      }
      return method.getName().equals("getThemeModel") ? themeModel : null; //$NON-NLS-1$
    });
  }

  @Test
  public void failedCloneLeavesTheOriginalThemes() {
    ITheme theme = (ITheme) stub(ITheme.class, null);
    IMapModel original = (IMapModel) stub(IMapModel.class, new BasicThemeModel(new ITheme[] { theme }));
    IMapModel working = (IMapModel) stub(IMapModel.class, new BasicThemeModel());
    // A cloner that throws IOException on every call, so every clone attempt fails.
    IMapModelCloner failingCloner = mapModel -> {
      throw new IOException("disk full"); //$NON-NLS-1$
    };
    // update must handle the failure itself; an exception escaping here fails the test.
    new MapModelUpdater(failingCloner, original, working).update();
    IThemeModel themes = original.getThemeModel();
    assertEquals(1, themes.getThemeCount());
    // The one theme is still at index 0, compared by proxy identity.
    assertEquals(theme, themes.getTheme(0));
  }
}
