/*
 * Connects a file chooser component to an image style edit model. The constructor first shows the
 * model's file in the chooser, then listens to the chooser so that each chosen path is written
 * into the model. Column count, layout, components and enabling are passed straight through to the
 * chooser component.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

/**
 * The image file rows of a style dialog: the chooser's file goes into the edit model, and
 * {@link #updateView(AbstractImagedStyleEditModel)} shows the model's file in the chooser.
 */
public class ImageFilePanel implements IDialogComponent {

  private final IFileChooserDialogComponent fileChooserComponent;

  public ImageFilePanel(
      final AbstractImagedStyleEditModel model,
      IFileChooserDialogComponent fileChooserComponent) {
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(fileChooserComponent);
    this.fileChooserComponent = fileChooserComponent;
    // Filled before the listener is added, so setting the initial path is not written back to the
    // model.
    updateView(model);
    fileChooserComponent.getFileChooserModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // setImageFilePath ignores an equal path, so when updateView puts the model's own path
        // back into the chooser, this write fires no further model event.
        model.setImageFilePath(ImageFilePanel.this.fileChooserComponent.getFileChooserModel()
            .getFilePath());
      }
    });
  }

  public void updateView(AbstractImagedStyleEditModel model) {
    fileChooserComponent.getFileChooserModel().setFilePath(model.getImageFilePath());
  }

  @Override
  public int getColumnCount() {
    return fileChooserComponent.getColumnCount();
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    fileChooserComponent.fillInto(panel, columnCount);
  }

  public JComponent[] getComponents() {
    return fileChooserComponent.getComponents();
  }

  /**
   * Enabling is delegated wholly to the chooser component, which disables its own parts.
   */
  public void setEnabled(boolean enabled) {
    fileChooserComponent.setEnabled(enabled);
  }
}
