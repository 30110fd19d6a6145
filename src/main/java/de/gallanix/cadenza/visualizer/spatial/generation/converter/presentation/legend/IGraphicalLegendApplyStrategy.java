/*
 * Contract for one way of putting a graphical legend onto a FeatureLayer, given the source table.
 * It may throw SpatialConversionException.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend;

import gis.gisterm.map.FeatureLayer;
import gis.spatialadapter.factory.SpatialConversionException;

import javax.swing.table.TableModel;

public interface IGraphicalLegendApplyStrategy {
  void applyGraphicalLegend(TableModel tableModel, FeatureLayer featureLayer)
      throws SpatialConversionException;
}
