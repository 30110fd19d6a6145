/*
 * Help back end that HelpService delegates to. JavaHelpProvider drives a JavaHelp broker, which
 * exists only after init succeeds. NullHelpProvider ignores every call and returns null for the
 * tracking listener.
 */
package gis.services.help.provider;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.event.ActionListener;
import java.net.URL;

public interface IHelpProvider {
  void init(URL helpRoot) throws GisTermHelpException;

  void showHelp(Component parentComponent, String helpIndex);

  void displayView(String viewId);

  ActionListener createHelpAfterTrackingListener();

  void setHelpIDString(Component comp, String name);

  void setHelpIDString(MenuItem comp, String name);

  void setCurrentUrl(URL url);
}
