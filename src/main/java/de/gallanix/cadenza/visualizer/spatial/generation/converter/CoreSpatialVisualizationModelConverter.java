/*
 * Turns a spatial visualization model into feature layers plus an optional zoom extent.
 * createConversionResult clears the model's status and picks a content converter that matches the
 * template's spatial content. It lets that converter build the layers, applies the presentation
 * options to each layer using the converter's filtered table model, sorts the layers by geometry
 * type, and then derives the extent. A geo file URL factory is built from the root result's
 * repository name and the repository model. Both the presentation options conversion and getMapUrl
 * use it.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter;

import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.DefaultGeoFileUrlFactory;
import de.gallanix.cadenza.visualizer.core.backgroundmap.converter.IGeoFileUrlFactory;
import de.gallanix.cadenza.visualizer.core.variable.VisualizerTextVariableConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.AbstractSpatialContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.gserver.GServerDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.oracle.OracleSpatialDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.point.PointContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.rips.RipsDbContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.theme.ThemeContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.PresentationOptionsConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialContentVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GServerDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.theme.ThemeContent;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.basics.holder.ObjectHolder;

import gis.spatialadapter.factory.SpatialConversionException;

import java.net.URL;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

public class CoreSpatialVisualizationModelConverter {

	private final SpatialVisualizationModel model;

	public CoreSpatialVisualizationModelConverter(
			SpatialVisualizationModel model) {
		Ensure.ensureNotNull(model);
		this.model = model;
	}

	public final SpatialVisualizationModel getModel() {
		return model;
	}

	/**
	 * Order matters here: the presentation options run before sortByGeometryType, so the numbered
	 * id suffixes follow the order in which the content converter produced the layers, not the
	 * sorted order.
	 */
	public SpatialConversionResult createConversionResult() throws SpatialConversionException {
		// Status is cleared first, so entries left from an earlier conversion of the same model do
		// not mix with those of this run.
		model.getStatusData().clearStatus();

		final AbstractSpatialContentConverter converter = createContentConverter();
		final FeatureLayerList layers = converter.convert();
		// Rows that the content converter's validator rejects are already left out of this table
		// model.
		TableModel convertedTableModel = converter.getTableModel();
		convertPresentationOptionsTo(convertedTableModel, layers);
		layers.sortByGeometryType();
		final IWorldBox extent = new AutoZoomToExtentConverter(
				model.getTemplate().getPresentationOptions()).convert(layers);
		return new SpatialConversionResult(layers, extent);
	}

	/**
	 * Dispatches on the template's spatial content through a visitor and builds the matching
	 * converter for point, Oracle Spatial, GServer, RIPS or theme content. The ObjectHolder
	 * carries the choice out of the anonymous visitor, because a local variable cannot be assigned
	 * from inside it.
	 */
	private AbstractSpatialContentConverter createContentConverter() {
		final ObjectHolder<AbstractSpatialContentConverter> holder = new ObjectHolder<AbstractSpatialContentConverter>(
				AbstractSpatialContentConverter.class);
		getModel().getTemplate().getSpatialContent()
				.accept(new ISpatialContentVisitor() {
					@Override
					public void visit(PointContent pointContent) {
						holder.setValue(new PointContentConverter(getModel()));
					}

					@Override
					public void visit(OracleSpatialDbContent areaContent) {
						holder.setValue(new OracleSpatialDbContentConverter(
								getModel()));
					}

					@Override
					public void visit(GServerDbContent areaContent) {
						holder.setValue(new GServerDbContentConverter(
								getModel()));
					}

					@Override
					public void visit(RipsDbContent areaContent) {
						holder.setValue(new RipsDbContentConverter(getModel()));
					}

					@Override
					public void visit(ThemeContent content) {
						holder.setValue(new ThemeContentConverter(getModel()));
					}
				});
		return holder.getValue();
	}

	/**
	 * Converts the presentation options onto every layer. It uses one converter that resolves text
	 * variables against the root result.
	 */
	private void convertPresentationOptionsTo(TableModel tableModel, FeatureLayerList layerList) throws SpatialConversionException {
		VisualizerTextVariableConverter textVariableConverter = new VisualizerTextVariableConverter(
        	getModel().getTableResultMap().getRootResult());
    	final PresentationOptionsConverter converter = new PresentationOptionsConverter(
    			textVariableConverter, getPresentationOptions(), getGeoFileUrlFactory());
    	for (int i = 0; i < layerList.size(); i++) {
        	// With a single layer the suffix is empty. With three layers the suffixes are " 1", "
        	// 2" and " 3", so each layer gets a distinct id.
        	final String idSuffix = layerList.size() == 1 ? "" : " " + (i + 1);
        	converter.convertTo(tableModel, layerList.get(i), idSuffix);
        }
    }
	
	protected final PresentationOptions getPresentationOptions() {
		return getModel().getTemplate().getPresentationOptions();
	}

	/**
	 * Builds a new factory on each call from the root result's repository name and the repository
	 * model, used as the URL creator.
	 */
	protected final IGeoFileUrlFactory getGeoFileUrlFactory() {
		IUrlCreator urlCreator = getModel().getContext().getCadenzaModel().getRepositoryModel();
		return new DefaultGeoFileUrlFactory(getModel().getTableResultMap()
				.getRootResult().getCadenzaObjectType().getRepositoryName(), urlCreator);
	}
	
	/**
	 * Resolves a map name to its geo file URL with the same factory that the presentation options
	 * use.
	 */
	public URL getMapUrl(String mmlName) {
		return getGeoFileUrlFactory().createGeoFileUrl(mmlName);
	}

}
