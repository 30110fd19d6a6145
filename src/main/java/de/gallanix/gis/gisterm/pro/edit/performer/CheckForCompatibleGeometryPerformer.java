/*
 * Before an edit, checks through the edit strategy that the selected layer uses plain XY
 * coordinates and returns true only then; otherwise it shows a message over the given component
 * and returns false.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.core.geometry.CoordinateDimensionType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class CheckForCompatibleGeometryPerformer extends AbstractFeatureLayerEditPerformer {

	public CheckForCompatibleGeometryPerformer(IFeatureLayerAndThemeLayerId featureLayerSelection,
			IFeatureLayerEditStrategy editStrategy) {
		super(featureLayerSelection, editStrategy);
	}

	public boolean perform(Component parentComponent) {
		CoordinateDimensionType dimensionType;
		try {
			dimensionType = getEditStrategy().getDimensionType(getFeatureLayer());
		} catch (DisyIOException e) {
			SwingMessageIndicator.showMessage(parentComponent, new Message("Zugriffsfehler beim Prüfen der Datenquelle.",
					e));
			return false;
		}
		// Anything other than XY, including a null result, is rejected with an information message
		// naming Z or M geometries.
		if (dimensionType != CoordinateDimensionType.XY) {
			SwingMessageIndicator.showMessage(parentComponent, new Message(
					"Die Operation ist mit diesem Thema nicht möglich, da es entweder Z oder M-Geometrien verwendet.",
					MessageType.INFORMATION));
			return false;
		}
		return true;
	}

}
