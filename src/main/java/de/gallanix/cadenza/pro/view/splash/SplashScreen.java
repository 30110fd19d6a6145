/*
 * Builds an undecorated window whose only content is a label showing a SplashIcon drawn from the
 * configuration. The window is sized to the icon and centred on the screen. Setting the license
 * text writes the configuration's text model on the event dispatch thread. A change listener on
 * that model then repaints the window so the new text appears.
 */
package de.gallanix.cadenza.pro.view.splash;

import de.gallanix.cadenza.pro.view.SplashIcon;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Undecorated window showing the splash image and the license text, centred on the screen.
 */
public class SplashScreen extends JWindow implements ISplashScreen
{
  private final ISplashIconConfiguration configuration;

  public SplashScreen(ISplashIconConfiguration configuration)
  {
    this.configuration = configuration;
    SplashIcon icon = new SplashIcon(configuration);
    configuration.getLicenseTextModel().addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        repaint();
      }
    });
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    getContentPane().add(new JLabel(icon));
    setSize(icon.getIconWidth(), icon.getIconHeight());
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // For example, a 400x300 splash on a 1920x1080 screen is placed at (760, 390).
    setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
  }

  /** Shows the given license text on the splash image. */
  public void setLicenseText(final String text)
  {
    // A model change triggers a repaint through the listener, so the value is always set on the
    // event dispatch thread. When called from any other thread, the update is queued there
    // instead.
    if (SwingUtilities.isEventDispatchThread())
    {
      configuration.getLicenseTextModel().setValue(text);
    }
    else
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          configuration.getLicenseTextModel().setValue(text);
        }
      });
    }
  }
}
