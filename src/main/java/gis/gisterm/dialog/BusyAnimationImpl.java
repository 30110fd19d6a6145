/*
 * Label that swaps an idle icon for an animated one while at least one caller has started work and
 * not yet stopped it. start and stop delegate to synchronized methods sharing a nesting counter,
 * so overlapping tasks keep the animation running until the last one stops. Each change is logged
 * at debug level inside the module's logging context.
 */
package gis.gisterm.dialog;

import de.gallanix.cadenza.pro.icon.CadenzaProLogoIconResources;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;

import javax.swing.Icon;
import javax.swing.JLabel;

public class BusyAnimationImpl extends JLabel implements BusyAnimation {

  private static final Logger logger = Logging.getLogger(BusyAnimationImpl.class);
  private static final Icon activityIcon = CadenzaProLogoIconResources.DISY_LOGO_ANIMATED;
  private static final Icon idleIcon = CadenzaProLogoIconResources.DISY_LOGO_STATIC;
  /**
   * Number of start calls not yet matched by stop; it never goes negative because stopQuery
   * ignores a stop at zero.
   */
  private int queryCounter;

  public BusyAnimationImpl() {
    super();
    setText(null);
    setIcon(idleIcon);
    this.queryCounter = 0;
  }

  private synchronized void startQuery() {
    // The icon changes only on the 0-to-1 transition; for example, two starts and then one stop
    // leave the counter at 1 and the animation running.
    if (queryCounter == 0) {
      setIcon(activityIcon);
    }
    queryCounter++;
    // The logging context is set just for the debug call and removed right after it.
    GIStermModule.setGistermLoggingContext();
    logger.debug("startBusy " + queryCounter);
    GIStermModule.removeGistermLoggingContext();
  }

  private synchronized void stopQuery() {
    // An unmatched stop is logged and ignored, leaving the counter and icon unchanged.
    if (queryCounter == 0) {
      GIStermModule.setGistermLoggingContext();
      logger.debug("-- stopBusy when not being busy --");
      GIStermModule.removeGistermLoggingContext();
      return;
    }
    queryCounter--;
    // Only the last outstanding stop restores the idle icon.
    if (queryCounter == 0) {
      setIcon(idleIcon);
    }
    GIStermModule.setGistermLoggingContext();
    logger.debug("stopBusy " + queryCounter);
    GIStermModule.removeGistermLoggingContext();
  }

  @Override
  public String getServiceName() {
    return "gis.gisterm.dialog.BusyAnimation";
  }

  @Override
  public void initService(GisTerm gisterm) {
    // DO NOTHING
  }

  @Override
  public void destroyService() {
    // DO NOTHING
  }

  @Override
  public void start() {
    startQuery();
  }

  @Override
  public void stop() {
    stopQuery();
  }
}
