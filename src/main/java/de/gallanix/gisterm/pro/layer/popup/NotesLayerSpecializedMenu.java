/*
 * Context menu for notes layers: after a separator it offers the layer's properties item and an
 * item that deletes the selected notes.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.NotesLayer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.icon.CommonIcons;
import net.gallanix.commons.swing.image.IImageProvider;

public class NotesLayerSpecializedMenu extends AbstractSpecializedMenu {
	private final IImageProvider imageProvider = GIStermResources.getInstance();
	private final NotesLayer notesLayer;

	public NotesLayerSpecializedMenu(final NotesLayer notesLayer) {
		this.notesLayer = notesLayer;
	}

	@Override
	public void createMenu(final IMapSelectionContext context) {
		addSeparator();
		addMenuItem(createPropertiesMenuItem(notesLayer, context.getMapModel()));
		addMenuItem(createDeleteSelectionMenuItem());
	}

	private JMenuItem createDeleteSelectionMenuItem() {
		// A plain AbstractAction with a fixed label rather than a resource key; clicking calls
		// deleteSelection on the layer, which acts on whatever is selected at click time, not at
		// build time.
		return new JMenuItem(new AbstractAction("Selektierte Objekte l\u00f6schen", CommonIcons.DELETE) {
			@Override
			public void actionPerformed(final ActionEvent e) {
				notesLayer.deleteSelection();
			}
		});
	}

}
