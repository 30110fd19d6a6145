/*
 * Modal panel that asks for a directory, reads an image catalog from it when the start button is
 * pressed, and hands the catalog back to the caller of showDialog. showDialog creates the panel,
 * wraps it in a dialog stored in a static field, shows it, and then returns whatever the start
 * listener stored. The start and cancel listeners only hide the dialog; showDialog disposes it
 * once showing returns. A cancelled or closed dialog, or a failed read, leaves the catalog null.
 */
package gis.services.rastermanagement;

import de.gallanix.lib.gui.layout.CenterLayout;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermModule;
import gis.gisterm.image.ImageCatalogReader;
import gis.services.BusyUtilities;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;

public class RasterSearchDialog extends JPanel {

  private final IStringResourceHandler resourceHandler =
      GIStermModule.getInstance().getStringResourceHandler();

  //Dialog of RasterSearch
  private static JDialog dialog;
  //Button for starting
  private static JButton startButton;
  //TextField for searchPath
  private JTextField directoryTextField;

  //Search path for Imagefiles
  private final String searchDirectory;

  /**
   * Set only by the start listener; null until a read succeeds.
   */
  private Vector imageCatalog;

  /**
   * Constructor
   */
  public RasterSearchDialog(String searchField) {
    // Initial text of the directory field; the user may edit it, and the start listener reads the
    // field, not this value.
    searchDirectory = searchField;
    setLayout(new BorderLayout());

    initTextPanel();
    initButtons();
  }

  /**
   * Getter for image catalog
   */
  private Vector getImageCatalog() {
    return imageCatalog;
  }

  /**
   * Initiate all panels with texts
   */
  private void initTextPanel() {
    JPanel textPanel = new JPanel();
    textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    textPanel.setLayout(new BorderLayout());

    JLabel text =
        new JLabel(resourceHandler.getString("RasterManagementService.ShowDirectoryText"));
    textPanel.add(text, BorderLayout.WEST);

    textPanel.add(new Gap(10, 10), BorderLayout.CENTER);

    directoryTextField = new JTextField(searchDirectory);
    textPanel.add(directoryTextField, BorderLayout.EAST);

    JPanel completePanel = new JPanel();
    completePanel.setLayout(new CenterLayout());
    completePanel.add(textPanel);

    add(completePanel, BorderLayout.CENTER);
  }

  /**
   * Initiate all 3 Buttons
   */
  private void initButtons() {

    // Assigns the static start button, which showDialog later makes the dialog's default button so
    // Enter starts the search; the panel must be built before that call.
    startButton = new JButton(resourceHandler.getString("RasterManagementService.StartSearch")); //$NON-NLS-1$
    startButton.addActionListener(createStartActionListener());
    JButton helpButton = new JButton(resourceHandler.getString("Help"));
    helpButton.addActionListener(createHelpActionListener());
    JButton cancelButton = new JButton("Abbrechen"); //$NON-NLS-1$
    cancelButton.addActionListener(createCancelActionListener());

    ButtonPanelBuilder builder = new ButtonPanelBuilder();
    builder.add(startButton);
    builder.add(helpButton);
    builder.add(cancelButton);
    JPanel buttonPanel = builder.createPanel();

    add(buttonPanel, BorderLayout.SOUTH);
  }

  /**
   * Create ActionListener for startButton.
   * This Method ends dialog and reads the image catalog from the entered directory.
   */
  private ActionListener createStartActionListener() {
    ActionListener startListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        //Start Search
        dialog.setVisible(false);
        // The busy indicator is switched on around the read and off in finally, so it is cleared
        // whether the read succeeds or throws.
        BusyUtilities.setBusy(true);
        try {
          imageCatalog =
              ImageCatalogReader.createCatalog(directoryTextField.getText());
        }
        catch (IOException e1) {
          // On a read error the catalog keeps its previous value, normally null, so showDialog
          // returns null.
          e1.printStackTrace();
        }
        finally {
          BusyUtilities.setBusy(false);
        }
      }
    };
    return startListener;
  }

  /**
   * Create ActionListener for cancelButton. This Method only ends dialog.
   */
  private ActionListener createCancelActionListener() {
    ActionListener cancelListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
      }
    };
    return cancelListener;
  }

  /**
   * Create ActionListener for helpButton. 
   * This opens the help for the dialog.
   */
  private ActionListener createHelpActionListener() {
    ActionListener helpListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          ServiceUtilities.showHelp("Properties", dialog);
      }
    };
    return helpListener;
  }

  /**
   * Initializes the dialog and creates this at the end
   * @param component the parent component
   * @param title The title of dialog
   * @param searchField the default search path
   */
  public static Vector showDialog(
      Component component,
      String title,
      String searchField) {
    RasterSearchDialog rsDialog = new RasterSearchDialog(searchField);
    dialog = GuiUtilities.createDialog(component, title);
    // Modal, so the user cannot work with the parent window while the dialog is open.
    dialog.setModal(true);
    dialog.getContentPane().add(rsDialog);
    // startButton is static and was just set by the constructor above, so this picks up this
    // dialog's button.
    dialog.getRootPane().setDefaultButton(startButton);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.pack();
    try {
      GuiUtilities.show(dialog);
    } catch (ArrayIndexOutOfBoundsException aioobe) {}
    // Disposing after show returns releases the window; the catalog lives on in the panel and is
    // read afterward.
    dialog.dispose();
    
    return rsDialog.getImageCatalog();
  }
}
