/*
 * Modal dialog for changing the shown map area, either by a center point plus a scale or by a
 * rectangle, one input per tab. While it is open, listeners on the view properties and the display
 * keep the fields at the current world box and scale. dispose removes both listeners and is
 * reached from OK, cancel and closing the window. OK and Übernehmen run the zoom on a new thread,
 * where the flags set by the selected tab decide between a suggested world box and a zoom to the
 * center at the chosen scale.
 */
package de.gallanix.gisterm.pro.map.extent;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gisterm.pro.scale.MapModelScaleProvider;

import gis.gisterm.dialog.ScaleSelector;
import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.gcore.DisplayScaleListener;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.IGisView;
import gis.gisterm.xawt.PointPanel;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.util.GuiUtilities;

public class ExtentDialog implements ChangeListener
{
  private final JDialog dialog;
  private final Display display;
  private final IGisView gisView;

  /** which input (center point or rectangle) is used for the new extent */
  private boolean hasCenter = true;
  /**
   * Both start true; stateChanged sets exactly one of them on each tab switch.
   */
  private boolean hasRectangle = true;

  /** the scale last inserted into the scale selector, -1 if none */
  private int oldScale = -1;

  private ScaleSelector scale;
  private JTabbedPane tabbedPane;
  private WorldBoxPanel worldBoxPanel;
  private PointPanel centerPoint;
  private final DisplayScaleListener displayScaleListener;
  private final MapViewPropertiesAdapter mapViewPropertiesListener;

