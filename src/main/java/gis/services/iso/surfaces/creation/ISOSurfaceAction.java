/*
 * Swing action that builds an iso-surface layer from the selected point layer and is enabled only
 * while exactly one point feature layer is selected. execute rejects a layer without features.
 * createSurface shows a properties dialog seeded from stored service properties, then runs the
 * work in a progress dialog. That work builds a table result from the layer, derives
 * classification intervals from the chosen attribute, looks up the coordinate columns and creates
 * the layer through IsoSurfaceLayerFactory. The new layer is added as a theme under the source
 * layer's name, and cancellation or failure ends in a message dialog instead of an exception.
 */
package gis.services.iso.surfaces.creation;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.service.iso.IsoSurfaceLayerFactory;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTermUtilities;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.model.MapModelSelectionUtilities;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.view.GisTermView;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.iso.surfaces.ISOPropertyContainer;
import gis.services.iso.surfaces.ISOSurfaceService;
import gis.services.iso.surfaces.dialog.ISOPropertiesDialogPage;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.exception.MessageRuntimeException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.IRunnableWithProgress;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.message.MessageDialogFactory;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class ISOSurfaceAction extends SmartAction {

	/**
	 * Base name handed to loadServiceProperties to read the stored defaults for the dialog.
	 */
	private static final String PROPERTY_FILE_NAME = "ISOSurface";

	private final IGisViewContainer gisViewContainer;

	/**
	 * Takes its label from a resource key and uses the singleton view's container.
	 */
	public ISOSurfaceAction() {
		this(GIStermResources.getInstance().getString("M660"),
				GisTermView.getInstance().getGisViewContainer());
	}

	public ISOSurfaceAction(String name, IGisViewContainer gisViewContainer) {
		super(name, GisTermIconResources.ISO_SURFACE_ICON);
		this.gisViewContainer = gisViewContainer;
		// Recomputes the enabled state whenever the theme selection changes; the direct call
		// afterwards sets the initial state before any selection event arrives.
		gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {
			@Override
			public void themesSelected(ITheme[] selectedLayers) {
				updateEnabled();
			}
		});
		updateEnabled();
	}

	private void updateEnabled() {
		GenericLayer[] selectedLayers = MapModelUtilities.getAllLayers(gisViewContainer
				.getSelectedThemes());
		// Enabled only for exactly one selected layer that is a point feature layer; execute casts
		// the selected layer to FeatureLayer without a type check and depends on this state.
		setEnabled(selectedLayers.length == 1 && FeatureLayer.isPointFeatureLayer(selectedLayers[0]));
	}

	@Override
	protected void execute(final Component parentComponent) {
		IGisView view = gisViewContainer.getGisView();
		final GenericLayer layer = MapModelSelectionUtilities.getSingleSelectedLayer(view.getMapModel());
		final FeatureLayer featureLayer = (FeatureLayer) layer;
		// An empty layer stops here with an error message before any dialog is shown.
		if (featureLayer.getFeatureProxySet().getFeatureProxyCount() == 0) {
			MessageDialogFactory
					.showMessageDialog(
							parentComponent,
							new Message(
									"Das ausgewählte Thema enthält keine Daten. Wählen Sie zur Erstellung von Isoflächen bitte ein Punkt-Thema mit Daten.",
									MessageType.ERROR));
			return;
		}
		IThemeModel themeModel = view.getMapModel().getThemeModel();

		createSurface(parentComponent, themeModel, featureLayer);
	}

	/**
	 * Cancelling the dialog returns without changes; updateProperties copies the dialog input into
	 * the container before the worker reads it.
	 */
	private void createSurface(final Component parentComponent, final IThemeModel themeModel,
			final FeatureLayer featureLayer) {

		final ISOPropertyContainer properties = createIsoProperties();

		ISOPropertiesDialogPage dialogPage = new ISOPropertiesDialogPage(featureLayer, properties);
		UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
		userDialog.show();
		if (userDialog.isCanceled()) {
			return;
		}
		dialogPage.updateProperties();
		try {
			ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(parentComponent,
					"Iso-Flächendarstellung");
			progressMonitorDialog.run(true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InterruptedException,
						InvocationTargetException {
					monitor.beginTask("Bereite Isoflächen Berechnung vor", -1);
					IMapLayer isoLayer = null;
					ITableResult tableResult = FeatureLayerResultFactory
							.createTableResult(featureLayer);
					// checkInterrupted between steps lets a cancel stop the job; an
					// InterruptedException from the run reaches the catch below and is shown as a
					// cancel notice.
					ProgressUtilities.checkInterrupted(monitor);
					TableModel tableModel = tableResult.getTableModel();
					ProgressUtilities.checkInterrupted(monitor);
					String valueParam = properties.getSelectedAttribute();
					// Intervals come from the selected attribute column, the class amount and the
					// decimal format, and are stored back into properties before properties is
					// handed to the layer factory.
					LegendClassInterval[] intervals = ISOSurfaceService.createClassificationIntervals(
							tableModel, valueParam, properties.getClassAmount(),
							properties.getDecimalFormat());
					ProgressUtilities.checkInterrupted(monitor);
					properties.setLegend(intervals);

					int eastColumnIndex = new TableResultHelper(tableResult)
							.getEastCoordinateColumnIndex();

					int northColumnIndex = new TableResultHelper(tableResult)
							.getNorthCoordinateColumnIndex();

					// A negative index means no coordinate column was found, and Ensure stops the
					// run here.
					Ensure.ensureTrue("East column index must not be null.", eastColumnIndex >= 0); //$NON-NLS-1$
					Ensure.ensureTrue("North column index must not be null.", northColumnIndex >= 0); //$NON-NLS-1$

					// Any failure is wrapped in InvocationTargetException, which is the form the
					// catch below unpacks.
					try {
						isoLayer = new IsoSurfaceLayerFactory().createIsoSurfaceLayer(tableModel,
								eastColumnIndex, northColumnIndex, properties, monitor);
					}
					catch (Exception e) {
						throw new InvocationTargetException(e);
					}
					// Reached only after successful creation; the new layer takes the source
					// layer's name.
					isoLayer.setName(featureLayer.getName());
					themeModel.addTheme(new LayerTheme(isoLayer));
				}
			});
		}
		catch (InterruptedException e) {
			MessageDialogFactory
					.showMessageDialog(
							parentComponent,
							new Message(
									"Die Iso-Flächenerstellung wurde abgebrochen.",
									MessageType.INFORMATION));
			return;
		}
		catch (InvocationTargetException e) {
			// A MessageRuntimeException carries its own message object, which is shown as is; any
			// other cause gets a generic error message with the exception attached.
			if (e.getCause() instanceof MessageRuntimeException) {
				MessageRuntimeException messageException = ((MessageRuntimeException) e.getCause());
				SwingMessageIndicator.showMessage(parentComponent,
						messageException.getMessageObject());
			}
			else {
				SwingMessageIndicator.showMessage(parentComponent, new Message(
						"Fehler beim Erstellen der ISO-Fläche.", e));
			}
			return;
		}
	}

	/**
	 * A null result from loading the properties is replaced with an empty Properties object, so
	 * the container always receives an instance.
	 */
	private ISOPropertyContainer createIsoProperties() {
		Properties serviceProperties = GisTermUtilities.loadServiceProperties(PROPERTY_FILE_NAME);
		if (serviceProperties == null) {
			serviceProperties = new Properties();
		}
		return new ISOPropertyContainer(serviceProperties);
	}
}
