/*
 * A base class for presentation-option wizard pages adds a right-aligned preview button below the
 * content that each subclass supplies. createContent is final: it puts createMainContent at the
 * top and the button at the bottom. The button is enabled whenever canFinish holds, and
 * checkInputValid updates it each time it runs. Pressing the button saves the page data to the
 * model first, then opens a preview dialog built from the page content and the model through
 * GisViewPreviewDialogCreater, with a progress title.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.preview.PreviewDialog;
import de.gallanix.cadenza.visualizer.pro.gispreview.AbstractGisViewPreviewDialog;
import de.gallanix.cadenza.visualizer.pro.gispreview.GisViewPreviewDialogCreater;
import de.gallanix.cadenza.visualizer.pro.gispreview.IGisViewPreviewDialogFactory;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractPresentationOptionsPage extends AbstractSpatialVisualizationWizardPage {

  /**
   * Assigned only in createContent, so checkInputValid needs the content to have been built first.
   */
  private JButton previewButton;

  public AbstractPresentationOptionsPage(ISpatialVisualizationWizardPageManager pageManager,
      SpatialVisualizationModel model, String description, IBasicMessage defaultMessage) {
    super(pageManager, model, description, defaultMessage);
  }

  @Override
  protected final JComponent createContent() {
    final SmartAction previewAction = new SmartAction("&Vorschau...") {
      @Override
      protected void execute(Component parentComponent) {
        performShowPreview(parentComponent);
      }
    };
    previewButton = new JButton(previewAction);
    
    final JPanel previewPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    previewPanel.add(previewButton);

    final JPanel p = new JPanel(new BorderLayout());
    p.add(createMainContent(), BorderLayout.NORTH);
    p.add(previewPanel, BorderLayout.SOUTH);
    
    // Sets the initial state here; later changes come through checkInputValid.
    previewButton.setEnabled(canFinish());
    return p;
  }

  protected abstract JComponent createMainContent();

  private void performShowPreview(final Component parentComponent) {
    // Saving first makes the preview show the inputs currently on the page rather than the last
    // saved state.
    saveDataToModel();
    final String previewProgressTitle = "Kartenaufbereitung";
    final IGisViewPreviewDialogFactory factory = new IGisViewPreviewDialogFactory() {
      @Override
      public AbstractGisViewPreviewDialog createPreviewDialog() {
        return new PreviewDialog(getContent(), getModel());
      }
    };
    GisViewPreviewDialogCreater.performCreateAndShow(parentComponent, previewProgressTitle,
        factory);
  }

  @Override
  public boolean canFinish() {
    // By default the page can finish exactly when it can move to the next page; subclasses may
    // override either rule.
    return canFlipToNextPage();
  }

  @Override
  public final void checkInputValid() {
    // Runs the base validation first so that canFinish reflects the latest inputs before the
    // button state follows it.
    super.checkInputValid();
    previewButton.setEnabled(canFinish());
  }

  protected final PresentationOptions getPresentationOptions() {
    return getModel().getTemplate().getPresentationOptions();
  }
}
