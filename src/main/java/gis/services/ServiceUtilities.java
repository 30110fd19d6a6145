/*
 * Static helpers that look up services in the GisTerm registry and return typed references. Each
 * getter looks up a key, which is either a class name or a fixed string, then tests the result
 * with instanceof. On a miss it returns a fallback: a null object for the activity visualizer,
 * cancel tray, time slider and message view, and null for all other services. Convenience wrappers
 * for help, status text, layers and streams skip their work or fall back when a service is absent.
 * The only shared state is the lazily cached null-value display text.
 */
package gis.services;

import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.logging.Logger;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.dialog.TimeSlider;
import gis.gisterm.map.LegendLayer;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.NullCancelableTray;
import gis.services.activityvisualizer.ActivityVisualizer;
import gis.services.activityvisualizer.NullActivityVisualizer;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.help.HelpService;
import gis.services.mml.MMLService;
import gis.services.officeintegration.OfficeIntegrationService;
import gis.services.persistence.layer.LayerPersistenceService;
import gis.services.shapefile.ShapefileIO;
import gis.services.timeslider.NullTimeSlider;
import gis.services.diagx.IMapChartService;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.gallanix.commons.swing.util.GuiUtilities;

public class ServiceUtilities {

  /**
   * Returned by getMessageView whenever no MessageView is registered; it holds no state, so one
   * instance serves all callers.
   */
  private static final MessageView NULL_MESSAGE_VIEW = new NullMessageView();

  /**
   * Null means not yet loaded: getNullValueDisplayText reads it from the platform properties on
   * first use.
   */
  private static String nullValueDisplayText;

  @Deprecated
  public static java.awt.Component getDisplayComponent() {
    GisTerm gisTerm = ServiceUtilities.getGisTerm();
    // Without a GisTerm service, falls back to the static display root component.
    return (gisTerm == null) ? GisTerm.getDisplayRootComponent() : gisTerm.getGisComponent();
  }

  public static Window getApplicationWindow() {
    // Follows the same GisTerm fallback as getDisplayComponent, so a window is resolved even
    // without a GisTerm service.
    return GuiUtilities.getWindowForComponent(getDisplayComponent());
  }

  public static void setMessageViewText(String message) {
    MessageView status = null;
    // Same lookup key as getMessageView; if nothing of type MessageView is registered, the text is
    // silently dropped.
    GisTermService serv = GisTerm.lookupService("gis.gisterm.dialog.MessageView");
    if (serv != null && serv instanceof MessageView) {
      status = (MessageView) serv;
      status.setText(message);
    }
  }

  public static ActivityVisualizer getActivityVisualizer() {
    GisTermService s = GisTerm.lookupService("ActivityVisualizer");
    // A new NullActivityVisualizer is created on each miss, so callers always get a non-null
    // object.
    return (s instanceof ActivityVisualizer) ? (ActivityVisualizer) s : new NullActivityVisualizer();
  }

  public static ICancellableTray getCancelQueryService() {
    GisTermService s = GisTerm.lookupService("gis.gistermserver.CancelQueriesService");
    // On a miss, the shared NullCancelableTray instance is returned instead of null.
    return (s instanceof ICancellableTray) ? (ICancellableTray) s : NullCancelableTray.getInstance();
  }

  public static LayerPersistenceService getLayerPersistenceService() {
    GisTermService s = GisTerm.lookupService("gis.services.persistence.layer.LayerPersistenceService");
    // Returns null when absent; callers must check.
    return (s instanceof LayerPersistenceService) ? (LayerPersistenceService) s : null;
  }

  /**
   * Service for retrieving the print name of a given internal name of a adapter component. Internal
   * adapter component names are returned by IGISAdapter.getName() or
   * IGIStermProperties.getRipsAdapterName() for example "UISAdapter", "JDBCRIPSAdapter" and
   * "OraSpatialAdapter". Use print names for presentation to the user.
   * 
   * @see IGIStermProperties#getRipsAdapterPrintName()
   * @see IGIStermProperties#getOraSpatialAdapterPrintName()
   * @see IGIStermProperties#getUisAdapterPrintName()
   * @see IGISAdapter#getName()
   */
  public static DisplayNameService getDisplayNameService() {
    // The lookup key equals the class name, which is also what DisplayNameService.getServiceName
    // returns for an instance of that exact class.
    GisTermService s = GisTerm.lookupService(DisplayNameService.class.getName());
    return (s instanceof DisplayNameService) ? (DisplayNameService) s : null;
  }

  public static GisTerm getGisTerm() {
    GisTermService s = GisTerm.lookupService(GisTerm.class.getName());
    return (s instanceof GisTerm) ? (GisTerm) s : null;
  }

  public static boolean isGisTermInstalled() {
    // True only if getGisTerm found a registered GisTerm.
    return isServiceInstalled(getGisTerm());
  }

  /**
   * Returns the installed GUIConfigurator-Implementation. If required is set and not
   * GUIConfigurator is installed, a IllegalStateException is thrown.
   * 
   * @param required
   *          If true, throws an IllegalStateException, if no GUIConfigurator is configured. If
   *          false, the method may return null.
   * @return The instance of the GUIConfigurator-implementation.
   */
  public static GUIConfigurator getGuiConfigurator(boolean required) {
    // The key is the plain string "GUIConfigurator", not a class name.
    GisTermService service = GisTerm.lookupService("GUIConfigurator");
    GUIConfigurator configurator = (service instanceof GUIConfigurator) ? (GUIConfigurator) service : null;
    // Example: with nothing registered, required=false returns null and required=true throws.
    if (required && configurator == null) {
      throw new IllegalStateException("No GUIConfigurator configured");
    }
    return configurator;
  }

