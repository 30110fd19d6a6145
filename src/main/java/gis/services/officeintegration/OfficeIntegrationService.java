/*
 * Registers menu actions for importing Office tables as point layers and for exporting the
 * selected feature layer's table. Each import path builds a TableImportData that its wizard pages
 * share, and performWizard runs those pages in array order. If the user does not cancel, the
 * result is turned into a point feature layer, which is added as a theme to the chosen map view. A
 * TableImportException raised while converting coordinates is shown to the user instead of
 * creating a layer.
 */
package gis.services.officeintegration;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.pro.office.export.AbstractFileTableExportAction;
import de.gallanix.cadenza.pro.office.export.TableCSVExportAction;
import de.gallanix.cadenza.pro.office.export.TableClipboardExportAction;
import de.gallanix.cadenza.pro.office.export.TableExcelExportAction;
import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.cadenza.tableimport.view.CsvImportPage;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.service.AbstractGisTermService;
import de.gallanix.lib.tools.ClipboardUtilities;

import gis.gisterm.GisTerm;
import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.GisView;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.officeintegration.actions.ImportClipboardAction;
import gis.services.officeintegration.actions.ImportCsvAction;
import gis.services.officeintegration.actions.ImportExcelAction;
import gis.services.officeintegration.util.FeatureLayerSelectedEnabler;
import gis.services.officeintegration.util.SelectedFeatureLayerTableProvider;
import gis.services.officeintegration.util.SelectedFeatureTableExportFileChooser;

import java.awt.Component;
import java.io.File;

import javax.swing.table.DefaultTableModel;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;

public class OfficeIntegrationService extends AbstractGisTermService {

	@Override
	public String getServiceName() {
		return "OfficeIntegrationService"; //$NON-NLS-1$
	}

	@Override
	public void initService(GisTerm gisTerm) {
		// Actions are only registered when a GUI configurator is returned; otherwise the service
		// adds nothing.
		GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator(false);
		if (guiConfigurator != null) {
			addActions(guiConfigurator);
		}
	}

