/*
 * Builds RIPS feature layers from the model's table result by splitting its rows by UIS-OAC value
 * and handing each subset to a RIPS feature layer factory keyed on the first id column. The
 * template's spatial content, read as RipsDbContent, supplies the FFC and OAC settings, the join
 * type and the geometry ids. createFeatureLayerList requires the RIPS adapter to be installed.
 * getTableRowValidator checks the same columns the conversion reads: the non-constant FFC and OAC
 * columns and the id column.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.rips;

import app.uis.rips.factory.AnyGeometryIdFeatureTypeSelector;
import app.uis.rips.factory.IGeometryTypeFeatureTypeSelector;
import app.uis.rips.factory.IUisOacKeyTableModel;
import app.uis.rips.factory.NewRipsFeatureLayerFactory;
import app.uis.rips.factory.SpecifiedGeometryIdsFeatureTypeSelector;
import app.uis.rips.factory.UnmodifyableUisOacKeyTableModel;
import app.uis.rips.util.FfcOacType;
import app.uis.rips.util.IFfcOacTableModel;
import app.uis.rips.util.RipsFfcOacValueValidator;
import app.uis.rips.util.RipsObjectIdValueValidator;
import app.uis.rips.util.RipsUtilities;
import app.uis.rips.util.TableModelFfcOacTableModelAdapter;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.cadenza.core.template.util.TableAttributeDescriptionUtilities;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.content.AbstractSpatialContentConverter;
import de.gallanix.cadenza.visualizer.spatial.generation.converter.util.FeatureLayerList;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.rips.RipsDbContent;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.common.model.table.TableModelRowIndicesAdapter;
import de.gallanix.lib.tools.valuevalidator.ColumnTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.CompositeTableRowValidator;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;

import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.management.RipsConnectRequest;
import gis.services.visualization.SpatialUtilities;
import gis.spatialadapter.adapters.jdbcrips.UISOAC;
import gis.spatialadapter.factory.SpatialConversionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.TableModel;

public class RipsDbContentConverter extends AbstractSpatialContentConverter {

  public RipsDbContentConverter(final SpatialVisualizationModel model) {
    super(model);
  }

  /**
   * Each call creates a new RipsDataSourceReferenceConverter from the model and returns its
   * connect request. createFeatureLayerList calls it once for every UIS-OAC it processes.
   */
  private RipsConnectRequest createConnectRequest() {
    final RipsDataSourceReferenceConverter converter = new RipsDataSourceReferenceConverter(getModel());
    return converter.getRipsConnectRequest();
  }

  @Override
  protected FeatureLayerList createFeatureLayerList() throws SpatialConversionException {
    // Fails with a SpatialConversionException before any table data is read.
    if (!SpatialUtilities.isRipsAdapterInstalled()) {
      throw new SpatialConversionException("RIPS adapter not installed");
    }
    // Views the table through the FFC and OAC settings and the first id column, so RipsUtilities
    // can extract UIS-OAC values and match rows against them.
    final IFfcOacTableModel table = new TableModelFfcOacTableModelAdapter(getTableModel(), getFfc(), getOac(),
        getIdColumnIndex());
    final UISOAC[] uisoacs = RipsUtilities.extractUisOacs(table);
    final FeatureLayerList featureLayers = new FeatureLayerList();

    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the join
    // column is appended.
    final List<IColumnAttribute> asList = Arrays.asList(TableAttributeDescriptionUtilities
        .getTableAttributes(getModel().getTableResultMap().getRootResult()));
    final List<IColumnAttribute> attributes = new ArrayList<IColumnAttribute>(asList);

    // Appends a UISOAC-typed column named "UIS-OAC_join"; the same name is the only entry of the
    // second LayerAttributeList argument below.
    attributes.add(new ColumnAttribute("UIS-OAC_join", true, "Uis-Oac", AttributeType
        .getByClass(UISOAC.class)));
    final IColumnAttribute[] columnAttributes = attributes.toArray(new IColumnAttribute[attributes.size()]);
    final ILayerAttributeList attributeList = new LayerAttributeList(columnAttributes, new String[] { "UIS-OAC_join" });
    // The template's auto-zoom option is passed to every factory call as its detail-extent flag.
    boolean queryDetailExtent = getModel().getTemplate()//
        .getPresentationOptions()//
        .isAutoZoomToExtent();
    for (final UISOAC element : uisoacs) {
      final int[] indices = RipsUtilities.getRowIndices(table, element);
      // Restricts the full table model to the row indices returned for this UIS-OAC, then pairs
      // that subset with the constant UIS-OAC and the id column.
      final TableModel rawSubTableModel = new TableModelRowIndicesAdapter(getTableModel(), indices);
      final IUisOacKeyTableModel keyTableModel = UnmodifyableUisOacKeyTableModel.createConstantUisOacValueUisOacKeyTableModel(rawSubTableModel,
          element,
          getIdColumnIndex());
      final FeatureLayer[] layers = new NewRipsFeatureLayerFactory(createConnectRequest()).createRipsFeatureLayers(keyTableModel,
          attributeList,
          getRipsAreaContent().getJoinType(),
          getFeatureTypeSelector(),
          queryDetailExtent);
      // Layers from every UIS-OAC are gathered into the one list that is returned.
      featureLayers.add(layers);
    }
    return featureLayers;
  }

  /**
   * A null or empty geometry id array selects any geometry id; otherwise only the listed ids are
   * selected.
   */
  private IGeometryTypeFeatureTypeSelector getFeatureTypeSelector() {
    final int[] geometryIds = getRipsAreaContent().getGeometryIds();
    if ((geometryIds != null) && (geometryIds.length > 0)) {
      return new SpecifiedGeometryIdsFeatureTypeSelector(geometryIds);
    } else {
      return new AnyGeometryIdFeatureTypeSelector();
    }
  }

  /**
   * Only the first id column is used, so the model needs at least one id column index, or an
   * ArrayIndexOutOfBoundsException follows.
   */
  private int getIdColumnIndex() {
    return getModel().getIdColumnIndices()[0];
  }

  private FfcOacType getOac() {
    return getRipsAreaContent().getOac();
  }

  private FfcOacType getFfc() {
    return getRipsAreaContent().getFfc();
  }

  /**
   * Throws ClassCastException if the template's spatial content is not RipsDbContent.
   */
  private RipsDbContent getRipsAreaContent() {
    return (RipsDbContent) getModel().getTemplate().getSpatialContent();
  }

  /**
   * FFC and OAC columns are located by attribute name in the root result and validated only when
   * their value is not constant. The id column is always validated.
   */
  @Override
  protected ITableRowValidator getTableRowValidator() {
    final CompositeTableRowValidator validator = new CompositeTableRowValidator();
    final TableResultHelper tableResultHelper = new TableResultHelper(getModel().getTableResultMap().getRootResult());
    if (!getOac().hasConstantValue()) {
      validator.add(new ColumnTableRowValidator(tableResultHelper.getColumnIndexByName(getOac().getAttributeName()),
          new RipsFfcOacValueValidator()));
    }
    if (!getFfc().hasConstantValue()) {
      validator.add(new ColumnTableRowValidator(tableResultHelper.getColumnIndexByName(getFfc().getAttributeName()),
          new RipsFfcOacValueValidator()));
    }
    validator.add(new ColumnTableRowValidator(getIdColumnIndex(), new RipsObjectIdValueValidator()));
    return validator;
  }
}
