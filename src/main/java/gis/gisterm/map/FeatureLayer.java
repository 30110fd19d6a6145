/*
 * Holds a map layer's features in a FeatureProxySet and builds everything that draws, selects,
 * labels, classifies, joins and describes them. Every constructor funnels into the six-argument
 * one, which creates the label and attribute configurations, installs the proxy set and picks the
 * renderer and selection strategy from its geometry type. Features arrive in one of two ways: from
 * the data provider through layerContentsChanged, which swaps the new features into the existing
 * proxy set and refreshes selection, joins and listeners, or from a point table through
 * setPointTableModel, which builds a TableFeatureProxySet row by row. The geometry type is stored
 * in the proxy set, and setGeometryType and setFeatureProxySet re-derive the render strategies
 * from it. Legend state lives in FeatureLayerLegendManager, and notifyLegendSettingsChanged fires
 * legend and table events and then revalidates the extent.
 */
package gis.gisterm.map;

import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.core.businessobject.CadenzaObjectTypeList;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTypeList;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.modification.ColumnAttributeModificationSetHandler;
import de.gallanix.cadenza.core.modification.IColumnAttributeModificationSetHandler;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IBaseGeometryTypeVisitor;
import de.gallanix.gis.gisterm.featurelayer.IFeatureLayerListener;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IUserJoinedKeyTableModel;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.CompositeLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.IRenderInitializer;
import de.gallanix.gis.gisterm.gfx.render.layer.NullLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.AlwaysLabelVisibilityStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.label.ILabelVisibilityStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineFeatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion.PointExplosionLayerRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.surface.SurfaceFeatureLayerRenderer;
import de.gallanix.gis.gisterm.map.layer.IKeyTableModelJoinable;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerCadenzaObjectTypeProvider;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.EmptyLayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.FeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeModification;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.userdefined.FeatureAttributeConfigurationProxy;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationClassesFactory;
import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.join.FeatureLayerJoinFacade;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTableList;
import de.gallanix.gis.gisterm.map.layer.feature.join.JoinColumnAttributeProvider;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelOffsetModel;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelOffsetModel;
import de.gallanix.gis.gisterm.map.layer.feature.label.TableFeatureLabelOffsetModel;
import de.gallanix.gis.gisterm.map.layer.feature.measurement.MeasurementProperties;
import de.gallanix.gis.gisterm.map.layer.feature.rendering.IFeatureRenderingOptions;
import de.gallanix.gis.gisterm.map.layer.feature.set.IFeatureProxySetProvider;
import de.gallanix.gis.gisterm.map.layer.rips.RipsObjectTypes;
import de.gallanix.gis.gisterm.map.layer.selection.DefaultFeatureLayerObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.layer.selection.NullLayerObjectSelectionStrategy;
import de.gallanix.gis.gisterm.map.legend.FeatureLayerLegendManager;
import de.gallanix.gis.gisterm.presentation.FeatureLayerPresentationEditable;
import de.gallanix.gis.gisterm.presentation.FeatureProxySetUniqueAttributeValuesProvider;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.IGraphicalLegendPartFactory;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LayerLegendPart;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LegendPartFactory;
import de.gallanix.gis.gisterm.pro.map.layermanagement.LayerManagerPanel;
import de.gallanix.gis.gisterm.shapefile.data.IShapeFileProperties;
import de.gallanix.gis.gisterm.shapefile.data.QueryShapeFileProperties;
import de.gallanix.gisterm.pro.map.intersection.algorithm.FeatureLayerIntersectionStrategy;
import de.gallanix.lib.collection.CollectionUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.DefaultKeyTableModel;
import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelListener;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.gcore.ColorServer;
import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.management.GisQuery;
import gis.gisterm.management.Query;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.featurelayer.ClassifiableLayer;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionEvent;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;
import gis.gisterm.map.featurelayer.FeatureLegendLayerBuilder;
import gis.gisterm.map.featurelayer.IFeatureLayerSelectionListener;
import gis.gisterm.map.featurelayer.IFeatureSelectable;
import gis.gisterm.map.featurelayer.LabelConfiguration;
import gis.gisterm.map.featurelayer.configuration.IFeatureLayerConfiguration;
import gis.gisterm.map.featurelayer.configuration.PropertyFeatureLayerConfiguration;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gisterm.map.featurelayer.rendering.FeatureRenderingOptions;
import gis.gisterm.map.featurelayer.tablemodel.PointTableMetaData;
import gis.gisterm.map.layer.IBasicLegendPossessor;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.QueryDataProvider;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.legend.IClassifiableLegendPossessor;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.gisterm.presentation.SpatialArcObject;
import gis.gisterm.presentation.SpatialObject;
import gis.gisterm.presentation.SpatialPointObject;
import gis.gisterm.presentation.SpatialPolygonObject;
import gis.gisterm.util.tablemodel.KtmUtilities;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.ServiceUtilities;
import gis.spatialadapter.management.QueryException;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections.Closure;

