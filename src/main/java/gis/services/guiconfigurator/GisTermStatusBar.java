/*
 * Holds the status-bar components (message view, coordinate view, scale view and time slider),
 * each created lazily, and assembles them once into a four-column panel. The message view and time
 * slider are taken from the registered services when present; otherwise new ones are created and
 * rebound as services. Because the bar builder fetches its parts through the same getters, the
 * components handed out earlier are the ones placed in the bar. createMinimalStatusBar instead
 * builds fresh coordinate and scale views bound to a given view.
 */
package gis.services.guiconfigurator;

import de.gallanix.gisterm.pro.map.extent.DefaultScaleView;
import de.gallanix.lib.gui.container.Panel3D;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.dialog.DefaultMessageView;
import gis.gisterm.dialog.DefaultTimeSlider;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.dialog.TimeSlider;
import gis.gisterm.map.CoordView;
import gis.gisterm.map.DefaultCoordView;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.scale.ScaleView;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class GisTermStatusBar {

  private ScaleView scaleView = null;
  private TimeSlider time = null;
  private CoordView coordView = null;
  private MessageView status;
  private JComponent statusBar = null;
  /**
   * Set only when getGIStermStatusBar first builds the bar, so it is null before that.
   */
  public Panel3D coord_bp;

  public JComponent getGIStermStatusBar(GIStermController gisTermController) {
    // Built on the first call only; the controller passed on later calls is ignored.
    if (statusBar == null) {
      status = getStatusComponent();
      coordView = getCoordViewComponent();
      scaleView = getScaleViewComponent();
      time = getTimeComponent();
      // Side panels are one line of the standard font plus 6 pixels tall; a 15-pixel line height
      // gives 21.
      FontMetrics fm = ServiceUtilities.getGisTerm().getFontMetrics(GUIConfiguratorService.stdFont);

      //statusBar-Erweiterungen
      Panel3D left_bp = new Panel3D();
      left_bp.setLayout(new GridDialogLayout(2, false));
      left_bp.setPreferredSize(new Dimension(130, fm.getHeight() + 6));

      // The cast holds because getStatusComponent yields a DefaultMessageView on both of its
      // branches.
      left_bp.add((DefaultMessageView) status, GridDialogLayoutData.FILL_HORIZONTAL);
      ServiceUtilities.setHelpIDString((Component) status, "DefaultMessageView");

      final JButton openStatus = new JButton(gisTermController.getMessagesAction());
      adaptControl(openStatus);
      // The text set by the action is replaced with "...", and the zero margin keeps the button
      // small.
      openStatus.setText("...");
      openStatus.setMargin(new Insets(0, 0, 0, 0));
      openStatus.setActionCommand("messages");
      left_bp.add(openStatus);
      ServiceUtilities.setHelpIDString(openStatus, "DefaultMessageView");

      coord_bp = wrap3d((JComponent) coordView);
      ServiceUtilities.setHelpIDString((Component) coordView, "DefaultCoordView");
      Panel3D scale_bp = wrap3d((JComponent) scaleView);
      ServiceUtilities.setHelpIDString(scale_bp, "DefaultScaleView");

      Panel3D right_bp = new Panel3D();
      right_bp.setLayout(new GridDialogLayout(1, false));
      right_bp.setPreferredSize(new Dimension(160, fm.getHeight() + 6));

      // The cast requires the time component to be a DefaultTimeSlider, while getTimeComponent
      // accepts any registered TimeSlider service.
      right_bp.add((DefaultTimeSlider) time);
      ServiceUtilities.setHelpIDString(right_bp, "DefaultTimeSlider");
      // Four columns: message panel, coordinates, scale and time; only the message panel is added
      // with horizontal fill.
      statusBar =
          new JPanel(new GridDialogLayout(4, false, 1, 0));

      statusBar.add(left_bp, GridDialogLayoutData.FILL_HORIZONTAL);
      statusBar.add(coord_bp);
      statusBar.add(scale_bp);
      statusBar.add(right_bp);
    }
    return statusBar;
  }

  /** creates a 3D-Border around a given JComponent */
  public static Panel3D wrap3d(JComponent arg) {
    Panel3D panel = new Panel3D();
    panel.setLayout(new GridDialogLayout(1, false));
    // The wrapper copies the child's preferred size as it stands at wrap time.
    panel.setPreferredSize(arg.getPreferredSize());
    panel.add(arg);
    return panel;
  }

  public ScaleView getScaleViewComponent() {
    if (scaleView == null) {
      scaleView = new DefaultScaleView();
    }
    return scaleView;
  }

  /** 
   * Wrapper um {@link MessageView} auszutauschen oder zu dekorieren
   */
  public MessageView getStatusComponent() {
    if (status == null) {
      GisTermService service = ServiceUtilities.getMessageView();

      // A registered view is reused only if it is a DefaultMessageView; otherwise a new one is
      // created and rebound so that later service lookups return it.
      if (service != null && service instanceof DefaultMessageView) {
        status = (DefaultMessageView) service;
      } else {
        status = new DefaultMessageView();
        GisTerm.rebindService(status);
      }
      ((DefaultMessageView) status).setForeground(Color.black);
      ((DefaultMessageView) status).setToolTipText("Nachrichten");
    }
    return status;
  }

  public TimeSlider getTimeComponent() {
    if (time == null) {
      /* Deal with defensive programming */
      GisTermService service = ServiceUtilities.getTimeSlider();

      if (service != null) {
        // Any registered service is used as the time slider, and only a newly created one gets the
        // tooltip.
        time = (TimeSlider) service;
      } else {
        time = new DefaultTimeSlider();
        ((DefaultTimeSlider) time).setToolTipText("Fortschrittsanzeige");
        GisTerm.rebindService(time);
      }
    }
    return time;
  }

  public CoordView getCoordViewComponent() {
    if (coordView == null) {
      this.coordView = new DefaultCoordView();
    }
    return coordView;
  }

  /** factory method to create a statusBar that can be added to a custom GisView */
  public static JPanel createMinimalStatusBar(IGisView gisView) {
    // These are new components, separate from the cached ones: the coordinate view listens to the
    // display's coordinates, and the scale view uses gisView as its model, in two equal columns.
    DefaultCoordView coordView = new DefaultCoordView();
    gisView.getDisplay().addDisplayCoordListener(coordView);
    DefaultScaleView scaleView = new DefaultScaleView();
    scaleView.setModel(gisView);
    JPanel statusBar = new JPanel(new GridLayout(1, 2));
    statusBar.add(wrap3d(coordView));
    statusBar.add(wrap3d(scaleView));
    return statusBar;
  }

  /** @see GUITools#adaptControl(JButton) */
  public static JButton adaptControl(JButton button) {
    return GUITools.adaptControl(button);
  }
}
