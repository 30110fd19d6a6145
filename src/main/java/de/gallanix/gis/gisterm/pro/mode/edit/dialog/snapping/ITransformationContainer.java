/*
 * Gives access to the current map transformation and lets callers register for notice when that
 * transformation changes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

import net.gallanix.commons.core.model.listener.IChangeListener;

public interface ITransformationContainer {

  ITransformation getTransformation();

  void addTransformationChangeListener(IChangeListener listener);

  void removeTransformationChangeListener(IChangeListener listener);

}