  public ExtentDialog(IGisView gisView, Component parent)
  {
    Ensure.ensureNotNull(gisView);
    this.gisView = gisView;
    this.display = gisView.getDisplay();
    dialog = GuiUtilities.createDialog(parent, "Aktuellen Kartenbereich verändern"); //$NON-NLS-1$
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Closing through the window frame goes through dispose, so the listeners registered below are
    // removed too.
    dialog.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        dispose();
      }
    });
    dialog.setModal(true);

    // Must run before the listeners and the update calls below, which use centerPoint,
    // worldBoxPanel and scale created here.
    initComponents();
    mapViewPropertiesListener = new MapViewPropertiesAdapter()
    {
      @Override
      public void displayWorldBoxChanged(IMapViewProperties viewProperties)
      {
        updateToCurrentWorldBox();
      }
    };
    gisView.getMapModel().getViewProperties().addMapViewPropertiesListener(mapViewPropertiesListener);

    displayScaleListener = new DisplayScaleListener()
    {
      @Override
      public void scaleActionPerformed(DisplayScaleEvent e) {
        updateScaleSelectorToCurrentScale();
      }
    };
    display.addDisplayScaleListener(displayScaleListener);

    // Fills the fields once with the current state, since the listeners only react to later
    // changes.
    updateToCurrentWorldBox();
    updateScaleSelectorToCurrentScale();
  }

  /**
   * Keeps a single entry for the current scale at the top of the selector. The value inserted by
   * the last call is removed, the new one inserted at index 0 and selected. The scale is cut to
   * int, so 25000.7 becomes 25000. Since oldScale starts at -1, nothing is removed on the first
   * call.
   */
  private void updateScaleSelectorToCurrentScale()
  {
    int value = (int) gisView.getMapModel().getViewProperties().getScale();
    if (oldScale >= 0)
      scale.removeItem(new Integer(oldScale));
    scale.insertItemAt(new Integer(value), 0);
    scale.setSelectedIndex(0);
    oldScale = value;
  }

  private void updateToCurrentWorldBox()
  {
    // The center of the display world box goes to the center tab, and the whole box goes to the
    // rectangle tab.
    IWorldBox worldBox = gisView.getMapModel().getViewProperties().getDisplayWorldBox();
    centerPoint.setPoint(worldBox.getCenter());
    worldBoxPanel.setWorldBox(worldBox);
  }

  private JPanel createButtonPanel()
  {
    SmartAction okAction = new SmartAction(BasicDialogResources.OK_TEXT_SMART)
    {
      @Override
      protected void execute(Component parentComponent)
      {
        ExtentDialog.this.performOk(parentComponent);
      }
    };
    JButton okButton = new JButton(okAction);
    // Pressing Enter in the dialog triggers OK.
    dialog.getRootPane().setDefaultButton(okButton);

    SmartAction updateAction = new SmartAction("Übernehmen")
    {
      @Override
      protected void execute(Component parentComponent)
      {
        ExtentDialog.this.performUpdate(parentComponent);
      }
    };

    SmartAction cancelAction = new SmartAction(BasicDialogResources.CANCEL_TEXT_SMART)
    {
      @Override
      protected void execute(Component parentComponent)
      {
        ExtentDialog.this.performCancel();
      }
    };

    SmartAction helpAction = new SmartAction(BasicDialogResources.HELP_TEXT_SMART)
    {
      @Override
      protected void execute(Component parentComponent)
      {
        ExtentDialog.this.performHelp();
      }
    };

    ButtonPanelBuilder builder = new ButtonPanelBuilder();
    builder.add(okButton);
    builder.add(updateAction);
    builder.add(helpAction);
    builder.add(cancelAction);
    return builder.createPanel();
  }

  private void dispose()
  {
    gisView.getMapModel().getViewProperties().removeMapViewPropertiesListener(mapViewPropertiesListener);
    // The listener was added to this same display in the constructor.
    if (display != null)
      display.removeDisplayScaleListener(displayScaleListener);
    dialog.dispose();
  }

  private void initComponents()
  {
    JPanel centerPanel = createCenterPanel();
    worldBoxPanel = new WorldBoxPanel();
    tabbedPane = new JTabbedPane();
    tabbedPane.addChangeListener(this);
    tabbedPane.addTab("Mittelpunkt", centerPanel);
    tabbedPane.addTab("Rechteck", worldBoxPanel.getContent());
    dialog.getContentPane().setLayout(new java.awt.BorderLayout());
    dialog.getContentPane().add(tabbedPane, java.awt.BorderLayout.CENTER);
    dialog.getContentPane().add(createButtonPanel(), java.awt.BorderLayout.SOUTH);
    dialog.pack();
  }

  private JPanel createCenterPanel()
  {
    // centerPoint is created here, so this method must run before any update call that sets its
    // point.
    centerPoint = new PointPanel("Mittelpunkt");
    JPanel scalePanel = new JPanel(new GridDialogLayout(1, false));
    // The selector's range comes from the map model through MapModelScaleProvider.
    scale = ScaleSelector.createMaxScaleSelector(new MapModelScaleProvider(gisView.getMapModel()));
    scalePanel.add(scale.getContent());
    JPanel centerPanel = new JPanel(new GridDialogLayout(1, false));
    centerPanel.add(centerPoint.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    centerPanel.add(new TitledPanel("Maßstab", scalePanel), //$NON-NLS-1$
        GridDialogLayoutData.FILL_HORIZONTAL);
    centerPanel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    return centerPanel;
  }

  private void performCancel()
  {
    dispose();
  }

  private void performHelp()
  {
    ServiceUtilities.showHelp("MPMap.ChangeExtent", dialog);
  }

  // control panel methods
  private void performOk(Component parentComponent)
  {
    // performUpdate only starts a thread, so the dialog closes without waiting for the zoom to
    // finish.
    performUpdate(parentComponent);
    dispose();
  }

  private void performUpdate(final Component parentComponent)
  {
    // The zoom runs on a new thread started for each click, not on the Swing event thread, and
    // reads the dialog's flags and fields from there.
    Runnable openThread = new Runnable()
    {
      @Override
      public void run()
      {
        zoomToNewWorldBox(parentComponent);
      }
    };
    (new Thread(openThread)).start();
  }

  //***********************************************************
  // public methods
  //***********************************************************

  public void show()
  {
    GuiUtilities.show(dialog);
  }

  public JDialog getDialog()
  {
    return dialog;
  }

  // state changed methods

  @Override
  public void stateChanged(ChangeEvent e)
  {
    // Index 0 is the center tab and 1 the rectangle tab, matching the addTab order in
    // initComponents.
    if (tabbedPane.getSelectedIndex() == 0)
    {
      hasCenter = true;
      hasRectangle = false;
    }
    else if (tabbedPane.getSelectedIndex() == 1)
    {
      hasCenter = false;
      hasRectangle = true;
    }
  }

  // additional methods

  private void zoomToNewWorldBox(Component parentComponent)
  {
    // Picks the input from the flags and collects number format errors in errMessage, showing them
    // together. Otherwise it applies either the rectangle or the center with the selected scale.
    IWorldBox worldBox = null;
    Point center = null;
    StringBuffer errMessage = new StringBuffer();
    if (hasRectangle & !hasCenter)
    {
      try
      {
        // A NumberFormatException adds a line to the message. An IllegalArgumentException for a
        // wrongly oriented rectangle is shown at once and ends the method.
        worldBox = worldBoxPanel.getWorldBox();
      }
      catch (java.lang.NumberFormatException ex)
      {
        errMessage.append("Unzulässiger Eingabewert: " + ex.getMessage() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      catch (IllegalArgumentException e)
      {
        MessageUtilities.indicateStandardErrorMessage(parentComponent,
            "Falsche Orientierung des Rechtecks.", e);
        return;
      }
    }
    else if (!hasRectangle & hasCenter)
    {
      try
      {
        center = centerPoint.getPoint();
        if (scale.isDefaultValue())
        {
          // With the scale still at its default, hasCenter is cleared, so neither update branch
          // below runs and no message is shown.
          hasCenter = false;
        }
      }
      catch (java.lang.NumberFormatException ex)
      {
        errMessage.append("Unzulässiger Eingabewert: " + ex.getMessage() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
      }

    }
    else if (hasRectangle & hasCenter)
    {
      hasRectangle = false;
    }
    else // !hasRectangle & !hasCenter
    {
      // Neither flag set: a bare newline makes errMessage non-empty, so the generic error below is
      // shown.
      errMessage.append("\n"); //$NON-NLS-1$
    }

    //Message
    if (errMessage.length() > 0)
    {
      // Every error text ends with this notice, for example a bad center value gives the input
      // error line followed by it.
      errMessage.append("Es kann kein neuer Kartenbereich berechnet werden."); //$NON-NLS-1$
      SwingMessageIndicator.showMessage(parentComponent,
          new Message(errMessage.toString(), MessageType.ERROR));
      return;
    }

    //Update Display
    if (hasRectangle & !hasCenter)
    {
      // The rectangle is passed to the view properties as the suggested world box instead of
      // zooming the display directly.
      gisView.getMapModel().getViewProperties().setSuggestedWorldBox(worldBox, true);
    }
    if (!hasRectangle & hasCenter)
    {
      double sollScale = scale.getSelectedScale();
      // Zooms the display so the entered center is shown at the selected scale.
      ZoomAlgorithm.zoomTo(gisView.getDisplay(), center, sollScale);
    }
  }
}
