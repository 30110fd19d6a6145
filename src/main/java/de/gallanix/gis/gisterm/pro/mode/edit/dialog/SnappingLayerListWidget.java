/*
 * Keeps a combo box of snap layers and an ISnapLayerSelection in step in both directions. A choice
 * made in the combo is written to the selection. Snapping events from the selection either rebuild
 * the list or move the combo's current choice. Call dispose when the widget is discarded, so the
 * selection stops notifying it.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.ISnapLayerSelection;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.ISnappingListener;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingLayerEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class SnappingLayerListWidget {

	private final ISnapLayerSelection selection;

	private final JComboBox comboBox;
	private final ISnappingListener snappingListener;

	public SnappingLayerListWidget(final ISnapLayerSelection selection) {
		super();
		this.selection = selection;
		comboBox = new JComboBox(selection.getSnapLayerList());
		snappingListener = new ISnappingListener() {
			@Override
			public void snappingLayerChanged(SnappingLayerEvent event) {
				// When the layer list changed, the model is replaced. A DefaultComboBoxModel built
				// from the list starts on its first entry, and updateSnapLayer pushes that entry
				// back to the selection before the event's current layer is applied.
				if (event.layerListChanged()) {
					comboBox.setModel(new DefaultComboBoxModel(selection.getSnapLayerList()));
					updateSnapLayer();
				}
				selectLayer(event.getCurrentLayer());
			}
		};

		comboBox.setRenderer(new ObjectUiListCellRenderer(new SnappableGraphicsPrimitiveProviderUi()));

		this.selection.addSnappingListener(snappingListener);
		// Starts from the selection's current layer. If that layer is not among the entries, the
		// combo keeps its earlier choice, and updateSnapLayer writes back whatever the combo ended
		// up holding.
		selectLayer(selection.getSnapLayer());
		updateSnapLayer();

		// The action listener is added last, so these initial selectLayer and updateSnapLayer
		// calls don't go through it.
		comboBox.addActionListener(createSnapComboListener());
	}

	private void updateSnapLayer() {
		selection.setSnapLayer(getSelectedSnapLayer());
	}

	private ActionListener createSnapComboListener() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateSnapLayer();
			}
		};
	}

	public Component getWidget() {
		return comboBox;
	}

	public ISnapItem getSelectedSnapLayer() {
		return (ISnapItem) comboBox.getSelectedItem();
	}

	private void selectLayer(ISnapItem snapLayer) {
		comboBox.setSelectedItem(snapLayer);
	}

	/**
	 * Only unregisters the listener; the combo box itself is left as it is.
	 */
	public void dispose() {
		selection.removeSnappingListener(snappingListener);
	}

}
