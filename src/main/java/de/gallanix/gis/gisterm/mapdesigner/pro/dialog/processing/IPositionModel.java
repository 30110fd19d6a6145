/*
 * Position contract for the positioning dialog: editable X and Y quantity models, a legality
 * check, and one place to register for changes to either coordinate.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public interface IPositionModel {

  ObjectModel<Quantity> getYModel();

  ObjectModel<Quantity> getXModel();

  boolean isLegal();

  void addChangeListener(IChangeListener listener);
}