public class FeatureLayer extends LegendLayer implements
		ClassifiableLayer,
		IClassifiableLegendPossessor,
		IBasicLegendPossessor,
		GenericFeatureLayer,
		IKeyTableModelJoinable,
		IFeatureProxySetProvider,
		IFeatureSelectable,
		IFeatureLayer {

	private final static Logger logger = Logging.getLogger(FeatureLayer.class);
	private final static IResources resources = GIStermResources.getInstance();

	public final static int SEL_NEW = 1;
	public final static int SEL_ADD = 2;

	public final static int QUERY = 0;
	public final static int POINT_TABLE_MODEL = 1;

	/**
	 * Created during field initialisation with this layer as owner; setName, adaptFeatureType,
	 * setGeometryType, setPointSignature and the classification methods all delegate legend work
	 * to it.
	 */
	private final FeatureLayerLegendManager legendManager = new FeatureLayerLegendManager(this);
	/**
	 * Listeners registered through the deprecated add/remove methods; firePrepareRemoval and
	 * fireTableDataChanged walk this collection while holding the layer's monitor.
	 */
	private final Collection<IFeatureLayerListener> listeners = new ArrayList<IFeatureLayerListener>();

	/**
	 * Marker style used when a point SpatialObject is mapped in addSpatialObject and passed to the
	 * legend manager by setPointSignature; CIRCLE until changed.
	 */
	private PointSignatureType signatureType = PointSignatureType.CIRCLE;

	/**
	 * The point table set by setPointTableModel; while it is held, pointKeyTableModelListener is
	 * attached to it, and layerContentsResetted detaches the listener and clears the field.
	 */
	private KeyTableModel pointModel = null;
	/**
	 * Column indices (east, north, label and the two label offsets) recorded by setPointTableModel
	 * and exposed through getPointTableMetaData and getPointKeyTableModelData.
	 */
	private final PointTableMetaData pointModelMetaData = new PointTableMetaData();

	private TableFeatureFactory pointModelFac = null;

	/**
	 * Makes shapefile properties get read at most once per content load in layerContentsChanged;
	 * layerContentsResetted sets it back to false so the next load reads them again.
	 */
	private boolean isShapeLayerAdapted = false;
	/**
	 * Set by adaptFeatureType when the feature type reports GeometryType.NONE, so the geometry
	 * type is taken from the first loaded features in layerContentsChanged, which then clears it.
	 */
	private boolean adaptFeatureType = false;

	private final FeatureLayerJoinFacade joinManager = new FeatureLayerJoinFacade(this);

	/**
	 * Becomes true after a point table is installed or a data provider delivers features, and
	 * false again in layerContentsResetted; hasResult reports it.
	 */
	private boolean hasResults = false;
	private final FeatureLayerSelectionModel selectionModel;
	private boolean supportingPointsVisible;
	/**
	 * Object types for transformation; null means none were found or set, and
	 * getCadenzaObjectTypesForTransformation turns null into an empty array.
	 */
	private IGenericCadenzaObjectType[] cadenzaObjectTypes;
	private final IFeatureLabelConfiguration labelConfiguration;

	private boolean isExportable = true;

	/**
	 * Replaced only through setFeatureProxySet, which dereferences its argument, so once
	 * construction has finished this field is not null.
	 */
	private FeatureProxySet featureProxySet;

	private IFeatureLabelOffsetModel labelOffsetModel = new FeatureLabelOffsetModel();

	private MeasurementProperties measurementProperties = new MeasurementProperties();

	/**
	 * Base attribute configuration; getAttributeConfiguration wraps it together with
	 * userDefinedAttributeModifications in a new proxy on each call.
	 */
	private final FeatureAttributeConfiguration attributeConfiguration;
	private final ColumnAttributeModificationSetHandler userDefinedAttributeModifications =
			new ColumnAttributeModificationSetHandler();

	/**
	 * Created lazily by the synchronized getPresentationEditable, so every caller shares one
	 * instance.
	 */
	private FeatureLayerPresentationEditable presentationEditable;

	/**
	 * Flag to indicate that the predefined extent of a FeatureProxySet should be used to detetmine the extent of this
	 * FeatureLayer.
	 */
	private boolean respectsPredefinedExtent = true;
	/**
	 * Text shown for null attribute values; every renderer built in
	 * updateGeometryTypeLayerStrategies receives it, so it is assigned before those renderers are
	 * built in the constructor.
	 */
	private final String nullValueDisplayText;
	private final FeatureInfoConfiguration featureInfoConfiguration = new FeatureInfoConfiguration();
	/**
	 * One listener instance, so the exact object added to a point table can later be removed from
	 * it.
	 */
	private final KeyTableModelListener pointKeyTableModelListener;
	/**
	 * Set to a fixed source name when adaptCadenzaObjectType finds a type, or to the layer id by
	 * setCadenzaObjectTypeNames; null until either runs.
	 */
	private String objectTypeDataSourceName;
	private String[] cadenzaObjectTypeNames;

	/**
	 * Creates a new empty uninitialized FeatureLayer.
	 */
	public FeatureLayer() {
		// Uses an empty proxy set and the label "unknown"; the chain continues with a default
		// legend layer, a FeatureLayerDataProvider, a configuration read from the module
		// properties and an empty attribute list.
		this(new FeatureProxySet(), "unknown");
	}

	/**
	 * Creates a new empty {@link FeatureLayer} based on the given {@link IFeatureLayerConfiguration}.
	 */
	public FeatureLayer(IFeatureLayerConfiguration layerConfiguration) {
		// Unlike the no-argument constructor, this takes the label settings and null display text
		// from the given configuration instead of the module properties.
		this(new FeatureProxySet(), "unknown",
				StandardLegendFactory.createLegendLayer(null),
				new FeatureLayerDataProvider(),
				layerConfiguration,
				new EmptyLayerAttributeList());
	}

	/**
	 * Creates a new FeatureLayer with the given {@link FeatureProxySet}.
	 */
	public FeatureLayer(FeatureProxySet tree, String label) {
		this(tree, label, StandardLegendFactory.createLegendLayer(null));
	}

	/**
	 * Erzeugt einen FeatureLayer mit dem übergebenen FeatureProxySet.
	 */
	public FeatureLayer(FeatureProxySet featureProxySet, String label, ILegendRenderable legendLayer) {
		this(featureProxySet, label, legendLayer, new FeatureLayerDataProvider());
	}

	/**
	 * Takes the layer configuration from the module properties but keeps the caller's attribute
	 * list as the base attribute list.
	 */
	public FeatureLayer(FeatureProxySet featureProxySet, String themeName, ILayerAttributeList attributeList) {
		this(featureProxySet,
				themeName,
				StandardLegendFactory.createLegendLayer(null),
				new FeatureLayerDataProvider(),
				new PropertyFeatureLayerConfiguration(GIStermModule.getInstance().getProperties()),
				attributeList);
	}

	/**
	 * Erzeugt einen FeatureLayer mit dem übergebenen FeatureProxySet.
	 */
	public FeatureLayer(FeatureProxySet featureProxySet, String label, IFeatureLayerDataProvider dataProvider) {
		this(featureProxySet, label, StandardLegendFactory.createLegendLayer(null), dataProvider);
	}

	/**
	 * Private link in the constructor chain that adds the configuration from the module properties
	 * and an empty attribute list.
	 */
	private FeatureLayer(
			FeatureProxySet featureProxySet,
			String label,
			ILegendRenderable legendLayer,
			IFeatureLayerDataProvider dataProvider) {

		this(featureProxySet,
				label,
				legendLayer,
				dataProvider,
				new PropertyFeatureLayerConfiguration(GIStermModule.getInstance().getProperties()),
				new EmptyLayerAttributeList());
	}

	/**
	 * Erzeugt einen FeatureLayer mit dem übergebenen FeatureProxySet.
	 * 
	 * @param featureProxySet
	 *            Das FeatureProxySet des neuen FeatureLayers
	 * @param label
	 *            Das Label des neuen FeatureLayers
	 * @param dataProvider
	 *            Der dataProvider des neuen FeatureLayers
	 */
	public FeatureLayer(
			FeatureProxySet featureProxySet,
			String label,
			ILegendRenderable legendLayer,
			IFeatureLayerDataProvider dataProvider,
			IFeatureLayerConfiguration layerConfiguration,
			ILayerAttributeList attributeList) {

		// The order of the following steps matters: nullValueDisplayText and labelConfiguration
		// must be assigned before setFeatureProxySet and updateGeometryTypeLayerStrategies run,
		// because both hand them to the proxy set and to the renderers they create.
		super(label, legendLayer, dataProvider);
		Ensure.ensureArgumentNotNull(attributeList);

		this.pointKeyTableModelListener = new FeatureLayerPointKeyTableModelListener(this);
		this.nullValueDisplayText = layerConfiguration.getNullValueDisplayText();
		this.labelConfiguration = new LabelConfiguration(layerConfiguration.isScaleLabelsByDefaultEnabled());

		// The join column provider asks getFeatureProxySet for the joined tables on every call, so
		// it follows later replacements of the proxy set instead of keeping the set present now.
		this.attributeConfiguration = new FeatureAttributeConfiguration(
				this,
				new JoinColumnAttributeProvider(new IProvider<IJoinedTableList>() {
					@Override
					public IJoinedTableList getObject() {
						return getFeatureProxySet().getJoinedTableList();
					}
				}),
				dataProvider.getColumnAttributesConfiguration(),
				attributeList);

		// Installs the proxy set: it registers this layer, passes the label configuration, sets
		// the extent and picks the render strategies for its geometry type.
		setFeatureProxySet(featureProxySet);

		setIntersectionStrategy(new FeatureLayerIntersectionStrategy(this));
		setFeatureInfoHandler(new FeatureLayerFeatureInfoHandler(this));

		// Builds the renderer and selection strategy for the geometry type now stored in the
		// installed proxy set.
		updateGeometryTypeLayerStrategies(getGeometryType());

		// The selection model is created only after the proxy set is installed, so no selection
		// exists while setFeatureProxySet runs during construction.
		selectionModel = new FeatureLayerSelectionModel(this);
		selectionModel.addSelectionListener(new IFeatureLayerSelectionListener() {
			@Override
			public void featureLayerSelectionChanged(FeatureLayerSelectionEvent event) {
				// Validates only once a selection change has settled, so a sequence of adjusting
				// events leads to a single validate when the final event arrives.
				if (!event.getValueIsAdjusting()) {
					validate();
				}
			}
		});

		getFeatureProxySet().setLayer(this);

		// A label reference scale is applied only when the application is installed and the
		// property is set; otherwise the label configuration keeps its default.
		if (ServiceUtilities.isGisTermInstalled()) {
			IGIStermProperties properties = GIStermModule.getInstance().getProperties();
			if (properties.isLabelReferenceScaleSet()) {
				getLabelConfiguration().setReferenceScale(properties.getLabelReferenceScale());
			}
		}
	}

	/**
	 * Erzeugt einen leeren FeatureLayer mit der übergebenen Attributliste.
	 */
	public FeatureLayer(ILayerAttributeList attributeList) {
		this();
		// The attribute list goes into the data provider's column attribute configuration, while
		// attributeConfiguration was built with the empty list passed by the no-argument chain.
		getFeatureLayerDataProvider().getColumnAttributesConfiguration().setAttributes(attributeList);
	}

	public FeatureLayer(IFeatureLayerConfiguration configuration, ILayerAttributeList attributeList) {
		this(configuration);
		// Same as the constructor above, but the layer settings come from the given configuration.
		getFeatureLayerDataProvider().getColumnAttributesConfiguration().setAttributes(attributeList);
	}

	/**
	 * Returns a live view: each getter reads the field when it is called, so later calls to
	 * setPointTableModel show through an object handed out earlier.
	 */
	public IPointKeyTabelModelData getPointKeyTableModelData() {
		return new IPointKeyTabelModelData() {

			@Override
			public KeyTableModel getKeyTableModel() {
				return pointModel;
			}

			@Override
			public TableFeatureFactory getPointModelFactory() {
				return pointModelFac;
			}

			@Override
			public PointTableMetaData getMetaData() {
				return pointModelMetaData;
			}
		};
	}

	@Override
	public final void setName(String name) {
		// The legend name is updated first so that the legend matches the new name by the time the
		// superclass applies the name.
		getLegendManager().setLegendName(name);
		super.setName(name);
	}

	@Override
	public void adaptFeatureType(FeatureType featureType) {
		logger.debug("Adapt feature type of featureLayer");
		super.adaptFeatureType(featureType);
		// Object types are derived from the feature type only if none exist yet, so types set
		// earlier through setCadenzaObjectTypeNames are kept.
		if (cadenzaObjectTypes == null) {
			adaptCadenzaObjectType(featureType);
		}

		GeometryType geometryType = featureType.getOverallGeometryType();
		// A NONE geometry sets the flag that lets layerContentsChanged take the geometry type from
		// the first features that are actually loaded.
		adaptFeatureType = geometryType == GeometryType.NONE;
		setGeometryType(geometryType);
		setExportable(featureType.getOverallExportability());
		GisSystemInterface gisSys = featureType.getOwnerSchema().getGisSystem();
		try {
			getLegendManager().adaptFeatureType(featureType, gisSys);
		}
		catch (QueryException e) {
			// A legend query failure is wrapped in an unchecked exception, so adaptFeatureType
			// stops here and the label defaults and the legend notification are skipped.
			throw new RuntimeException("Fehler beim Laden der Legende für den FeatureType", e);
		}
		// The feature type's label attribute, when present, becomes the only default label
		// attribute.
		if (featureType.getLabelAttribute() != null) {
			getLabelConfiguration().setDefaultLablesForAttributes(new String[] { featureType.getLabelAttribute() });
		}
		notifyLegendSettingsChanged();
	}

	/**
	 * Looks up one object type for the feature type in the model's repository, or in an empty list
	 * when there is no model; if none is found the fields stay unchanged.
	 */
	private void adaptCadenzaObjectType(FeatureType featureType) {
		RipsObjectTypes ripsObjectTypes = GisTerm.getModel().getRipsObjectTypes();

		ICadenzaObjectTypeList cadenzaObjectTypeList;
		if (getCadenzaModel() == null) {
			cadenzaObjectTypeList = new CadenzaObjectTypeList();
		}
		else {
			cadenzaObjectTypeList = getCadenzaModel().getRepositoryModel().getRepository().getCadenzaObjectTypes();
		}
		IGenericCadenzaObjectType cadenzaObjectType =
				new FeatureLayerCadenzaObjectTypeProvider(ripsObjectTypes, cadenzaObjectTypeList)
						.getCadenzaObjectType(featureType);
		if (cadenzaObjectType != null) {
			cadenzaObjectTypes = new IGenericCadenzaObjectType[] { cadenzaObjectType };
			objectTypeDataSourceName = "RIPS";
		}
	}

	private ICadenzaModel getCadenzaModel() {
		return GisTerm.getModel().getCadenzaModel();
	}

	/**
	 * Setzt alle Flächen und Linien auf die Frabe color.
	 */
	public void setUniformColor(Color color) {
		GraphicsContext gc = new GraphicsContext();
		gc.setForegroundColor(color);
		setUniformClassification(gc);
	}

	/**
	 * Writes the type into the proxy set, rebuilds renderer and selection strategy for it and
	 * resets the legend graphics context; with no proxy set, getGeometryType still reports NONE
	 * afterwards.
	 */
	public void setGeometryType(GeometryType geometryType) {
		FeatureProxySet proxySet = getFeatureProxySet();
		if (proxySet != null) {
			proxySet.setGeometryType(geometryType);
		}
		updateGeometryTypeLayerStrategies(geometryType);
		getLegendManager().resetGraphicContext();
	}

	@Override
	public GeometryType getGeometryType() {
		FeatureProxySet proxySet = getFeatureProxySet();
		if (proxySet != null) {
			return proxySet.getGeometryType();
		}
		return GeometryType.NONE;
	}

	/**
	 * The geometry type of this layer's data under its older name; the same as getGeometryType().
	 */
	public GeometryType getGeometryTypeEnum() {
		return getGeometryType();
	}

	@Override
	public ILegendRenderable createLegendLayer(final ILegendMapProperties properties) {
		return createLegendLayer(getLayerLegend().getClassifiedLegend().getClassificationLegendClasses(), properties);
	}

	private final ILegendRenderable createLegendLayer(ILegendClass[] legendClasses,
			final ILegendMapProperties properties) {

		FeatureLegendLayerBuilder legendBuilder = new FeatureLegendLayerBuilder(this, legendClasses, properties);
		return legendBuilder.createLegendLayer();
	}

	@Override
	protected final boolean isGraphicalLegendPartVisible() {
		return getLayerLegend().getLegendTexts().isGraphicalLegendPartVisible();
	}

	/**
	 * Deprecated shortcut that uses DefaultTableFeatureFactory and passes the offset columns
	 * through.
	 */
	@Deprecated
	public KeyTableModel setPointTableModel(KeyTableModel model,
			int eastCol,
			int northCol,
			int labelCol,
			int labelEastOffsetColumnIndex,
			int labelNorthOffsetColumnIndex) {

		return setPointTableModel(model, eastCol, northCol, labelCol, new DefaultTableFeatureFactory(),
				labelEastOffsetColumnIndex, labelNorthOffsetColumnIndex);
	}

	/**
	 * Deprecated shortcut with DefaultTableFeatureFactory and no label offset columns (-1, -1).
	 */
	@Deprecated
	public KeyTableModel setPointTableModel(KeyTableModel model,
			int eastCol,
			int northCol,
			int labelCol) {

		return setPointTableModel(model, eastCol, northCol, labelCol, new DefaultTableFeatureFactory(), -1, -1);
	}

	/**
	 * Deprecated shortcut with a caller-supplied factory and no label offset columns.
	 */
	@Deprecated
	public KeyTableModel setPointTableModel(KeyTableModel model,
			int eastCol,
			int northCol,
			int labelCol,
			TableFeatureFactory factory) {

		return setPointTableModel(model, eastCol, northCol, labelCol, factory, -1, -1);
	}

	/**
	 * Setzt das Table Model, das eine Punktlayer enthält. Die Parameter eastCol, northCol, labelCol geben die Spalten
	 * an in denen die Nord/Ost Koordinaten der Punkt stehen und die Labels. Durch Übergabe einer angepassten
	 * TableFeatureFactory ist es möglich beliebige Punkte zu erzeugen oder Farben einzelner Symbole beeinflussen.
	 * Mit den Parametern labelNorth-/EastColumnIndices können Label-Offsets definiert werden. Nutzen Sie den Wert
	 * "-1" als Spaltenindex, falls keine Label-Offset-Werte vorhanden sind.
	 * 
	 */
	@Deprecated
	public KeyTableModel setPointTableModel(KeyTableModel keyTableModel,
			int eastColumnIndex,
			int northColumnIndex,
			int labelColumnIndex,
			TableFeatureFactory factory,
			int labelEastOffsetColumnIndex,
			int labelNorthOffsetColumnIndex) {
		// if one of the labelNort/EastColumnIndices is not a value index
		// neither are both and vice versa.
		Ensure
				.ensureTrue(
						"Either both or none of the labelNort/EastColumnIndices must be -1, was " + labelEastOffsetColumnIndex + //$NON-NLS-1$
								" and "																							//$NON-NLS-1$
								+ labelNorthOffsetColumnIndex + ".", ((labelEastOffsetColumnIndex != -1 && //$NON-NLS-1$
										labelNorthOffsetColumnIndex != -1) ||
										(labelEastOffsetColumnIndex == -1 && labelNorthOffsetColumnIndex == -1)));
		// Reached only when both offset indices are -1 or both are set; the indices are kept so
		// getPointTableMetaData and getPointKeyTableModelData report the columns used.
		pointModelMetaData.setEastColumn(eastColumnIndex);
		pointModelMetaData.setNorthColumn(northColumnIndex);
		pointModelMetaData.setLabelColumn(labelColumnIndex);
		pointModelMetaData.setLabelOffsetEastColumn(labelEastOffsetColumnIndex);
		pointModelMetaData.setLabelOffsetNorthColumn(labelNorthOffsetColumnIndex);

		pointModelFac = factory;

		this.validateExtent();
		IProgressMonitor time = ServiceUtilities.getTimeSlider();

		// Detaches the listener from the previous point table so that it stops sending row events
		// to this layer once it is replaced.
		if (pointModel != null) {
			pointModel.removeKeyTableModelListener(pointKeyTableModelListener);
		}
		pointModel = keyTableModel;
		pointModel.addKeyTableModelListener(pointKeyTableModelListener);
		// Features now come from the table, so the data provider is switched out of active query
		// mode.
		getDataProvider().setActiveQueryMode(false);
		// Marks the current set as point data and installs the point renderer before the new set
		// is built.
		setGeometryType(GeometryType.POINT);

		// The new set is filled separately and installed only after the loop, so the layer keeps
		// showing its old set while rows are read.
		TableFeatureProxySet proxySet =
				new TableFeatureProxySet(labelEastOffsetColumnIndex, labelNorthOffsetColumnIndex);
		proxySet.setEastColumnIndex(eastColumnIndex);
		proxySet.setNorthColumnIndex(northColumnIndex);
		proxySet.setLayer(this);
		proxySet.setGeometryType(GeometryType.POINT);

		// The progress monitor counts one unit per table row.
		time.beginTask("", keyTableModel.getRowCount());

		// The error table copies the input's column names, so a rejected row keeps its column
		// positions and the key column indices stay valid for it.
		String[] columnNames = new String[keyTableModel.getColumnCount()];
		for (int i = 0; i < keyTableModel.getColumnCount(); i++) {
			columnNames[i] = keyTableModel.getColumnName(i);
		}
		DefaultTableModel errorTm = new DefaultTableModel(columnNames, 0);
		int[] keyCols = keyTableModel.getKeyColumns();
		int undef = 0;
		// Each row is accepted only if both coordinates are present and, when an area of interest
		// exists, lie inside it. Accepted rows become point proxies, while rejected rows are
		// copied whole into errorTm and counted. Example: ten rows, two with an empty north cell,
		// give eight proxies and undef = 2.
		for (int i = 0; i < keyTableModel.getRowCount(); i++) {
			boolean featureOk = true;
			time.worked(1);
			Object[] keysOfRow = new Object[keyCols.length];

			for (int j = 0; j < keyCols.length; j++) {
				keysOfRow[j] = keyTableModel.getValueAt(i, keyCols[j]);
			}

			// A null result from getCoordinate marks the coordinate as missing and rejects the
			// row.
			Number eastCoordinate = KtmUtilities.getCoordinate(keyTableModel, i, eastColumnIndex);
			Number northCoordinate = KtmUtilities.getCoordinate(keyTableModel, i, northColumnIndex);

			if (eastCoordinate == null || northCoordinate == null) {
				featureOk = false;
			}

			// The area-of-interest check runs only when a layer manager panel, its display and an
			// area of interest all exist; otherwise any row with both coordinates is accepted.
			final LayerManagerPanel managerPanel = getLayerManagerPanel();
			if (managerPanel != null && featureOk) {
				Display display = managerPanel.getLayerManager().getDisplay();
				if (display != null) {
					IWorldBox areaOfInterest = display.getViewProperties().getAreaOfInterest();
					if (areaOfInterest != null) {
						// featureOk being true here guarantees that both coordinates are non-null.
						boolean within =
								areaOfInterest.contains(eastCoordinate.doubleValue(), northCoordinate.doubleValue());
						if (!within) {
							logger.error("Coordinate " + eastCoordinate + ", " + northCoordinate
									+ " is not contained in current area of interest");
							featureOk = false;
						}
					}
				}
			}
			if (featureOk) {
				// The factory builds the proxy from the row's key values and the point table, so a
				// custom factory decides how each point and its symbol look.
				FeatureProxy featureProxy = factory.newTableFeatureProxy(proxySet, keysOfRow, pointModel);
				featureProxy.setGeometry(
						new BasicPoint(eastCoordinate.doubleValue(), northCoordinate.doubleValue()));
				proxySet.addFeatureProxy(featureProxy);
			}
			else {
				Object[] rowValues = new Object[keyTableModel.getColumnCount()];
				for (int columnIndex = 0; columnIndex < keyTableModel.getColumnCount(); columnIndex++) {
					rowValues[columnIndex] = keyTableModel.getValueAt(i, columnIndex);
				}
				errorTm.addRow(rowValues);
				undef++;
			}
		}

		// remove all row in the point model that have wrong coordinates
		for (int i = 0; i < errorTm.getRowCount(); i++) {
			Object[] keysOfRow = new Object[keyCols.length];
			for (int j = 0; j < keyCols.length; j++) {
				keysOfRow[j] = errorTm.getValueAt(i, keyCols[j]);
			}
			pointModel.removeRow(keysOfRow);
		}

		// create a label offset model
		if (labelEastOffsetColumnIndex != -1 && labelNorthOffsetColumnIndex != -1) {
			setFeatureLabelOffsetModel(new TableFeatureLabelOffsetModel(proxySet));
		}
		else {
			setFeatureLabelOffsetModel(new FeatureLabelOffsetModel());
		}

		// The label column's name becomes the default label attribute.
		if (keyTableModel.getColumnName(labelColumnIndex) != null) {
			getLabelConfiguration().setDefaultLablesForAttributes(
					new String[] { keyTableModel.getColumnName(labelColumnIndex) });
		}

		// Installing the set updates the extent and the render strategies for points.
		setFeatureProxySet(proxySet);
		time.done();
		validateAll();
		// With rejected rows, the message view, if that service is registered, shows a text built
		// from the layer name and the count.
		if (undef > 0) {
			GisTermService serv = GisTerm.lookupService("gis.gisterm.dialog.MessageView");
			if (serv != null && serv instanceof MessageView) {
				MessageView status = (MessageView) serv;
				status.setText(resources.getString("M237", new Object[] { getName(), new Integer(undef) })); //$NON-NLS-1$
			}
		}

		hasResults = true;
		notifyLegendSettingsChanged();
		// Returns the rejected rows as a key table with the same key columns, or null when all
		// rows were accepted; in the example above that is a two-row table.
		return undef > 0 ? new DefaultKeyTableModel(keyCols, errorTm) : null;
	}

	/**
	 * Returns the point KeyTableModel if it is defined. If the KeyTableModel is defined only if
	 * setPointTableModel(...) was called. e.g. getPointTableModel is not defined if the feature layer is the result of
	 * a spatial query.
	 * 
	 */
	public KeyTableModel getPointTableModel() {
		// Null when no point table is held, including after layerContentsResetted.
		return pointModel;
	}

	public PointTableMetaData getPointTableMetaData() {
		return pointModelMetaData;
	}

	@Override
	public final FeatureLayerJoinFacade getJoinFacade() {
		return joinManager;
	}

	/**
	 * The first join the user added to this layer, or null when there is none.
	 */
	public IUserJoinedKeyTableModel getUserJoinedKeyTableModel() {
		// Walks the joined tables in the facade's order and returns the first one that was joined
		// as a user key table.
		for (de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable table : joinManager
				.getAllJoinedTables()) {
			if (table instanceof IUserJoinedKeyTableModel) {
				return (IUserJoinedKeyTableModel) table;
			}
		}
		return null;
	}

	/**
	 * Adds the keyTableModel to this FeatureLayer. The joinIndices identify the
	 * columns in the keyTableModel that are linked to the join columns in the
	 * FeatureLayer.
	 */
	@Deprecated
	public final synchronized void addKeyTableModel(KeyTableModel keyTableModel, int[] joinIndices) {
		// The deprecated join methods hold this layer's monitor and forward to the join facade,
		// which keeps the join state.
		joinManager.addKeyTableModel(keyTableModel, joinIndices);
	}

	@Deprecated
	public final synchronized void addKeyTableModel(KeyTableModel keyTableModel, String[] joinAttributeNames) {
		joinManager.addKeyTableModel(keyTableModel, joinAttributeNames);
	}

	@Deprecated
	public final synchronized void removeKeyTableModel(KeyTableModel keyTableModel) {
		joinManager.removeJoinedKeyTableModel(keyTableModel);
	}

	@Deprecated
	public final synchronized void removeAllKeyTableModel() {
		joinManager.removeAllJoinedTableModels();
	}

	@Deprecated
	public final synchronized int getKeyTableModelCount() {
		return joinManager.getKeyTableModelCount();
	}

	@Deprecated
	public final synchronized KeyTableModel getKeyTableModel(int index) {
		return joinManager.getKeyTableModel(index);
	}

	@Deprecated
	public final String[] getJoinAttributes(int index) {
		// Unlike its neighbours this accessor is not synchronized.
		return joinManager.getJoinAttributes(index);
	}

	@Deprecated
	public final synchronized int[] getJoinIndices(int index) {
		return joinManager.getJoinIndices(index);
	}

	/**
	 * Returns the TableModel, that is not connected, for this layers
	 * TableFeatureTree
	 */
	public TableModel getTableModel() {
		// Reads the current proxy set, so it reflects a set installed later.
		return getFeatureProxySet().getTableModel();
	}

	public IFeatureProxy addSpatialObject(SpatialObject s) {
		// Uses DefaultClientFeatureFactory to create the proxy.
		return addSpatialObject(s, new DefaultClientFeatureFactory());
	}

	public IFeatureProxy addSpatialObject(SpatialObject s, ClientFeatureFactory fac) {
		// Null input returns null, and so does any SpatialObject subclass other than point, arc or
		// polygon.
		if (s == null) {
			return null;
		}
		FeatureProxySet fset = getFeatureProxySet();

		if (s instanceof SpatialPointObject) {
			// Points are mapped with the current signature type and a fixed 12 by 12 size.
			IFeatureProxy featureProxy = ClientMapper.mapSpatialPoint(
					fset, (SpatialPointObject) s, getPointSignatureType(), 12, 12, fac);

			IWorldBox extent = featureProxy.getExtent();

			// Each mapped type queues its proxy's extent as an update area before validating, so
			// the new feature's area is redrawn.
			pushUpdateBox(extent);

			validate();

			return featureProxy;
		}
		else if (s instanceof SpatialArcObject) {
			IFeatureProxy featureProxy = ClientMapper.mapSpatialArc(fset, (SpatialArcObject) s, fac);
			pushUpdateBox(featureProxy.getExtent());
			validate();
			return featureProxy;
		}
		else if (s instanceof SpatialPolygonObject) {
			IFeatureProxy featureProxy = ClientMapper.mapSpatialPolygon(fset, (SpatialPolygonObject) s, fac);
			pushUpdateBox(featureProxy.getExtent());
			validate();
			return featureProxy;
		}
		else {
			return null;
		}
	}

	/**
	 * Sets the markerStyle of this feature.
	 * 
	 */
	public void setPointSignature(PointSignatureType signature) {
		// The legend marker style is updated for the current geometry type as well.
		signatureType = signature;
		getLegendManager().setMarkerStyle(getGeometryType(), signatureType);
	}

	public PointSignatureType getPointSignatureType() {
		return signatureType;
	}

	/**
	 * Returns the LegendClasses of this feature layer
	 * 
	 */
	@Deprecated
	public final LegendClass[] getClassification() {
		return getLegend().getLegendClasses();
	}

	@Override
	public final void free() {
		// Releases the proxy set's resources before the superclass frees its own.
		if (getFeatureProxySet() != null) {
			getFeatureProxySet().free();
		}
		super.free();
	}

	/***************************************************************************
	 * Belegt die übergenenen Legendenklassen mit monochromen Farben des
	 * übergebenen Grauwertes.
	 * 
	 */
	public void setLegendClassIntervalColor(LegendClassInterval[] legendClassIntervals, Color baseColor) {
		// The color server is sized to the number of classes and hands out its colors in order,
		// one per class, into each class's graphics context for the current geometry type.
		ColorServer colorServer = ColorServer.getMonochromaticColorServer(legendClassIntervals.length, baseColor);
		for (int i = 0; i < legendClassIntervals.length; i++) {
			legendClassIntervals[i].getGraphicsContext(getGeometryType()).setForegroundColor(
					colorServer.nextColor());
		}
	}

	/***************************************************************************
	 * Belegt die übergenenen Legendenklassen mit Linienbreiten. Zwischen den
	 * Linien werden fünf Klassen unterschieden.
	 * 
	 */
	public void setLegendClassIntervalWidth(LegendClassInterval[] legendClassIntervals, int baseWidth) {
		// Widths cycle through at most five steps above baseWidth. Example: baseWidth 1 and seven
		// classes give 1, 2, 3, 4, 5, 1, 2; three classes give 1, 2, 3. An empty array never
		// reaches the modulo.
		int nrWidthClasses = 5;
		if (legendClassIntervals.length < nrWidthClasses) {
			nrWidthClasses = legendClassIntervals.length;
		}

		for (int i = 0; i < legendClassIntervals.length; i++) {
			legendClassIntervals[i].getGraphicsContext(getGeometryType()).setLineWidth(
					baseWidth + (i % nrWidthClasses));

		}
	}

	public void addTableModelListener(TableModelListener listener) {
		// The listener is attached to the table model of the set present now; this method does not
		// move it to a set installed later.
		getFeatureProxySet().getTableModel().addTableModelListener(listener);
	}

	public void removeTableModelListener(TableModelListener listener) {
		getFeatureProxySet().getTableModel().removeTableModelListener(listener);
	}

	/**
	 * Set whether or not to use a predefined extent of the FeatureProxySet. If a predefined extent is available, it
	 * will used to the extent of this FeatureLayer. Be aware that changing the extent to somethin smaller than the
	 * current extent might lead to the effect that some features will not be drawn.
	 * 
	 * @param respectPredefinedExtent
	 *            new setting
	 */
	public void setRespectPredefinedExtent(boolean respectPredefinedExtent) {
		this.respectsPredefinedExtent = respectPredefinedExtent;
	}

	@Override
	public IWorldBox getExtent() {
		// Falls back in order: no set gives null, then the predefined envelope if it is respected
		// and present, then the set's computed extent, then the superclass extent.
		FeatureProxySet set = getFeatureProxySet();
		if (set == null) {
			return null;
		}
		else if (respectsPredefinedExtent && set.hasPredefinedEnvelope()) {
			return new WorldBox(set.getPredefinedEnvelope());
		}
		else if (set.getExtent() != null) {
			return set.getExtent();
		}
		return super.getExtent();
	}

	/**
	 * Builds the classes through the presentation editable, which reads this layer's features.
	 */
	public LegendClass[] createClassification(String attributeName, ClassificationType type, int number) {
		return GisClassificationClassesFactory.createClassification(
				attributeName, type, number, getPresentationEditable());
	}

	public LegendClass[] createSingleSymbolLegendClasses(GraphicsContext graphicsContext) {
		return GisClassificationClassesFactory.createSingleSymbolLegendClasses(graphicsContext, getName());
	}

	/**
	 * Liefert eine Klassifizierung für das Attribut attributeName mit number Klassen.
	 */
	@Deprecated
	public final LegendClass[] getClassification(String attributeName, int type, int number) {
		// The integer type is converted with ClassificationType.getById before the legend manager
		// builds the classes.
		return getLegendManager().getClassification(attributeName, ClassificationType.getById(type), number);
	}

	@Override
	@Deprecated
	public final Legend getLegend() {
		return getLegendManager().getLegend();
	}

	@Override
	@Deprecated
	public final ILegendTexts getLegendTexts() {
		return getLayerLegend().getLegendTexts();
	}

	public void setLegend(Legend legend) {
		// Replaces the legend and then runs the full notification: legend event, table event and
		// extent validation.
		getLegendManager().setLegend(legend);
		notifyLegendSettingsChanged();
	}

	public void setClassificationWithoutValidation(LegendClass[] classificationLegendClasses,
			String classificationAttributeName) {
		// Writes straight into the classified legend and notifies only the presentation editable,
		// so no table event and no extent validation follow.
		IClassifiedLegend classifiedLegend = getLegend().getClassifiedLegend();
		classifiedLegend.setClassificationAttributeName(classificationAttributeName);
		classifiedLegend.setClassificationLegendClasses(classificationLegendClasses);
		getPresentationEditable().notifyLegendSettingsChanged();
	}

	public final synchronized FeatureLayerPresentationEditable getPresentationEditable() {
		// Synchronized so that concurrent first calls still create a single instance.
		if (this.presentationEditable == null) {
			presentationEditable = new FeatureLayerPresentationEditable(this);
		}
		return presentationEditable;
	}

	@Deprecated
	public final void setClassification(LegendClass[] classes, String attribute) {
		getLegendManager().setClassification(classes, attribute);
	}

	@Deprecated
	public final void setUniformClassification(GraphicsContext gc) {
		getLegendManager().setUniformClassification(gc);
	}

	public FeatureLayerLegendManager getLegendManager() {
		return legendManager;
	}

	/**
	 * Returns a provider for the unique attribute values of the features of this layer.
	 */
	public IUniqueAttributesValueProvider getUniqueAttributeValuesProvider() {
		return new FeatureProxySetUniqueAttributeValuesProvider(this);
	}

	public static boolean isPointFeatureLayer(GenericLayer layer) {
		// Null-safe: null or a non-feature layer gives false.
		return layer != null && layer instanceof FeatureLayer && ((FeatureLayer) layer).getGeometryType().isPoint();
	}

	@Override
	public boolean isCountClassifiedFeaturesSupported() {
		return true;
	}

	@Override
	public final ILegendPart[] createLegendParts(final ILegendMapProperties properties) {
		boolean isLegendVisible = true;
		// The legend is hidden only when the scale is known (not NaN) and outside the layer's
		// scale range; null properties count as visible.
		if (properties != null) {
			isLegendVisible = Double.isNaN(properties.getLogicalScale())
					|| getScaleRange().contains(properties.getLogicalScale());
		}

		if (!isLegendVisible) {
			// A hidden layer contributes no legend parts.
			return new ILegendPart[0];
		}

		LegendPartFactory legendPartFactory = new LegendPartFactory();
		// The factory decides from the legend which parts to create; the graphical part, when
		// needed, is a LayerLegendPart for this layer.
		return legendPartFactory.create(getLegend(), new IGraphicalLegendPartFactory() {
			@Override
			public ILegendPart createGraphicalLegendPart() {
				return new LayerLegendPart(FeatureLayer.this, properties);
			}
		});
	}

	@Override
	public FeatureLayerSelectionModel getSelectionModel() {
		return selectionModel;
	}

	/**
	 * One flag per feature proxy, in the order of the feature proxy set (the table rows): true where
	 * the proxy is selected.
	 */
	public boolean[] getSelectionArray() {
		FeatureProxySet proxySet = getFeatureProxySet();
		// Without a proxy set the array is empty and the loop does not run.
		boolean[] selection = new boolean[proxySet == null ? 0 : proxySet.getFeatureProxyCount()];
		for (int i = 0; i < selection.length; i++) {
			selection[i] = selectionModel.isSelected(proxySet.getFeatureProxy(i));
		}
		return selection;
	}

	public void setSupportingPointsVisible(boolean visible) {
		// An unchanged value returns early, so the extent is revalidated only on a real change.
		if (supportingPointsVisible == visible) {
			return;
		}
		supportingPointsVisible = visible;
		validateExtent();
	}

	public IFeatureLabelConfiguration getLabelConfiguration() {
		return labelConfiguration;
	}

	@Override
	public IFeatureAttributeConfiguration getAttributeConfiguration() {
		// A new wrapper on each call combines the base configuration with the user's
		// modifications; two calls do not return the same object.
		return new FeatureAttributeConfigurationProxy(
				attributeConfiguration,
				userDefinedAttributeModifications);
	}

	@Deprecated
	public IFeatureAttributeModification getAttributeModification() {
		return attributeConfiguration;
	}

	@Override
	public IColumnAttributeModificationSetHandler getUserAttributeModifications() {
		return userDefinedAttributeModifications;
	}

	/**
	 * The argument must not be null. The set is bound to this layer and to its label configuration
	 * before the extent and strategies are derived from it; isEmpty is the superclass flag.
	 */
	protected final void setFeatureProxySet(FeatureProxySet featureProxySet) {
		this.featureProxySet = featureProxySet;
		featureProxySet.setLayer(this);
		featureProxySet.setLabelConfiguration(labelConfiguration);
		featureProxySet.manage(this);
		isEmpty = false;
		setExtent(featureProxySet.getExtent());
		updateGeometryTypeLayerStrategies(featureProxySet.getGeometryType());
		if (getGeometryType() != featureProxySet.getGeometryType()) {
			setGeometryType(featureProxySet.getGeometryType());
			notifyLegendSettingsChanged();
		}
	}

	private void updateGeometryTypeLayerStrategies(GeometryType geometryType) {
		// A null geometry type or base type falls through to a renderer that draws nothing, a
		// selection strategy that selects nothing and centred labels; labelVisibilityStrategy
		// keeps its previous value.
		BaseGeometryType baseType = geometryType == null ? null : geometryType.getBaseType();
		if (baseType == null) {
			setRenderer(new NullLayerRenderer());
			setObjectSelectionStrategy(NullLayerObjectSelectionStrategy.getInstance());
			labelConfiguration.setDefaultAnchor(Anchor.CENTER);
			return;
		}
		baseType
				.accept(new IBaseGeometryTypeVisitor() {
					@Override
					public void visitPolygon(BaseGeometryType visitedGeometryType) {
						// Areas and lines show labels at all times, select with the default
						// strategy and anchor labels at the centre.
						labelVisibilityStrategy = new AlwaysLabelVisibilityStrategy();
						setRenderer(new SurfaceFeatureLayerRenderer(FeatureLayer.this, nullValueDisplayText));
						setObjectSelectionStrategy(new DefaultFeatureLayerObjectSelectionStrategy(FeatureLayer.this));
						labelConfiguration.setDefaultAnchor(Anchor.CENTER);
					}

					@Override
					public void visitLine(BaseGeometryType visitedGeometryType) {
						labelVisibilityStrategy = new AlwaysLabelVisibilityStrategy();
						setRenderer(new LineFeatureLayerRenderer(FeatureLayer.this, nullValueDisplayText));
						setObjectSelectionStrategy(new DefaultFeatureLayerObjectSelectionStrategy(FeatureLayer.this));
						labelConfiguration.setDefaultAnchor(Anchor.CENTER);
					}

					@Override
					public void visitPoint(BaseGeometryType visitedGeometryType) {
						// Points share one label visibility strategy between the signature
						// renderer, the explosion renderer and the composite's initializer list.
						PointLabelVisibilityStrategy pointLabelVisibilityStrategy =
								new PointLabelVisibilityStrategy(FeatureLayer.this);
						labelVisibilityStrategy = pointLabelVisibilityStrategy;
						PointSignatureLayerRenderer pointRenderer =
								new PointSignatureLayerRenderer(FeatureLayer.this, nullValueDisplayText,
										labelVisibilityStrategy);
						PointExplosionLayerRenderer explosionRenderer =
								new PointExplosionLayerRenderer(FeatureLayer.this, pointRenderer,
										nullValueDisplayText, pointLabelVisibilityStrategy);
						setRenderer(new CompositeLayerRenderer(
								new IRenderInitializer[] { pointLabelVisibilityStrategy },
								new ILayerRenderer[] { pointRenderer, explosionRenderer }));
						setObjectSelectionStrategy(new DefaultFeatureLayerObjectSelectionStrategy(FeatureLayer.this));
						// Point labels are anchored south-west of the symbol instead of centred.
						labelConfiguration.setDefaultAnchor(Anchor.SOUTH_WEST);
					}
				});
	}

	public boolean hasResult() {
		return hasResults;
	}

	@Override
	public final boolean isSupportingPointsVisible() {
		return supportingPointsVisible;
	}

	@Override
	public final void layerContentsResetted() {
		new RuntimeException(getName()).printStackTrace();
		// Clears the per-load state: shapefile properties will be read again on the next load, all
		// joins are dropped and the point table is detached and released.
		isShapeLayerAdapted = false;
		hasResults = false;
		joinManager.removeAllJoinedTableModels();
		if (pointModel != null) {
			pointModel.removeKeyTableModelListener(pointKeyTableModelListener);
		}
		pointModel = null;
	}

	@Override
	public void layerContentsChanged(DataProviderDataChangedEvent event) {
		super.layerContentsChanged(event);

		final FeatureProxySet newFeatures = getFeatureLayerDataProvider().getFeatureProxySet();
		// With no new features, the current classification is applied again and nothing else
		// changes.
		if (newFeatures == null) {
			setClassification(
					getClassification(),
					getLayerLegend().getClassifiedLegend().getClassificationAttributeName());
			return;
		}

		// The render strategies follow the geometry type of the incoming features.
		updateGeometryTypeLayerStrategies(newFeatures.getGeometryType());

		hasResults = true;
		// Joins are applied to the new features before they are merged into the current set.
		joinManager.doLateJoin(newFeatures);

		if (getFeatureLayerDataProvider() instanceof FeatureLayerDataProvider) {
			Query query = ((FeatureLayerDataProvider) getFeatureLayerDataProvider()).getQuery();
			// Shapefile properties are read and applied once per load; a read failure ends the
			// update with an unchecked exception.
			if (!isShapeLayerAdapted && (query instanceof ShapefileQuery)) {
				isShapeLayerAdapted = true;
				IShapeFileProperties properties;
				try {
					properties = QueryShapeFileProperties.readShapeFileProperties(
							(ShapefileQuery) query, newFeatures.getGeometryType());
				}
				catch (IOException e) {
					throw new RuntimeException(e);
				}
				ShapeReader.setShapeLayerProperties(properties, this);
			}

			// For a FeatureLayerDataProvider the pending geometry adaptation is applied only to a
			// GisQuery, and the flag stays set for other query types.
			if (adaptFeatureType && (query instanceof GisQuery)) {
				adaptFeatureType = false;
				setGeometryType(newFeatures.getGeometryType());
			}
		}
		else if (adaptFeatureType) {
			// For other providers the flag is cleared either way, and the type is taken from the
			// features only if the layer still reports NONE.
			adaptFeatureType = false;
			if (getGeometryType() == GeometryType.NONE) {
				setGeometryType(newFeatures.getGeometryType());
			}
		}

		FeatureProxySet currentSet = getFeatureProxySet();

		// The current set object is kept and only its contents are replaced, so holders of the set
		// and its table model keep working; a predefined envelope is carried over first.
		if (newFeatures.hasPredefinedEnvelope()) {
			currentSet.setPredefinedEnvelope(newFeatures.getPredefinedEnvelope());
		}

		currentSet.free();
		currentSet.changeFeatureSetSubtree(newFeatures);
		// After the swap the proxies are sorted by the legend's paint sorting properties.
		currentSet.sortFeatureProxies(getLayerLegend().getRenderingProperties()
				.getPaintSortingProperties().getProperties()); // setzt Werte neu

		FeatureLayerSelectionModel selectionModel = getSelectionModel();
		// Brings the selection up to date with the new proxies before the table event goes out.
		selectionModel.updateFeatureProxySelection();

		// Selection changes are disabled while the table event is fired, so table listeners cannot
		// change the selection; finally turns them back on even if a listener throws.
		selectionModel.setSelectionChangesEnabled(false);
		try {
			currentSet.fireTableDataChanged();
		}
		finally {
			selectionModel.setSelectionChangesEnabled(true);
		}

		logger.debug("Resetting OTHER");
		// Legend and old-style listeners are notified last, followed by an extent check for the
		// new contents.
		fireLegendMightHaveToBeChangedDueToLayerContentsChanged();
		fireTableDataChanged();

		validateExtent();
	}

	@Override
	public IFeatureLayerDataProvider getFeatureLayerDataProvider() {
		// Requires the data provider to implement IFeatureLayerDataProvider; the cast fails
		// otherwise.
		return (IFeatureLayerDataProvider) getDataProvider();
	}

	@Override
	public final IGenericCadenzaObjectType[] getCadenzaObjectTypesForTransformation() {
		// No object types gives an empty array, never null.
		if (cadenzaObjectTypes == null) {
			return new IGenericCadenzaObjectType[0];
		}
		return cadenzaObjectTypes;
	}

	@Override
	public ILayerLegend getLayerLegend() {
		return getLegend();
	}

	/**
	 * Liefert, ob der Layer exportiert werden darf. Standardmäßig ist er exportierbar.
	 */
	public boolean isExportable() {
		return isExportable;
	}

	public void setExportable(boolean exportable) {
		this.isExportable = exportable;
	}

	@Override
	@Deprecated
	public final Enumeration<IFeatureProxy> getFeaturesProxys() {
		return getFeatureProxySet().getFeatures();
	}

	@Override
	public final int getNumberOfFeatures() {
		// No proxy set counts as zero features.
		if (getFeatureProxySet() == null) {
			return 0;
		}
		return getFeatureProxySet().getFeatureProxyCount();
	}

	public boolean isActive() {
		return this.isActive;
	}

	@Override
	public final FeatureProxySet getFeatureProxySet() {
		return featureProxySet;
	}

	public final void storeQuery(Query query) {
		// storeQuery and setQuery require a QueryDataProvider and fail on the cast otherwise,
		// while getQuery returns null in that case.
		getQueryDataProvider().storeQuery(query);
	}

	public final void setQuery(Query query) {
		getQueryDataProvider().setQuery(query);
	}

	public Query getQuery() {
		if (!(getDataProvider() instanceof QueryDataProvider)) {
			return null;
		}
		return getQueryDataProvider().getQuery();
	}

	private QueryDataProvider getQueryDataProvider() {
		return (QueryDataProvider) getDataProvider();
	}

	public IFeatureLabelOffsetModel getFeatureLabelOffsetModel() {
		return labelOffsetModel;
	}

	public void setFeatureLabelOffsetModel(IFeatureLabelOffsetModel labelOffsetModel) {
		// The offset model must not be null; setPointTableModel replaces it with each new table.
		Ensure.ensureArgumentNotNull(labelOffsetModel);
		this.labelOffsetModel = labelOffsetModel;
	}

	public void setFeatureLabelMode(FeatureLabelMode labelMode) {
		getLabelConfiguration().setLabelMode(labelMode);
		// In SELECTED mode the ids selected at this moment are copied into the label
		// configuration; later selection changes do not update them here.
		if (labelMode == FeatureLabelMode.SELECTED) {
			getLabelConfiguration().setSelectedIds(getSelectionModel().getSelectedFeatureProxyIds());
		}
		notifyLegendSettingsChanged();
	}

	public MeasurementProperties getMeasurementProperties() {
		return measurementProperties;
	}

	public void setMeasurementProperties(MeasurementProperties measurementProperties) {
		// The measurement properties must not be null.
		Ensure.ensureArgumentNotNull(measurementProperties);
		this.measurementProperties = measurementProperties;
	}

	private final IFeatureRenderingOptions featureRenderingOptions = new FeatureRenderingOptions();
	/**
	 * Set only by updateGeometryTypeLayerStrategies, so it stays null until a geometry type with a
	 * base type is installed.
	 */
	private ILabelVisibilityStrategy labelVisibilityStrategy;

	public FeatureLabelMode getFeatureLabelMode() {
		return getLabelConfiguration().getLabelMode();
	}

	@Override
	@Deprecated
	public final synchronized void addKeyTableModel(IUserJoinedKeyTableModel keyTableModel) {
		joinManager.addJoinTable(keyTableModel);
	}

	public final synchronized void removeKeyTableModel(IUserJoinedKeyTableModel keyTableModel) {
		joinManager.removeJoinedTable(keyTableModel);
	}

	@Override
	public void prepareRemove() {
		// Listeners hear about the removal before the superclass prepares its own removal.
		firePrepareRemoval();
		super.prepareRemove();
	}

	@Override
	@Deprecated
	public final synchronized void addLayerListener(IFeatureLayerListener listener) {
		listeners.add(listener);
	}

	@Override
	@Deprecated
	public final synchronized void removeLayerListener(IFeatureLayerListener listener) {
		listeners.remove(listener);
	}

	@Deprecated
	private final synchronized void firePrepareRemoval() {
		// Calls prepareLayerRemoval on each registered listener while holding the layer's monitor.
		CollectionUtilities
				.forAllDoModifiable(
						listeners,
						new Closure() {
							@Override
							public void execute(Object input) {
								((IFeatureLayerListener) input).prepareLayerRemoval();
							}
						});
	}

	@Deprecated
	public final synchronized void fireTableDataChanged() {
		// Calls tableDataChanged on each registered listener; layerContentsChanged and
		// notifyLegendSettingsChanged both call this.
		CollectionUtilities
				.forAllDoModifiable(
						listeners,
						new Closure() {
							@Override
							public void execute(Object input) {
								((IFeatureLayerListener) input).tableDataChanged();
							}
						});
	}

	public void setCadenzaObjectTypeNames(String[] cadenzaObjectTypeNames) {
		// The names are stored even without a model; in that case the resolved types keep their
		// previous value.
		this.cadenzaObjectTypeNames = cadenzaObjectTypeNames;
		ICadenzaModel cadenzaModel = getCadenzaModel();
		if (cadenzaModel == null) {
			return;
		}
		// One reference per name, in the same order, is looked up in the model's repository, and
		// the layer id becomes the data source name.
		cadenzaObjectTypes = new IGenericCadenzaObjectType[cadenzaObjectTypeNames.length];
		for (int i = 0; i < cadenzaObjectTypeNames.length; i++) {
			cadenzaObjectTypes[i] =
					cadenzaModel.getRepositoryModel().getRepository().getCadenzaObjectTypes()
							.getCadenzaObjectTypeReference(cadenzaObjectTypeNames[i]);
		}
		objectTypeDataSourceName = getId();
	}

	public String[] getCadenzaObjectTypeNames() {
		return cadenzaObjectTypeNames;
	}

	@Override
	public String getObjectTypeDataSourceName() {
		return objectTypeDataSourceName;
	}

	public String getNullValueDisplayText() {
		return nullValueDisplayText;
	}

	public ILabelVisibilityStrategy getLabelVisibilityStrategy() {
		return labelVisibilityStrategy;
	}

	@Override
	public IFeatureRenderingOptions getRenderingOptions() {
		return this.featureRenderingOptions;
	}

	@Override
	public FeatureInfoConfiguration getFeatureInfoConfiguration() {
		return featureInfoConfiguration;
	}

	@Override
	public final void notifyLegendSettingsChanged() {
		// Fires the legend event, then the listeners' table event, then revalidates the extent;
		// many setters on this class end with this call.
		fireLegendSettingsChanged();
		fireTableDataChanged();
		validateExtent();
	}
}
