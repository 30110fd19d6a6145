/*
 * Copies a PresentationOptions model onto a FeatureLayer by running one sub-converter per option
 * group: graphical legend, textual legend, map labeling and feature info. It then sets the
 * explosion-box flag and the scale range directly, and finally notifies the layer. Every
 * sub-converter is created inside convertTo, so this object keeps only its three constructor
 * arguments and no per-call state. The same instance can therefore convert several layers one
 * after another.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation;

import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.IGeoFileUrlFactory;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.featureinfo.FeatureInfoOptionsConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend.GraphicalLegendOptionsConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.legend.TextualLegendOptionsConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.map.MapLabelingOptionsConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;

import gis.gisterm.map.FeatureLayer;
import gis.spatialadapter.factory.SpatialConversionException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.string.IStringConverter;
import net.gallanix.commons.core.util.Ensure;

public class PresentationOptionsConverter {

  private final PresentationOptions presentationOptions;
  private final IGeoFileUrlFactory geoFileUrlFactory;
  private final IStringConverter textVariableConverter;

  /**
   * All three arguments are required and are kept for later convertTo calls; the text-variable
   * converter is passed only to the textual legend step.
   */
  public PresentationOptionsConverter(
      IStringConverter textVariableConverter,
      PresentationOptions presentationOptions,
      IGeoFileUrlFactory geoFileUrlFactory) {
    Ensure.ensureArgumentNotNull(textVariableConverter);
    Ensure.ensureArgumentNotNull(presentationOptions);
    Ensure.ensureArgumentNotNull(geoFileUrlFactory);
    this.textVariableConverter = textVariableConverter;
    this.presentationOptions = presentationOptions;
    this.geoFileUrlFactory = geoFileUrlFactory;
  }

  /**
   * The table model feeds the dynamic legend strategies, and suffixName is appended to the layer
   * name by the textual legend step.
   */
  public void convertTo(TableModel tableModel, FeatureLayer layer, String suffixName)
      throws SpatialConversionException {
    // The graphical legend goes first, because some strategies replace or reclassify the layer's
    // legend and the steps below then edit the layer's legend texts and rendering properties.
    new GraphicalLegendOptionsConverter(
        presentationOptions.getLegendOptions().getGraphicalLegendOptions(), geoFileUrlFactory)
            .convertTo(tableModel, layer);
    new TextualLegendOptionsConverter(textVariableConverter,
        presentationOptions.getLegendOptions().getTextualLegendOptions()).convertTo(layer,
            suffixName);
    new MapLabelingOptionsConverter(presentationOptions.getMapOptions().getLabelingOptions())
        .convertTo(layer.getLabelConfiguration());
    new FeatureInfoOptionsConverter(presentationOptions.getFeatureInfoConfiguration())
        .convertTo(layer.getFeatureInfoConfiguration());
    layer.getLayerLegend().getRenderingProperties().setExplosionBoxRendered(
        presentationOptions.getMapOptions().isShowExplosionBoxes());
    // Min and max are copied as two separate setter calls with no check between them, so whatever
    // range the model holds is written unchanged.
    layer.getScaleRange().setMin(presentationOptions.getMapOptions().getScaleRange().getMin());
    layer.getScaleRange().setMax(presentationOptions.getMapOptions().getScaleRange().getMax());
    // The notification comes last so that it follows every change made above.
    layer.notifyLegendSettingsChanged();
  }
}
