package de.gallanix.gis.gisterm.map.layer.selection;

/**
 * Identifies a feature for the purpose of selection. Used by {@link IFeatureSelectionModel}s and
 * created by {@link IFeatureSelectionIdFactory}s.
 */
public interface IFeatureSelectionId {

}
