package de.gallanix.gis.gisterm.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** Moving themes within the ordered theme list. */
public class BasicThemeModelTest {

  /** A theme that is equal only to itself and does nothing else. */
  static ITheme theme() {
    return (ITheme) Proxy.newProxyInstance(ITheme.class.getClassLoader(), new Class<?>[] { ITheme.class },
        (proxy, method, args) -> {
          if (method.getName().equals("equals")) {
            return proxy == args[0];
          }
          if (method.getName().equals("hashCode")) {
            return System.identityHashCode(proxy);
          }
          return method.getName().equals("toString") ? "theme" : null; //$NON-NLS-1$ //$NON-NLS-2$
        });
  }

  @Test
  public void themeUpOnTheTopThemeKeepsIt() {
    ITheme bottom = theme();
    ITheme top = theme();
    BasicThemeModel model = new BasicThemeModel(new ITheme[] { bottom, top });
    try {
      model.themeUp(top);
      fail();
    }
    catch (IllegalArgumentException e) {
      // there is no place above the top
    }
    assertEquals(2, model.getThemeCount());
    assertSame(top, model.getTheme(1));
  }
}
