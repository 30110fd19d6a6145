/*
 * Turns a table result that holds east and north coordinate columns into one point feature layer.
 * The coordinate and label columns are found by attribute name in the root result. The base
 * class's table model is rebuilt with its coordinate cells converted to Double and wrapped as a
 * key table model on the id columns, which the point layer factory reads. The row validator
 * combines not-null checks on the id, east and north columns with an optional bounding-box check.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.point;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.AbstractSpatialContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.PointContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerCreateResult;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.gis.gisterm.table.TableModelTabularField;
import de.gallanix.gis.gisterm.table.UnmodifiableDefaultKeyTableModel;
import de.gallanix.lib.common.model.table.TableModelRow;
import de.gallanix.lib.common.model.table.TableUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.valuevalidator.ColumnTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.CompositeTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;
import de.gallanix.lib.tools.valuevalidator.IsNotNullValueValidator;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.DefaultTableFeatureFactory;
import gis.gisterm.map.FeatureLayer;
import gis.spatialadapter.factory.SpatialConversionException;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class PointContentConverter extends AbstractSpatialContentConverter {

	private static final Logger logger = Logging.getLogger(PointContentConverter.class);
	
	public PointContentConverter(SpatialVisualizationModel model) {
		super(model);
	}

	@Override
	protected FeatureLayerList createFeatureLayerList()
			throws SpatialConversionException {
		
		// The column indices are looked up once and reused, so the key table model and the layer
		// factory see the same columns.
		int[] idColumnIndices = getIdColumnIndices();
		
		int eastColumnIndex = getEastColumnIndex();
		int northColumnIndex = getNorthColumnIndex();
		
		int labelColumnIndex = getLabelColumnIndex();
		
		TableModel tableModelWithoutCriticalNullValues = getTableModel();
		
		// Coordinate conversion happens inside this step, so a value that cannot be parsed aborts
		// the whole layer with SpatialConversionException.
		KeyTableModel keyTableModel = createKeyTableModel(idColumnIndices,
				eastColumnIndex, northColumnIndex,tableModelWithoutCriticalNullValues);
		
		ITableResult tableResult = getModel().getTableResultMap().getRootResult();
		IColumnAttribute[] attributes = TableAttributeDescriptionUtilities.getTableAttributes(tableResult);

		PointFeatureLayerCreateResult result = new PointFeatureLayerFactory().createPointFeatureLayer(
				new LayerAttributeList(attributes), keyTableModel,
				eastColumnIndex, northColumnIndex, labelColumnIndex, new DefaultTableFeatureFactory(), -1, -1);
		FeatureLayer layer = result.getFeatureLayer(); 
		
		// Point content always yields a list holding exactly this one layer.
		return new FeatureLayerList(layer);
	}
	

	@Override
	protected ITableRowValidator getTableRowValidator() {
		// Each added validator checks a separate condition: id columns, east column, north column,
		// then the bounding box.
		CompositeTableRowValidator validator = new CompositeTableRowValidator();
		validator.add(new ColumnTableRowValidator(getIdColumnIndices(), new IsNotNullValueValidator()));
		validator.add(new ColumnTableRowValidator(getEastColumnIndex(), new IsNotNullValueValidator()));
		validator.add(new ColumnTableRowValidator(getNorthColumnIndex(), new IsNotNullValueValidator()));

		// The box may be null, in which case WithinWorldBoxValidator accepts every row.
		IWorldBox validationBox = getModel().getContext().getPointValidationBox();
		
		// The box check accepts only cells that are Number instances, so when a box is set it
		// rejects coordinates held as text.
		validator.add(new WithinWorldBoxValidator(validationBox, getEastColumnIndex(), getNorthColumnIndex()));
		
		return validator;
	}
	
	private PointContent getPointContent() {
		return (PointContent) getModel().getTemplate().getSpatialContent();
	}
	
	/**
	 * The label column is resolved from the map labeling options by attribute name, unlike the
	 * coordinate names, which come from the point content.
	 */
	private int getLabelColumnIndex() {
		return new TableResultHelper(getModel().getTableResultMap().getRootResult())
			.getColumnIndexByName(getModel().getTemplate().getPresentationOptions().getMapOptions().getLabelingOptions().getLabelAttributeName());
	}

	private int getNorthColumnIndex() {
		return new TableResultHelper(getModel().getTableResultMap().getRootResult())
			.getColumnIndexByName(getPointContent().getNorthAttributeName());
	}

	private int getEastColumnIndex() {
		return new TableResultHelper(getModel().getTableResultMap().getRootResult())
			.getColumnIndexByName(getPointContent().getEastAttributeName());
	}

	private int[] getIdColumnIndices() {
		return getModel().getIdColumnIndices();
	}


	/**
	 * The passed table model is not changed into the key model directly; a converted copy with
	 * Double coordinates is wrapped instead.
	 */
	private KeyTableModel createKeyTableModel(
			int[] idColumnIndices, int eastColumnIndex, int northColumnIndex,
			TableModel printNameTableModel) throws SpatialConversionException {
		
		TableModel convertedTableModel=createConvertedTableModel( printNameTableModel,
				eastColumnIndex, northColumnIndex);
		
		KeyTableModel keyTableModel = new UnmodifiableDefaultKeyTableModel(new TableModelTabularField(
				convertedTableModel), idColumnIndices);
		
		return keyTableModel;
	}
	
	private TableModel createConvertedTableModel(TableModel tableModel, int eastColumnIndex, int northColumnIndex)
			throws SpatialConversionException {
		// The column classes are copied from the source, and only the east and north entries are
		// forced to Double so that the new model reports them as numeric.
		final Class[] colClasses = TableUtilities.getColumnClasses(tableModel);
		colClasses[eastColumnIndex] = Double.class;
		colClasses[northColumnIndex] = Double.class;
		Vector<TableModelRow> rows = TableUtilities.getAllRows(tableModel);
		Vector<Vector> tableData = new Vector<Vector>();
		for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
			TableModelRow row = rows.elementAt(i);
			row.setValue(eastColumnIndex, toDouble(row.getValue(eastColumnIndex)));
			row.setValue(northColumnIndex, toDouble(row.getValue(northColumnIndex)));
			tableData.add(new Vector(row.getValues()));
		}
		List<String> columnIdentifiers = TableUtilities.getColumnIdentifiers(tableModel);
		// The anonymous subclass overrides getColumnClass because DefaultTableModel on its own
		// reports Object for every column, which would hide the Double coordinate types.
		return new DefaultTableModel(tableData, new Vector(columnIdentifiers)) {
			@Override
			public Class getColumnClass(int col) {
				return colClasses[col];
			}
		};
	}
	
	

	/**
	 * Converts a cell value to Double. Null stays null, a Double is returned as is, and any other
	 * Number is widened, so Integer 5 becomes 5.0. Anything else is parsed from its toString form,
	 * so "12.5" becomes 12.5, while "abc" throws SpatialConversionException with the value in the
	 * message.
	 */
	public static Double toDouble(Object o) throws SpatialConversionException {
		if (o == null) {
			return null;
		}
		if (o instanceof Double) {
			return (Double) o;
		}
		if (o instanceof Number) {
			return new Double(((Number) o).doubleValue());
		}
		Double d = null;
		try {
			d = Double.valueOf(o.toString());
		} catch (NumberFormatException ex) {
            throw new SpatialConversionException("Ungültiger Wert für eine Zahl: '" + o.toString() + "'");
		}
		return d;
	}

}
