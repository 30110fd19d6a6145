/*
 * Prompts for credentials in a Swing confirm dialog and turns a successful platform login into a
 * session. login is the only entry point and refuses to run without a display. It restores the
 * splash screen in a finally block, whether it returns or throws. Only the platform's own login
 * failure leads to another prompt. A remote failure or a closed dialog ends the call at once.
 * createSession wraps the returned model in a session that simply hands it back.
 */
package net.gallanix.cadenza.pro.authorization;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.pro.view.splash.ISplashScreen;

import net.gallanix.cadenza.accessmanager.security.LoginFailedException;
import net.gallanix.cadenza.client.authorization.ICadenzaSession;
import net.gallanix.commons.core.util.Ensure;

/**
 * Asks the user for user name and password in a dialog and logs in at the platform. Without a user
 * name the user logs in anonymously. A failed login is reported and the dialog asks again, up to
 * {@link #MAXIMUM_ATTEMPTS} times; canceling the dialog fails the login. The splash screen is
 * hidden while the dialog shows.
 */
public class DialogLogin
{
  public static final int MAXIMUM_ATTEMPTS = 3;

  private final ICadenzaPlatform platform;
  private final ISplashScreen splashScreen;

  public DialogLogin(ICadenzaPlatform platform, ISplashScreen splashScreen)
  {
    Ensure.ensureArgumentNotNull(platform);
    Ensure.ensureArgumentNotNull(splashScreen);
    this.platform = platform;
    this.splashScreen = splashScreen;
  }

  public ICadenzaSession login() throws LoginFailedException
  {
    // Checked before the splash screen is hidden, so a headless failure leaves the splash screen
    // as it was.
    if (GraphicsEnvironment.isHeadless())
    {
      throw new LoginFailedException("No login dialog available in headless mode"); //$NON-NLS-1$
    }
    splashScreen.setVisible(false);
    try
    {
      // Null on the first pass; afterwards it holds the text of the latest failure, shown as the
      // first row of the next dialog and used as the message of the final exception.
      String failure = null;
      for (int attempt = 0; attempt < MAXIMUM_ATTEMPTS; attempt++)
      {
        // The fields are rebuilt on every attempt, so each prompt starts empty.
        final JTextField userNameField = new JTextField(20);
        final JPasswordField passwordField = new JPasswordField(20);
        final JPanel panel = new JPanel(new GridLayout(0, 1));
        if (failure != null)
        {
          panel.add(new JLabel(failure));
        }
        panel.add(new JLabel("Benutzername:")); //$NON-NLS-1$
        panel.add(userNameField);
        panel.add(new JLabel("Passwort:")); //$NON-NLS-1$
        panel.add(passwordField);
        final int answer = JOptionPane.showConfirmDialog(null, panel, "Anmeldung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE); //$NON-NLS-1$
        // Closing the window gives CLOSED_OPTION, which is treated like cancel.
        if (answer != JOptionPane.OK_OPTION)
        {
          throw new LoginFailedException("Login canceled by the user"); //$NON-NLS-1$
        }
        try
        {
          final String userName = userNameField.getText().trim();
          // The name is trimmed first, so a name of only blanks such as "  " logs in anonymously
          // and the password is ignored.
          final ICadenzaModel model = userName.length() == 0 ? platform.loginAnonymous() : platform.login(userName, new String(passwordField.getPassword()));
          return createSession(model);
        }
        catch (de.gallanix.lib.auth.security.LoginFailedException exception)
        {
          // Only this platform exception type is retried; the loop then shows the dialog again
          // with this text.
          failure = "Anmeldung fehlgeschlagen: " + exception.getMessage(); //$NON-NLS-1$
        }
        catch (RemoteException exception)
        {
          // A remote failure is not retried, and the original exception is kept as the cause.
          throw new LoginFailedException("Login failed: " + exception.getMessage(), exception); //$NON-NLS-1$
        }
      }
      // Reached only after every attempt was rejected; with MAXIMUM_ATTEMPTS 3, that is after the
      // third failed login.
      throw new LoginFailedException(failure);
    }
    finally
    {
      splashScreen.setVisible(true);
    }
  }

  private static ICadenzaSession createSession(final ICadenzaModel model)
  {
    return new ICadenzaSession()
    {
      @Override
      public ICadenzaModel getCadenzaModel()
      {
        return model;
      }
    };
  }
}
