/*
 * Deprecated listener contract with two callbacks: one before a feature layer is removed, one when
 * its table data changes.
 */
package de.gallanix.gis.gisterm.featurelayer;

@Deprecated
public interface IFeatureLayerListener {

	public void prepareLayerRemoval();
	public void tableDataChanged();
	
}
