/*
 * Lets the user pick one image from the images directory of the central root repository and keeps
 * the pick in a RepositoryImageFileChooserModel. The Choose button runs chooseImage, which finds
 * the directory URL through the URL creator and then opens either a file chooser or a name prompt.
 * A name that is accepted is written to the model. The model's change listener then refreshes the
 * read-only text field. The dialog layout places the label in one column and the field-and-button
 * panel in the other, and setEnabled switches all three widgets together.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.file.PrintNamedFilePath;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.DefaultRepositoryImageProvider;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Row to choose an image of the images directory of the central root repository. For a
 * repository in the file system a file chooser opens in that directory; otherwise the image name
 * is asked for. The chosen image is stored by its name, as the image providers expect.
 */
public class RepositoryImageFileChooserComponent implements IFileChooserDialogComponent {

  /**
   * Turns a repository item key into the repository's base URL, from which the images directory
   * URL is derived.
   */
  private final IUrlCreator urlCreator;
  /**
   * The single source of the chosen image; the text field only mirrors it.
   */
  private final IFileChooserModel model = new RepositoryImageFileChooserModel();
  private final JLabel label = new JLabel("Bilddatei:"); //$NON-NLS-1$
  private final JTextField nameField = new JTextField(20);
  private final JButton chooseButton = new JButton("Auswählen..."); //$NON-NLS-1$
  /**
   * Holds the text field and button side by side so that they fill one layout cell.
   */
  private final JPanel panel = new JPanel();

  public RepositoryImageFileChooserComponent(IUrlCreator urlCreator) {
    Ensure.ensureArgumentNotNull(urlCreator);
    this.urlCreator = urlCreator;
    // Not editable, so the chosen name can only come from chooseImage and always reaches the
    // model.
    nameField.setEditable(false);
    panel.add(nameField);
    panel.add(chooseButton);
    chooseButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        chooseImage();
      }
    });
    // Any change to the model, including one made from outside through getFileChooserModel, is
    // shown in the text field.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    // Shows the model's state from the start; a fresh model has no path, so the field begins
    // empty.
    updateView();
  }

  private void updateView() {
    // A null path, meaning nothing is chosen yet, is shown as an empty field.
    IPrintNamedFilePath filePath = model.getFilePath();
    nameField.setText(filePath == null ? "" : filePath.getPrintName()); //$NON-NLS-1$
  }

  private URL getImageDirectoryUrl() throws java.net.MalformedURLException {
    // Builds the key of the images directory item in the central location of the root repository.
    RepositoryItemKey key = new RepositoryItemKey(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME,
        RepositoryLocation.CENTRAL, DefaultRepositoryImageProvider.IMAGE_DIR);
    // Resolves the directory name against the repository URL by the usual relative URL rules, so
    // the directory lies within that repository.
    return new URL(urlCreator.getRepositoryUrl(key), DefaultRepositoryImageProvider.IMAGE_DIR);
  }

  private void chooseImage() {
    // Stays null on cancel, on a file outside the directory and on any URL error, so that the
    // model is left as it was.
    String imageName = null;
    try {
      URL directoryUrl = getImageDirectoryUrl();
      // Only a file URL can become a java.io.File, which JFileChooser needs to start in that
      // directory; any other protocol falls back to typing the name.
      if ("file".equals(directoryUrl.getProtocol())) { //$NON-NLS-1$
        File directory = new File(directoryUrl.toURI());
        JFileChooser chooser = new JFileChooser(directory);
        chooser.setFileFilter(new FileNameExtensionFilter("Bilder", "png", "gif", "jpg", "jpeg", "bmp")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
          File selectedFile = chooser.getSelectedFile().getAbsoluteFile();
          // Only the parent directory is compared, as absolute files, so a file in a subdirectory
          // or in another folder is rejected; the model keeps just the bare name, which would lose
          // the subfolder.
          if (directory.getAbsoluteFile().equals(selectedFile.getParentFile())) {
            imageName = selectedFile.getName();
          }
          else {
            JOptionPane.showMessageDialog(panel, "Die Bilddatei muss direkt im Verzeichnis " //$NON-NLS-1$
                + DefaultRepositoryImageProvider.IMAGE_DIR + " des Repositorys liegen.", null, //$NON-NLS-1$
                JOptionPane.ERROR_MESSAGE);
          }
        }
      }
      else {
        // Returns null when the user cancels, so nothing changes.
        imageName = JOptionPane.showInputDialog(panel, "Name der Bilddatei im Verzeichnis " //$NON-NLS-1$
            + DefaultRepositoryImageProvider.IMAGE_DIR + " des Repositorys:"); //$NON-NLS-1$
      }
    }
    catch (java.net.MalformedURLException e) {
      // A malformed URL leaves imageName null, so only the message is shown.
      JOptionPane.showMessageDialog(panel, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
    }
    catch (URISyntaxException e) {
      JOptionPane.showMessageDialog(panel, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
    }
    // Empty or whitespace-only input is ignored, the same as a cancel.
    if (imageName != null && imageName.trim().length() > 0) {
      String name = imageName.trim();
      // Only a dot after the first character counts. For example, "bus.png" has dot 3 and gives
      // "bus", ".icon" has dot 0 and is kept whole, and "bus" has dot -1 and is used for both
      // arguments.
      int dot = name.lastIndexOf('.');
      model.setFilePath(new PrintNamedFilePath(name, dot > 0 ? name.substring(0, dot) : name));
    }
  }

  @Override
  public IFileChooserModel getFileChooserModel() {
    return model;
  }

  @Override
  public int getColumnCount() {
    // One column for the label and one for the panel with the field and button.
    return 2;
  }

  @Override
  public void fillInto(JPanel dialogPanel, int columnCount) {
    dialogPanel.add(label, GridDialogLayoutData.RIGHT);
    dialogPanel.add(panel);
  }

  @Override
  public JComponent[] getComponents() {
    // Returns the widgets themselves rather than the panel, so that callers reach the same three
    // widgets that setEnabled switches.
    return new JComponent[] { label, nameField, chooseButton };
  }

  @Override
  public void setEnabled(boolean enabled) {
    label.setEnabled(enabled);
    nameField.setEnabled(enabled);
    chooseButton.setEnabled(enabled);
  }
}
