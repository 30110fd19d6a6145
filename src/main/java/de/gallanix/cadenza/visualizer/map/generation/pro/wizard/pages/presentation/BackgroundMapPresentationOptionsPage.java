/*
 * The final wizard page sets up the background map, automatic zoom to the results' extent, and the
 * attribute whose URLs supply images in feature info. It never allows moving forward:
 * canFlipToNextPage is false, canFinish uses the base validity rule instead, and getNextPage saves
 * and returns null. Data moves through the template's PresentationOptions. initializeFromData
 * loads the background map options, image attribute name and auto-zoom flag into the panels, and
 * saveDataToModel writes them back. createCurrentMessage reports an error while no background map
 * file is chosen, which also keeps the preview button disabled through canFinish.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.pro.backgroundmap.BackgroundMapPanel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.gisterm.pro.layer.dialog.panels.theme.FeatureInfoConfigurationModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.theme.FeatureInfoConfigurationPanel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class BackgroundMapPresentationOptionsPage extends AbstractPresentationOptionsPage {
	
	private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage("Konfigurieren Sie "
			+ "die Hintergrundkarte für die Kartendarstellung. Geben Sie an, ob der Kartenausschnitt "
			+ "automatisch auf den Bereich der Ergebnisse gezoomt werden soll. "
			+ "Wählen Sie zur Anzeige von Bildern in den Objektinformationen das "
			+ "Attribut aus, das deren URLs enthält.");

	/**
	 * Created together with the page, unlike the panels, and shared by the feature info panel,
	 * saveDataToModel and initializeFromData.
	 */
	private final FeatureInfoConfigurationModel featureInfoConfigurationModel = new FeatureInfoConfigurationModel();
	private BackgroundMapPanel backgroundMapPanel;
	private FeatureInfoConfigurationPanel featureInfoOptionsPanel;
	private JCheckBox autoZoomCheckBox;

	public BackgroundMapPresentationOptionsPage(ISpatialVisualizationWizardPageManager pageManager, SpatialVisualizationModel model) {
		super(pageManager, model, "Sonstige Karteneinstellungen", DEFAULT_MESSAGE);
	}

	@Override
	public boolean canFlipToNextPage() {
		// Always false, which makes this the last page of the wizard.
		return false;
	}
	
	@Override
	public boolean canFinish() {
		// Uses the superclass rule directly, because this class's own canFlipToNextPage always
		// returns false.
		return super.canFlipToNextPage();
	}

	@Override
	protected JComponent createMainContent() {
		autoZoomCheckBox = new JCheckBox("Automatisch auf Kartenausschnitt zoomen");
		
		final JPanel panel = new JPanel(new GridDialogLayout(1, false));
		panel.add(new TitledPanel("Hintergrundkarte", createBackgroundMapPanel(),
				GridDialogLayoutData.FILL_HORIZONTAL), GridDialogLayoutData.FILL_BOTH);
		
		panel.add(new TitledPanel("Kartenausschnitt", autoZoomCheckBox),
				GridDialogLayoutData.FILL_BOTH);
		
		panel.add(new TitledPanel("Objektinformationen", createFeatureInfoOptionsPanel()),
				GridDialogLayoutData.FILL_BOTH);

		final CheckInputValidListener checkInputValidListener = getCheckInputValidListener();
		// Only background map changes trigger a new validation, since only the file name affects
		// createCurrentMessage.
		backgroundMapPanel.addChangeListener(checkInputValidListener);

		return panel;
	}

	@Override
	protected void saveDataToModel() {
		final PresentationOptions presentationOptions = getPresentationOptions();
		backgroundMapPanel.saveDataToModel(presentationOptions.getBackgroundMapOptions());
		presentationOptions.setAutoZoomToExtent(autoZoomCheckBox.isSelected());
		// The image attribute name is stored only while image display is selected. When it is not
		// selected, null is stored whatever name the model holds.
		presentationOptions.getFeatureInfoConfiguration().setImageAttributeName(
				featureInfoConfigurationModel.getSelectedModel().getValue() ? featureInfoConfigurationModel.getImageAttributeName() : null);
	}

	@Override
	public void initializeFromData() {
		final PresentationOptions presentationOptions = getPresentationOptions();
		backgroundMapPanel.initializeFromData(presentationOptions.getBackgroundMapOptions());
		featureInfoConfigurationModel.setImageAttributeName(presentationOptions.getFeatureInfoConfiguration().getImageAttributeName());
		autoZoomCheckBox.setSelected(presentationOptions.isAutoZoomToExtent());
	}

	@Override
	public IWizardPage getPreviousPage() {
		// Going back saves only valid input, so a background map with an empty file name is not
		// written to the model.
		if (canFinish()) {
			saveDataToModel();
		}
		return getPageManager().getGeneralPresentationOptionsPage();
	}

	@Override
	public IWizardPage getNextPage() {
		saveDataToModel();
		// Returning null tells the wizard that no page follows.
		return null;
	}

	@Override
	protected IBasicMessage createCurrentMessage() {
		if (backgroundMapPanel.isEmptyFileName()) {
			return new BasicMessage("Es wurde noch keine Hintergrundkarte ausgewählt. "
					+ "Wählen Sie eine Datei aus.", MessageType.ERROR);
		}
		return getDefaultMessage();
	}

	private JComponent createBackgroundMapPanel() {
		backgroundMapPanel = new BackgroundMapPanel(getModel().getContext().getFileChooserContext());
		return backgroundMapPanel.getContent();
	}

	private JComponent createFeatureInfoOptionsPanel() {
		// Wraps the attribute descriptions in a new ArrayList before passing them to the panel.
		featureInfoOptionsPanel = new FeatureInfoConfigurationPanel(featureInfoConfigurationModel, new ArrayList<>(Arrays.asList(getAttributeDescriptions())));
		return featureInfoOptionsPanel.getContent();
	}

	@Override
	public void requestFocus() {
		backgroundMapPanel.requestFocus();
	}

}