  public static HelpService getHelpService() {
    GisTermService s = GisTerm.lookupService(HelpService.class.getName());
    return (s instanceof HelpService) ? (HelpService) s : null;
  }

  /** @return the installed chart service, or null */
  public static IMapChartService getChartService() {
    GisTermService s = GisTerm.lookupService(IMapChartService.class.getName());
    return (s instanceof IMapChartService) ? (IMapChartService) s : null;
  }

  public static boolean isChartServiceInstalled() {
    return isServiceInstalled(getChartService());
  }

  public static MMLService getMMLService() {
    GisTermService s = GisTerm.lookupService("MMLService");
    return (s instanceof MMLService) ? (MMLService) s : null;
  }

  public static boolean isMMLServiceInstalled() {
    return isServiceInstalled(getMMLService());
  }

  public static OfficeIntegrationService getOfficeIntegrationService() {
    GisTermService s = GisTerm.lookupService("OfficeIntegrationService");
    return (s instanceof OfficeIntegrationService) ? (OfficeIntegrationService) s : null;
  }

  public static boolean isOfficeIntegrationServiceInstalled() {
    return isServiceInstalled(getOfficeIntegrationService());
  }

  public static ShapefileIO getShapefileIO() {
    GisTermService s = GisTerm.lookupService(ShapefileIO.class.getName());
    return (s instanceof ShapefileIO) ? (ShapefileIO) s : null;
  }

  public static boolean isShapefileIOInstalled() {
    return isServiceInstalled(getShapefileIO());
  }

  public static TimeSlider getTimeSlider() {
    GisTermService s = GisTerm.lookupService("gis.gisterm.dialog.TimeSlider");
    // Like the activity visualizer, a fresh null object is built on each miss.
    return (s instanceof TimeSlider) ? (TimeSlider) s : new NullTimeSlider();
  }

  public static void addLayerToSelectedGisView(LegendLayer layer, Logger errorLogger) {
    final GisTerm gisTerm = getGisTerm();
    // Logs and returns instead of throwing; errorLogger must not be null.
    if (gisTerm == null) {
      errorLogger.error("ERROR: No GisTerm Service present");
      return;
    }
    // Wraps the layer in a new LayerTheme and adds it to the theme model of the currently selected
    // GIS view.
    gisTerm.getSelectedGisView().getMapModel().getThemeModel().addTheme(new LayerTheme(layer));
  }

  public static void showHelp(String helpIndex, Component component) {
    HelpService helpService = getHelpService();
    // Without a help service, the request is silently ignored.
    if (helpService == null) {
      return;
    }
    // The help window is tied to the window that contains the given component.
    helpService.showHelp(helpIndex, GuiUtilities.getWindowForComponent(component));
  }

  public static void setHelpIDString(Component component, String name) {
    HelpService helpService = getHelpService();
    if (helpService != null) {
      helpService.setHelpIDString(component, name);
    }
  }

  public static void setHelpIDString(MenuItem menuItem, String name) {
    HelpService helpService = getHelpService();
    if (helpService != null) {
      helpService.setHelpIDString(menuItem, name);
    }
  }

  public static InputStream toInputStream(URL url) throws IOException {
    final GisTerm gisTerm = ServiceUtilities.getGisTerm();
    // With a GisTerm, the stream is opened through GisTerm.openStream; otherwise URL.openStream is
    // used directly. IOException propagates either way.
    return (gisTerm == null) ? url.openStream() : gisTerm.openStream(url);
  }

  public static boolean isServiceInstalled(GisTermService service) {
    // Only a null check, so any non-null reference counts as installed.
    return service != null;
  }

  public static void setStatusText(final String text) {
    // required=false makes a missing configurator a no-op rather than an exception.
    final GUIConfigurator configurator = getGuiConfigurator(false);
    if (configurator != null && configurator.getStatusComponent() != null) {
      configurator.getStatusComponent().setText(text);
    }
    // else: do nothing
  }

  public static MessageView getMessageView() {
    GisTermService service = GisTerm.lookupService("gis.gisterm.dialog.MessageView");
    // Never returns null; falls back to the shared no-op view.
    return (service instanceof MessageView) ? (MessageView) service : NULL_MESSAGE_VIEW;
  }

  /**
   * Return the text used to visualize a NULL value in GUI-components (e.g. in a table).
   */
  @Deprecated
  public static String getNullValueDisplayText() {
    // Loaded on first call only, e.g. the first call reads the view properties and later calls
    // reuse the cached string.
    if (nullValueDisplayText == null) {
      nullValueDisplayText = GIStermModule.getInstance().getPlatform().getProperties().getViewProperties()
              .getNullValueDisplayText();
    }
    return nullValueDisplayText;
  }

  public static void setNullValueDisplayText(String text) {
    // Overrides the cached text; passing null makes the next get reload it from the properties.
    nullValueDisplayText = text;
  }

}
