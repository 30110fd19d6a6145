package gis.services.help.provider;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.event.ActionListener;
import java.net.URL;

/**
 * Fallback used when JavaHelp or the help files are unavailable. Every call does nothing, so
 * callers need no checks.
 */
public class NullHelpProvider implements IHelpProvider {

  @Override
  public void init(final URL helpRoot) throws GisTermHelpException {
    // nothing to do
  }

  @Override
  public void showHelp(final Component parentComponent, final String helpIndex) {
    // nothing to do
  }

  @Override
  public void displayView(final String viewId) {
    // nothing to do
  }

  @Override
  public ActionListener createHelpAfterTrackingListener() {
    // no help available, so no listener
    return null;
  }

  @Override
  public void setHelpIDString(final Component comp, final String name) {
    // nothing to do
  }

  @Override
  public void setHelpIDString(final MenuItem comp, final String name) {
    // nothing to do
  }

  @Override
  public void setCurrentUrl(final URL url) {
    // nothing to do
  }
}
