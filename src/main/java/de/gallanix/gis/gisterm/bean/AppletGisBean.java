package de.gallanix.gis.gisterm.bean;

import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.persistence.MapPersistenceFacade;
import de.gallanix.gisterm.pro.map.view.GisViewFactory;

import gis.gisterm.map.GisView;
import gis.services.mml.MMLParseException;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;

/**
 * A component for applets that shows a map, loaded from a map file (.mml) next to the applet.
 */
@SuppressWarnings({ "serial", "removal" })
public class AppletGisBean extends JPanel {

  private final Applet applet;

  public AppletGisBean(Applet applet) {
    super(new BorderLayout());
    Ensure.ensureArgumentNotNull(applet);
    this.applet = applet;
  }

  /**
   * The URL of a resource given relative to the applet's code base.
   */
  public URL getURLForResource(String path) throws MalformedURLException {
    return new URL(applet.getCodeBase(), path);
  }

  /**
   * Loads the map file and shows it in place of any map shown before.
   */
  public void setMapUrl(URL mapUrl) throws IOException, MMLParseException {
    IMapModel mapModel = MapPersistenceFacade.createPlatformlessFacade().loadMap(new UrlResource(mapUrl));
    GisView gisView = GisViewFactory.createGisView(mapModel);
    removeAll();
    add(gisView, BorderLayout.CENTER);
    revalidate();
  }
}
