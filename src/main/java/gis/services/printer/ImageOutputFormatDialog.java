/*
 * Modal dialog where the user picks an image resolution and file format. The caller shows the
 * dialog, which blocks until OK or Cancel hides it, and then reads getOutputFormat. The options
 * are built only when OK is pressed, so the result stays null after Cancel or closing. createFor
 * chooses an owner window from any component so the dialog can be opened from frames and dialogs
 * alike.
 */
package gis.services.printer;

import de.gallanix.lib.gui.layout.LayoutUtilities;
import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageOutputFormatOptions;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.xawt.PositionedDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.GuiUtilities;

public class ImageOutputFormatDialog extends PositionedDialog {
  private final static IStringResourceHandler resources = GIStermResources.getInstance();
  private ImageResolutionView resolutionView;
  private JComboBox formats;
  /**
   * Stays null until OK is pressed and is never reset, so after a later Cancel on the same
   * instance it still holds the earlier choice.
   */
  private ImageOutputFormatOptions selectedOutputFormat;

  public ImageOutputFormatDialog(JFrame parentFrame, ImageFileFormat[] fileFormats, ImageResolution[] resolutions) {
    // true makes the dialog modal, which is why showing it blocks the caller until OK or Cancel
    // hides it.
    super(parentFrame, true);
    init(fileFormats, resolutions);
  }

  public ImageOutputFormatDialog(JDialog parentDialog, ImageFileFormat[] fileFormats, ImageResolution[] resolutions) {
    super(parentDialog, true);
    init(fileFormats, resolutions);
  }

  /**
   * Offers every resolution from ImageResolution.getAll().
   */
  public static ImageOutputFormatDialog createFor(Component parentComponent, ImageFileFormat[] fileFormats) {
    return createFor(parentComponent, fileFormats, ImageResolution.getAll());
  }

  public static ImageOutputFormatDialog createFor(Component parentComponent, ImageFileFormat[] fileFormats, ImageResolution[] resolutions) {
    // The window containing the component becomes the owner if it is a JDialog or JFrame. In any
    // other case a new, never-shown JFrame serves as the owner so the modal constructor still gets
    // one.
    Window parentWindow = GuiUtilities.getWindowForComponent(parentComponent);
    if (parentWindow instanceof JDialog) {
      return new ImageOutputFormatDialog((JDialog) parentWindow, fileFormats, resolutions);
    }
    else if (parentWindow instanceof JFrame) {
      return new ImageOutputFormatDialog((JFrame) parentWindow, fileFormats, resolutions);
    }
    return new ImageOutputFormatDialog(new JFrame(), fileFormats, resolutions);
  }
  
  private void init(ImageFileFormat[] fileFormats, ImageResolution[] resolutions) {
    setTitle("Druckoptionen");

    getContentPane().setLayout(new BorderLayout());

    // Preselects NORMAL. The view is given this model, and the OK handler reads the resolution
    // back from it rather than from the view.
    final ObjectModel<ImageResolution> imageResolutionModel = new ObjectModel<ImageResolution>(ImageResolution.NORMAL);
    resolutionView = new ImageResolutionView(resolutions, imageResolutionModel);
    // The combo box preselects the first format. An empty array leaves the selection null, and
    // that null is then passed on as the format.
    formats = new JComboBox(fileFormats);

    // Uses two columns, with labels right-aligned and controls stretched to fill the rest of each
    // row.
    JPanel mainPanel = new JPanel(new GridDialogLayout(2, false));
    mainPanel.setBorder(LayoutUtilities.createEmptyComponentBorder());
    mainPanel.add(resolutionView.getLabel(), GridDialogLayoutData.RIGHT);
    mainPanel.add(resolutionView.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    mainPanel.add(new JLabel("Bildformat:"), GridDialogLayoutData.RIGHT);
    mainPanel.add(formats, GridDialogLayoutData.FILL_HORIZONTAL);

    getContentPane().add(mainPanel, BorderLayout.CENTER);

    // OK and Cancel Button
    JButton bOk = new JButton(getMessage("OK"));
    bOk.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // This is the only place the result is created, pairing the model's resolution with the
        // combo box selection.
        selectedOutputFormat = new ImageOutputFormatOptions(imageResolutionModel.getValue(), (ImageFileFormat)formats.getSelectedItem());
        // Hiding the modal dialog returns control to the code that showed it, which can then read
        // getOutputFormat.
        setVisible(false);
      }
    });
    JButton bCancel = new JButton("Abbrechen");
    bCancel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Only hides the dialog, so selectedOutputFormat keeps whatever value it had.
        setVisible(false);
      }
    });

    getContentPane().add(LayoutUtilities.buildButtonPanel(new JComponent[] { bOk, bCancel }), BorderLayout.SOUTH);

    setDefaultButton(bOk);
    // pack() sizes the dialog to its preferred layout before resizing is disabled, which fixes
    // that size.
    pack();
    setResizable(false);
  }

  private static String getMessage(String key) {
    return GIStermResources.getInstance().getString(key);
  }

  public ImageOutputFormatOptions getOutputFormat() {
    return selectedOutputFormat;
  }
}
