/*
 * A wizard page for general map presentation: labelling, visible scale range and point display.
 * createMainContent builds the three sub-panels, lays them out and fills them from the model's
 * MapOptions. The other methods that touch the panel fields depend on that call having happened
 * first. Leaving forward saves the panels into MapOptions, while going back does not. The message
 * shown prefers a scale-range error, then a hint about duplicate coordinates, then the default
 * text.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapOptions;

import gis.gisterm.dialog.maplayer.scale.ScaleRangePanel;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class GeneralPresentationOptionsPage extends AbstractPresentationOptionsPage {

  public static final BasicMessage DUPLICATE_COORDINATES_INFO = new BasicMessage(
      "Das Selektionsergebnis enthält mehrere Punkte mit identischen"
          + " Koordinaten. Um diese besser zu visualisieren, wählen Sie"
          + " bitte \"" + ExplosionBoxesPanel.SHOW_EXPLOSION_BOXES_CHECKBOX_LABEL + "\".",
      MessageType.INFORMATION);

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Konfigurieren Sie die Darstellung der Karte.");

  private MapLabelingOptionsPanel mapLabelingOptionsPanel;
  private ScaleRangePanel mapScaleOptionsPanel;
  private ExplosionBoxesPanel explosionBoxesPanel;

  public GeneralPresentationOptionsPage(final ISpatialVisualizationWizardPageManager pageManager,
      final SpatialVisualizationModel data) {
    super(pageManager, data, "Kartendarstellung", DEFAULT_MESSAGE);
  }

  @Override
  public IWizardPage getNextPage() {
    // Saving here is what carries the user's edits forward. The page's own content is not written
    // back when the user moves to the previous page.
    saveDataToModel();
    return getPageManager().getBackgroundMapPresentationOptionsPage();
  }

  @Override
  public IWizardPage getPreviousPage() {
    return getPageManager().getLegendPresentationOptionsPage();
  }

  @Override
  protected void saveDataToModel() {
    final MapOptions mapOptions = getPresentationOptions().getMapOptions();
    this.mapLabelingOptionsPanel.saveDataToModel(mapOptions.getLabelingOptions());
    this.mapScaleOptionsPanel.saveDataToModel(mapOptions.getScaleRange());
    this.explosionBoxesPanel.saveDataToModel(mapOptions);
  }

  public void initializeFromData() {
    final MapOptions mapOptions = getPresentationOptions().getMapOptions();
    this.mapLabelingOptionsPanel.initializeFromData(mapOptions.getLabelingOptions());
    this.mapScaleOptionsPanel.initializeFromData(mapOptions.getScaleRange());
    this.explosionBoxesPanel.initializeFromData(mapOptions);
  }

  /**
   * The checks run in priority order. For example, with a valid scale range, the explosion check
   * box cleared and a model reporting duplicated coordinates, DUPLICATE_COORDINATES_INFO is
   * returned. Selecting the box makes the default message return instead.
   */
  @Override
  protected IBasicMessage createCurrentMessage() {
    final IBasicMessage errorMessage = this.mapScaleOptionsPanel.getCurrentErrorMessage();
    if (errorMessage != null) {
      return errorMessage;
    }
    if (!this.explosionBoxesPanel.isExplosionBoxesShown()
        && getModel().hasDuplicatedCoordinates()) {
      return DUPLICATE_COORDINATES_INFO;
    }
    return getDefaultMessage();
  }

  @Override
  protected final JComponent createMainContent() {
    this.mapLabelingOptionsPanel = new MapLabelingOptionsPanel(getAttributeDescriptions());
    this.mapScaleOptionsPanel = new ScaleRangePanel();
    // The same listener is attached to the scale panel and the check box, so changes to either one
    // reach the page's input check.
    this.mapScaleOptionsPanel.addChangeListener(getCheckInputValidListener());

    this.explosionBoxesPanel = new ExplosionBoxesPanel();
    this.explosionBoxesPanel.addChangeListener(getCheckInputValidListener());

    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel
        .add(
            new TitledPanel(
                "Beschriftung in der Karte",
                this.mapLabelingOptionsPanel.getContent()),
            GridDialogLayoutData.FILL_BOTH);

    panel.add(
        new TitledPanel(
            "Sichtbarer Maßstabsbereich",
            this.mapScaleOptionsPanel.getContent()), GridDialogLayoutData.FILL_BOTH);

    panel.add(
        new TitledPanel(
            "Punktdarstellung",
            this.explosionBoxesPanel.getContent()), GridDialogLayoutData.FILL_BOTH);

    // The panels exist only from this point on, so they must be filled from the model here before
    // the page is shown.
    initializeFromData();

    return panel;
  }

  /**
   * Focus goes to the labelling panel, which is the first panel on the page.
   */
  public void requestFocus() {
    this.mapLabelingOptionsPanel.requestFocus();
  }

  @Override
  public void pageActivated() {
    super.pageActivated();
    checkInputValid(); // to update duplicate coordinates info message
  }
}
