/*
 * Undecorated frame that shows a splash icon built from the configuration, sized to the icon's
 * image and centred on screen, with a wait cursor. It repaints whenever the licence text model
 * changes.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.pro.view.SplashIcon;
import de.gallanix.cadenza.pro.view.splash.ISplashIconConfiguration;

import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JLabel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.util.GuiUtilities;

public class SplashScreen extends JFrame {

  /**
   * The icon is static, so each new SplashScreen replaces the one held by the class.
   */
  private static SplashIcon splashIcon;

  public SplashScreen(ISplashIconConfiguration configuration) {
    setUndecorated(true);
    splashIcon = new SplashIcon(configuration);
    configuration.getLicenseTextModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        repaint();
      }
    });
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    getContentPane().add(new JLabel(splashIcon));
    setSize(splashIcon.getImage().getWidth(null), splashIcon.getImage().getHeight(null));
    GuiUtilities.centerOnScreen(this);
  }
}
