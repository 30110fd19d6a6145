/*
 * Menu action that stores a theme in the repository, under the layer object type, through a
 * name-entry dialog. saveLayer opens the nested dialog for the theme it is given. When the user
 * confirms, the dialog's performSave hands the output stream to the enclosing action's
 * performSaveLayer, so the serialization comes from the action hierarchy.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.GIStermModule;

import java.awt.Component;
import java.io.IOException;
import java.io.OutputStream;

public class SaveLayerRepositoryAction extends AbstractLayerPersistenceAction {

	public SaveLayerRepositoryAction() {
		// Passes null as the optionally provided theme.
		this(null);
	}

	public SaveLayerRepositoryAction(final ITheme optionallyProvidedTheme) {
		super("Thema ins Repository speichern...", BasicActionIconResources.SAVE_TO_REPOSITORY, optionallyProvidedTheme);
	}

	@Override
	protected void saveLayer(final Component parentComponent, final ITheme theme) {
		new SaveLayerRepositoryDialog(parentComponent, theme).getDialog().show();
	}

	/**
	 * Non-static inner class, so performSave can call the enclosing action's performSaveLayer.
	 */
	private class SaveLayerRepositoryDialog extends SaveToRepositoryDialog {

		private final ITheme theme;

		public SaveLayerRepositoryDialog(
				final Component parentComponent,
				final ITheme theme) {
			// GIStermModule.LAYER_TYPE becomes the object type of both the stored item and its
			// navigator node.
			super(parentComponent, "Speichere Thema ins Repository", GIStermModule.LAYER_TYPE);
			this.theme = theme;
		}

		@Override
		protected void performSave(final OutputStream stream) throws IOException {
			performSaveLayer(theme, stream);
		}
	}
}
