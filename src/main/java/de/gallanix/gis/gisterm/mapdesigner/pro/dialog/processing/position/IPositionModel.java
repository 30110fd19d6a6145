/*
 * Holds the editable x and y values of a positioning dialog, a check of whether they are allowed,
 * and change notification for both.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.position;

import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public interface IPositionModel {

	ObjectModel<Quantity> getYModel();

	ObjectModel<Quantity> getXModel();

	boolean isLegal();

	void addChangeListener(IChangeListener inputValidListener);
}
