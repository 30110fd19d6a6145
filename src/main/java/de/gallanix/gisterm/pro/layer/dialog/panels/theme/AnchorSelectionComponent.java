/*
 * Combo box panel labeled Position that stores one of the given anchors in an ObjectModel. It
 * labels each item through AnchorUi and uses a validator that produces no message.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gisterm.pro.map.properties.AnchorUi;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.dialog.input.NullMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;
import net.gallanix.commons.swing.ui.IObjectUi;

public class AnchorSelectionComponent extends ComboSelectionDialogPanel<Anchor> {

	public AnchorSelectionComponent(final Anchor[] anchors, ObjectModel<Anchor> model) {
		super("&Position:",
				model,
				new ISelectableItemsPanelConfiguration<Anchor>() {

					@Override
					public IObjectUi<Anchor> getObjectUi() {
						return new AnchorUi();
					}

					@Override
					public Anchor[] getItems() {
						// Returns the array passed to the constructor itself; it is not copied.
						return anchors;
					}
				},
				new NullMessageProducingValidator());
	}
}
