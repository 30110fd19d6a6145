/*
 * Adds a map bean to the applet when it starts. The bean is built against the applet, given a map
 * resource URL that the bean itself resolves, and sized. It is then placed alone in a grid-bag
 * layout. Any exception during this setup is only logged, so the applet then shows no bean.
 */
package de.gallanix.gis.gisterm.bean.applettest;

import de.gallanix.gis.gisterm.bean.AppletGisBean;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.JApplet;

@SuppressWarnings("serial")
public class GisBeanAppletTest extends JApplet {

  private static final Logger logger = Logging.getLogger(GisBeanAppletTest.class);

  @Override
  public void start() {
    try {
      AppletGisBean gisBean = new AppletGisBean(this);
      URL mapUrl = gisBean.getURLForResource("XMLRepository/Map/Karte.mml");
      gisBean.setMapUrl(mapUrl);
      gisBean.setPreferredSize(new Dimension(500, 550));

      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();

      Container contentPane = getContentPane();
      contentPane.setLayout(layout);
      // Weights of 1.0 give the single cell all spare space, but fill stays at its default of
      // none. The bean therefore keeps its preferred 500 by 550 size, and NORTHWEST pins it to the
      // top-left corner.
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      layout.setConstraints(gisBean, c);
      contentPane.add(gisBean);
    }
    catch (Exception e) {
      logger.error(e);
    }
  }
}
