/*
 * Lets the user pick the global selection colour and the default map background colour, each held
 * in a ColorModel seeded from the current setting when the dialog is built. OK disposes the dialog
 * and applies both colours, Update applies them and leaves the dialog open, Cancel only disposes
 * it, and Help opens the help index. Applying always sets the global selection colour. It changes
 * the default display background and redraws every map tab only when a GisTerm instance was
 * supplied.
 */
package gis.gisterm.application.dialog;

import de.gallanix.lib.gui.layout.CenterLayout;
import de.gallanix.lib.gui.layout.LayoutUtilities;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.map.GisView;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.color.widgets.DefaultColorChooserConfiguration;
import net.gallanix.commons.swing.util.GuiUtilities;

public class GIStermSettingDialog {

  private JDialog dialog;
  private JButton okButton;

  /**
   * Backs the selection colour button, and adaptGistermToNewSettings reads it. Picking a colour
   * changes only this model until the settings are applied.
   */
  private final ColorModel selectionColorModel;

  private final ColorModel mapBackgroundColorModel;

  /**
   * Colours captured at construction; they become the starting values of the two colour models.
   */
  private Color oldSelectionColor;
  private Color oldMapBackgroundColor;

  private IStringResourceHandler resourceHandler;

  private final GisTerm gisterm;

  /**
   * gisterm may be null; the background then starts as white and applying leaves the display
   * default and all map views untouched.
   */
  public GIStermSettingDialog(Component parent, GisTerm gisterm) {
    this.gisterm = gisterm;
    oldSelectionColor = GraphicsContext.getGlobalSelectionColor();
    if (gisterm != null)
      oldMapBackgroundColor = Display.DISPLAYWINDOW_getDefaultBackground();
    else
      oldMapBackgroundColor = Color.white;
    selectionColorModel = new ColorModel(oldSelectionColor);
    mapBackgroundColorModel = new ColorModel(oldMapBackgroundColor);
    resourceHandler = GIStermModule.getInstance().getStringResourceHandler();
    dialog = GuiUtilities.createDialog(parent, resourceHandler.getString("M630"));
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(createColorChoosePanel(), BorderLayout.CENTER);
    dialog.getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    // okButton is assigned inside createButtonPanel, so the button panel must be built before this
    // call or a null default button would be set.
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.pack();
  }

  public JDialog getDialog() {
    return dialog;
  }

  public void show() {
    GuiUtilities.show(dialog);
  }

  private JPanel createColorChoosePanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new CenterLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

    JPanel colorChoosePanel = new JPanel();
    // Zero rows with two columns lets the grid grow one row per label and button pair, with a 10
    // pixel gap between the columns.
    colorChoosePanel.setLayout(new GridLayout(0, 2, 10, 0));
    panel.add(colorChoosePanel);

    JLabel selectionColorLabel = new JLabel(resourceHandler.getString("M647"));
    // The selection and background buttons differ only in the boolean passed to their chooser
    // configuration; both share the same chooser title.
    ColorChooserButton selectionColorButton = new ColorChooserButton(selectionColorModel,
            new DefaultColorChooserConfiguration(resourceHandler.getString("StyleDialogs.ColorChoosingTitle"),
                    true));
    JLabel backgroundColorLabel = new JLabel(resourceHandler.getString("M646"));
    ColorChooserButton mapBackgroundColorButton = new ColorChooserButton(mapBackgroundColorModel,
            new DefaultColorChooserConfiguration(resourceHandler.getString("StyleDialogs.ColorChoosingTitle"),
                    false));
    colorChoosePanel.add(selectionColorLabel);
    colorChoosePanel.add(selectionColorButton.getContent());
    colorChoosePanel.add(backgroundColorLabel);
    colorChoosePanel.add(mapBackgroundColorButton.getContent());
    return panel;
  }

  private JPanel createButtonPanel() {
    okButton = new JButton(resourceHandler.getString("OK"));
    okButton.addActionListener(createOkActionListener());
    JButton updateButton = new JButton(resourceHandler.getString("M106"));
    updateButton.addActionListener(createUpdateActionListener());
    JButton cancelButton = new JButton("Abbrechen");
    cancelButton.addActionListener(createCancelActionListener());
    JButton helpButton = new JButton(resourceHandler.getString("Help"));
    helpButton.addActionListener(createHelpActionListener());
    // Buttons appear as OK, Update, Help, Cancel, which differs from the order they are created
    // in.
    return LayoutUtilities.buildButtonPanel(new Component[]{okButton, updateButton, helpButton, cancelButton});

  }

  /**
   * The selection colour is applied unconditionally. The background is first stored as the display
   * default and then copied into each tab that is a GisView. Other tab components are skipped.
   */
  private void adaptGistermToNewSettings() {
    GraphicsContext.setGlobalSelectionColor(selectionColorModel.getColor());

    if (gisterm != null) {
      Display.DISPLAYWINDOW_setDefaultBackground(mapBackgroundColorModel.getColor());

      JTabbedPane t = gisterm.getTabbedPane();
      Component c;
      for (int i = 0; i < t.getTabCount(); i++) {
        c = t.getComponentAt(i);
        if (c instanceof GisView) {
          GisView gv = (GisView) c;
          // Reads the default back rather than the model, so every view gets exactly the value
          // just stored.
          gv.getDisplay().setBackground(Display.DISPLAYWINDOW_getDefaultBackground());
          gv.redrawDisplay();
        }
      }
    }
  }

  private ActionListener createOkActionListener() {
    ActionListener okListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Disposing first is harmless for applying, because the colours live in the models rather
        // than in the dialog components.
        dialog.dispose();
        adaptGistermToNewSettings();
      }
    };
    return okListener;
  }

  private ActionListener createCancelActionListener() {
    ActionListener cancelListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.dispose();
      }
    };
    return cancelListener;
  }

  private ActionListener createUpdateActionListener() {
    ActionListener updateListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Applies the current choices without closing, so the user can preview and adjust
        // repeatedly; each press repeats the full redraw of all map tabs.
        adaptGistermToNewSettings();
      }
    };
    return updateListener;
  }

  private ActionListener createHelpActionListener() {
    ActionListener helpListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ServiceUtilities.showHelp("Index", dialog);
      }
    };
    return helpListener;

  }

}
