/*
 * Reads a shapefile's features inside the requested box and reports them to the listener of the
 * ShapefileQuery. loadInitialData reads only the header. It builds the layer attribute list and
 * records the geometry type and bounding envelope in an empty feature set. Any WKT in the header
 * is given to the describable and, as the data reference system, to the transformer. It then
 * reports that set, which holds no features.
 */
package gis.gisterm.map.layer.datasource.vector;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.gis.core.srs.CoordinateReferenceSystemFactory;
import de.gallanix.gis.core.srs.ICoordinateReferenceSystemFactory;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.gisterm.shapefile.utilities.ShapeTypeConverter;

import gis.gisterm.management.QueryResultListener;
import gis.gisterm.management.ShapefileQuery;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.ShapeReader;
import gis.shared.shapefile.ShapeFileHeaderData;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.util.Ensure;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class ShapefileQueryExecutable extends AbstractVectorQueryExecutable {

	private final IShapeFileReader shapeFileReader;
	private final ShapefileQuery query;
	/**
	 * Not final, so createTestInstance can swap in a different factory after construction.
	 */
	private ICoordinateReferenceSystemFactory coordinateReferenceSystemFactory = new CoordinateReferenceSystemFactory();

	/**
	 * Only use for tests.
	 */
	public static ShapefileQueryExecutable createTestInstance(ShapefileQuery query, IVectorDataTransformer vectorDataTransformer,
			IShapeFileReader shapeFileReader, ICoordinateReferenceSystemFactory factory) throws TransformationFailedException {
		// Passes a null world box and no updateables; both transformers in this package return a
		// null box unchanged from retransform.
		ShapefileQueryExecutable shapefileQueryExecutable = new ShapefileQueryExecutable(query, null, vectorDataTransformer, shapeFileReader, new IDataAfterGeoRequestUpdateable[0]);
		shapefileQueryExecutable.coordinateReferenceSystemFactory = factory;
		return shapefileQueryExecutable;
	}

	public ShapefileQueryExecutable(ShapefileQuery query, IWorldBox worldBox, IVectorDataTransformer dataTransformer, IDataAfterGeoRequestUpdateable[] updateables)
			throws TransformationFailedException {
		// Uses a new ShapeReader as the header reader.
		this(query, worldBox, dataTransformer, new ShapeReader(), updateables);
	}

	public ShapefileQueryExecutable(ShapefileQuery query, IWorldBox worldBox, IVectorDataTransformer dataTransformer,
			IShapeFileReader shapeFileReader, IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
		super(dataTransformer, worldBox, updateables);
		Ensure.ensureArgumentNotNull(shapeFileReader);
		Ensure.ensureArgumentNotNull(query);
		this.query = query;
		this.shapeFileReader = shapeFileReader;
	}

	protected FeatureProxySet queryFeatures() throws InterruptedException,
			MessageException {
		// Reads through the static ShapeReader.readShapes with this executable and the box already
		// mapped to source coordinates; the injected header reader is not used here.
		return ShapeReader.readShapes(this, getSourceSrsWorldBox());
	}

	@Override
	public QueryResultListener getQueryResultListener() {
		return getQuery().getQueryResultListener();
	}

	public ShapefileQuery getQuery() {
		return query;
	}

	public ILayerAttributeList loadInitialData(IDescribable wktNameDescribable) throws ExecutionFailedException {
		String shapeFilePath = query.getFilePath();
		FeatureProxySet result = new FeatureProxySet();
		try {
			// Only the header is read, so the result carries the geometry type and bounding box
			// but no features.
			ShapeFileHeaderData header = shapeFileReader.readHeader(shapeFilePath);
			ILayerAttributeList attributeList = new LayerAttributeList(header.getAttributeInfo()
					.toColumnAttributes());
			result.setGeometryType(ShapeTypeConverter.getGeometryType(header.getShapeType()));
			result.setPredefinedEnvelope(ShapeUtilities.asEnvelope(header.getArcBox()));
			String wkt = header.getWkt();
			// Without WKT, the describable is left untouched and the transformer keeps its current
			// data reference system.
			if (wkt != null) {
				wktNameDescribable.setDescription(wkt);
				CoordinateReferenceSystem coordinateReferenceSystem = coordinateReferenceSystemFactory.createCoordinateReferenceSystem(wkt);
				// Must come before the envelope transformation below, so the header box is
				// converted with the reference system just read.
				getDataTransformer().setDataReferenceSystem(coordinateReferenceSystem);
			}
			// The header envelope is in source coordinates and is transformed as in execute.
			if (result.hasPredefinedEnvelope()) {
				result.setPredefinedEnvelope(getDataTransformer().transform(result.getPredefinedEnvelope()));
			}
			// The listener gets this header-only set before the attribute list is returned; an
			// exception it throws is wrapped like the others.
			getQueryResultListener().queryFinished(this, result);
			return attributeList;
		}
		catch (Exception e) {
			// Any failure, including header reading, CRS creation or transformation, reaches
			// callers as ExecutionFailedException.
			throw new ExecutionFailedException(e);
		}
	}
}