	public void importClipboard(Component parentComponent) {
		final DefaultTableModel table = ClipboardUtilities.createTableFromClipboard();

		// A null table ends the import with an informational message, and no wizard is opened.
		if (table == null) {
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					"Die Zwischenablage enthält keine verwertbaren Daten. " //$NON-NLS-1$
							+ "Bitte kopieren Sie zuerst eine Tabelle in die Zwischenablage.",
					MessageType.INFORMATION));
			return;
		}
		// The clipboard wizard has no file page: coordinate mapping comes first, then key mapping,
		// and both work on the same dataObject.
		final TableImportData dataObject = new ClipboardImportData(table, new GisTermTableImportContext(ServiceUtilities.getGisTerm()));
		final AbstractTableImportWizardPage[] wizardPanels = new AbstractTableImportWizardPage[] {
				new CoordMappingPage(dataObject), new KeyMappingPage(dataObject) };

		performWizard(parentComponent, dataObject, wizardPanels);
	}

	public void importCSVFile(Component parentComponent) {
		final CsvImportData importData = new CsvImportData(new GisTermTableImportContext(ServiceUtilities.getGisTerm()));
		// For CSV the parsing page comes first. It edits the CSV model held by importData, and the
		// two mapping pages that follow read the same object.
		final AbstractWizardPage[] wizardPanels = new AbstractWizardPage[] { new CsvImportPage(importData.getCsvImportModel()), new CoordMappingPage(importData),
				new KeyMappingPage(importData) };
		performWizard(parentComponent, importData, wizardPanels);
	}

	/**
	 * Expects wizardPanels to be non-empty, because the starting page is element 0. Navigation is
	 * purely linear and compares pages by identity.
	 */
	private void performWizard(Component parentComponent, final TableImportData dataObject, final AbstractWizardPage wizardPanels[]) {

		try {
			final WizardDialog dialog = new WizardDialog(parentComponent, new AbstractWizardConfiguration() {

				public void addPages() {
					for(int i = 0; i < wizardPanels.length; i++) {
						wizardPanels[i].setWizard(this);
					}
				}

				@Override
				public IWizardPage getStartingPage() {
					return wizardPanels[0];
				}

				@Override
				public IWizardPage getNextPage(IWizardPage page) {
					// The loop stops one element early, so the last page has no successor and the
					// wizard can finish there. For three pages, page 0 leads to 1, 1 leads to 2,
					// and 2 returns null.
					for(int i = 0; i < wizardPanels.length - 1; i++) {
						// Order of panels is checked
						if(page == wizardPanels[i]) {
							return wizardPanels[i + 1];
						}
					}
					return null; // end of wizard
				}

				@Override
				public IWizardPage getPreviousPage(IWizardPage page) {
					// This mirrors getNextPage: the search starts at index 1, so the first page
					// has no predecessor.
					for(int i = 1; i < wizardPanels.length; i++) {
						// Order of panels is checked
						if(page == wizardPanels[i]) {
							return wizardPanels[i - 1];
						}
					}
					return null; // start of wizard
				}

				public boolean isHelpAvailable() {
					return false;
				}

			});
			dialog.show();
			if (!dialog.isCanceled()) {
				// createKeyTableModel first converts the east and north columns to Double. A bad
				// cell throws TableImportException here, before any layer is created.
				final KeyTableModel ktm = dataObject.createKeyTableModel();
				// The layer takes its point coordinates from the east and north columns and its
				// labels from the label column, all chosen on the mapping pages.
				final FeatureLayer fl = new PointFeatureLayerFactory().createPointFeatureLayer(ktm, dataObject.getEastIndex(), dataObject.getNorthIndex(),
						dataObject.getLabelIndex()).getFeatureLayer();
				fl.setName(dataObject.getTitle());
				fl.setPointSignature(PointSignatureType.CIRCLE);
				fl.getLabelConfiguration().setDefaultLablesForAttributes(new String[] { dataObject.getLabel() });
				// The layer goes into the view stored by KeyMappingPage.pageDeactivated, and that
				// view's tab is then brought to the front.
				final GisView view = dataObject.getSelectedGisView();
				view.getMapModel().getThemeModel().addTheme(new LayerTheme(fl));
				ServiceUtilities.getGisTerm().getTabbedPane().setSelectedComponent(view);
			}

		} catch (final TableImportException ex) {
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					"Die Datentabelle konnte nicht importiert werden. " //$NON-NLS-1$
							+
							"Eventuell enthält Sie Daten, die nicht im benötigten Format vorliegen (z.B. Zahlen).",
					MessageType.ERROR, ex));
		}
	}

	public void importExcelFile(Component parentComponent) {
		// When no file is returned, nothing else happens.
		final File in = GUITools.getExcelInputFile(parentComponent);
		if (in != null) {
			final ExcelImportData importData = new ExcelImportData(new GisTermTableImportContext(ServiceUtilities.getGisTerm()));
			importData.getExcelImportModel().getFileModel().setValue(in);
			// A failed Excel read is reported to the user, and no wizard opens.
			try {
				importData.getExcelImportModel().importExcel();
			} catch (final TableImportException e) {
				SwingMessageIndicator.showMessage(parentComponent, new Message(
						"Die Excel-Datei konnte nicht gelesen werden.", //$NON-NLS-1$
						MessageType.ERROR, e));
				return;
			}
			final AbstractTableImportWizardPage[] wizardPanels = new AbstractTableImportWizardPage[] { new CoordMappingPage(importData),
					new KeyMappingPage(importData) };

			performWizard(parentComponent, importData, wizardPanels);
		}
	}

	private static void addActions(GUIConfigurator guiConfigurator) {
		// One enabler instance is shared by the three export actions. Each action is added to it,
		// and it is also passed to that action's table provider or file chooser.
		FeatureLayerSelectedEnabler featureLayerSelectionEnabler = new FeatureLayerSelectedEnabler();
		guiConfigurator.addExtension("Theme/Import/Office", new ImportExcelAction());
		guiConfigurator.addExtension("Theme/Import/Office", new ImportCsvAction());
		guiConfigurator.addExtension("Theme/Import/Office", new ImportClipboardAction());

		guiConfigurator.addExtension("Theme/Export/Office", createTableExcelExportMenuAction(featureLayerSelectionEnabler));
		guiConfigurator.addExtension("Theme/Export/Office", createTableCSVExportMenuAction(featureLayerSelectionEnabler));
		guiConfigurator.addExtension("Theme/Export/Office", createTableCliportExportMenuAction(featureLayerSelectionEnabler));
	}

	private static TableClipboardExportAction createTableCliportExportMenuAction(FeatureLayerSelectedEnabler featureLayerSelectionEnabler) {
		// Unlike the file exports, the clipboard export gets a table provider rather than a file
		// chooser.
		final TableClipboardExportAction action = new TableClipboardExportAction(new SelectedFeatureLayerTableProvider(featureLayerSelectionEnabler));
		featureLayerSelectionEnabler.addAction(action);
		action.setDefaultName();
		return action;
	}

	private static SmartAction createTableCSVExportMenuAction(FeatureLayerSelectedEnabler featureLayerSelectionEnabler) {
		// The CSV and Excel export builders differ only in the export action class and the file
		// filter passed to the chooser.
		final AbstractFileTableExportAction action = new TableCSVExportAction(new SelectedFeatureTableExportFileChooser(featureLayerSelectionEnabler,
				ExtensionFileFilter.CSV_FILE_FILTER));
		featureLayerSelectionEnabler.addAction(action);
		action.setDefaultName();
		return action;
	}

	private static SmartAction createTableExcelExportMenuAction(FeatureLayerSelectedEnabler featureLayerSelectionEnabler) {
		final AbstractFileTableExportAction action = new TableExcelExportAction(new SelectedFeatureTableExportFileChooser(featureLayerSelectionEnabler,
				ExtensionFileFilter.EXCEL_FILE_FILTER));
		featureLayerSelectionEnabler.addAction(action);
		action.setDefaultName();
		return action;
	}

}
