/*
 * Lets the user pick a layer file and adds the theme loaded from it to the selected GIS view.
 * execute runs the checks in order: first the file choice, then the selected view, and only then
 * addLayer. addLayer runs performAdd inside BusyUtilities.performBusyBlock, and performAdd reports
 * any failure in a message dialog instead of throwing.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.map.IGisView;
import gis.gisterm.xawt.GUITools;
import gis.services.BusyUtilities;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.ISimpleBlock;

public class AddLayerAction extends AbstractPersistenceAction {

	public AddLayerAction() {
		super(getResources().getString("LayerPersistence.AddMenuItemText"), getLoadIcon());
	}

	@Override
	protected void execute(final Component parentComponent) {
		final File loadFile = GUITools.getLayerInputFile(parentComponent);
		// A null file means no file was chosen, so the action ends without any message.
		if (loadFile == null) {
			return;
		}
		final IGisView gisView = getSelectedGisView();
		// The file dialog comes before this check, so the user may pick a file and only then learn
		// that no GIS view is selected.
		if (gisView == null) {
			showInformationMessage(
					parentComponent,
					getResources().getString("LayerPersistence.NoSelectedGisViewMessage"));
			return;
		}
		addLayer(parentComponent, loadFile, gisView);
	}

	private void addLayer(final Component parentComponent, final File loadFile, final IGisView gisView) {
		BusyUtilities.performBusyBlock(new ISimpleBlock() {
			@Override
			public void execute() {
				performAdd(parentComponent, loadFile, gisView);
			}
		});
	}

	@Override
	protected String getMessageTitle() {
		return getResources().getString("LayerPersistence.LoadContextTitle");
	}

	private void performAdd(final Component parentComponent, final File loadFile, final IGisView gisView) {
		try {
			// Loading happens before anything touches the view, so a failed load leaves the theme
			// model unchanged.
			final ITheme theme = getLayerPersistenceService().load(loadFile.toURL());
			gisView.getMapModel().getThemeModel().addTheme(theme);
		}
		catch (final Exception exception) {
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					"Beim Laden des Themas ist ein Fehler aufgetreten.",
					exception));
		}
	}
}
