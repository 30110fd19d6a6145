package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileSelectionComponent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.input.check.CheckBoxSmartDialogPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class LayerCopyrightImagePanel {

  private final JComponent content;
  private final IRepositoryFileChooserContext fileChooserContext;
  private final LayerCopyrightImageModel model;

  public LayerCopyrightImagePanel(IRepositoryFileChooserContext fileChooserContext, LayerCopyrightImageModel model) {
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(fileChooserContext);
    this.model = model;
    this.fileChooserContext = fileChooserContext;
    // createContent reads both model and fileChooserContext, so the two fields must be assigned
    // before this call.
    this.content = createContent();
  }

  private JComponent createContent() {
    final RepositoryFileSelectionComponent repositoryFileSelectionComponent = new RepositoryFileSelectionComponent(
        "Bildauswahl", "Bilddatei:", "Image", fileChooserContext, null, model.getImageFilePathModel());
    // Only the corner anchors from Anchor.getCornerAnchors() are offered as positions for the
    // image.
    final AnchorSelectionComponent anchorSelectionComponent = new AnchorSelectionComponent(Anchor.getCornerAnchors(),
        model.getAnchorModel());
    final GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
    builder.add(new CheckBoxSmartDialogPanel(model.getVisibilityModel(), "Bild darstellen"));
    builder.add(repositoryFileSelectionComponent);
    builder.add(anchorSelectionComponent);
    // Each change of the visibility value re-applies the enablement rule to the file and anchor
    // selectors.
    model.getVisibilityModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateEnabled(repositoryFileSelectionComponent, anchorSelectionComponent);
      }
    });
    // Applies the rule once up front so the selectors match the current visibility value before
    // any change event arrives.
    updateEnabled(repositoryFileSelectionComponent, anchorSelectionComponent);

    final JPanel panel = builder.createPanel();
    return new TitledPanel("Copyright/Logo", panel, GridDialogLayoutData.FILL_HORIZONTAL);
  }

  /**
   * Both selectors are enabled exactly when the visibility value is true. The checkbox itself
   * stays enabled, so the user can always switch the image back on.
   */
  private void updateEnabled(RepositoryFileSelectionComponent repositoryFileSelectionComponent,
      AnchorSelectionComponent anchorSelectionComponent) {
    repositoryFileSelectionComponent.setEnabled(model.getVisibilityModel().getValue());
    anchorSelectionComponent.setEnabled(model.getVisibilityModel().getValue());
  }

  public JComponent getContent() {
    return content;
  }

}
