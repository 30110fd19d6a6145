/*
 * Runs a vector query and post-processes its result before reporting it. Construction maps the
 * requested world box back into source coordinates. execute then has the subclass load features
 * for that box, transforms the geometries and any predefined envelope forward, and lets each
 * updateable update its data from the result. Success and ordinary failures end at the query
 * result listener, while InterruptedException leaves execute.
 */
package gis.gisterm.map.layer.datasource.vector;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractVectorQueryExecutable implements IQueryExecutable, ICancelable {

	private final IWorldBox sourceSrsWorldBox;
	private final IVectorDataTransformer dataTransformer;
	private boolean canceled;
	private final IDataAfterGeoRequestUpdateable[] updateables;

	public AbstractVectorQueryExecutable(IVectorDataTransformer dataTransformer, IWorldBox worldBox, IDataAfterGeoRequestUpdateable[] updateables)
			throws TransformationFailedException {
		Ensure.ensureArgumentNotNull(dataTransformer);
		Ensure.ensureArgumentNotNull(updateables);
		Ensure.ensureArgumentArrayContentsNotNull(updateables);
		this.updateables = updateables;
		this.dataTransformer = dataTransformer;
		// Done once here, so queryFeatures gets the box in data coordinates from
		// getSourceSrsWorldBox; a transformation failure aborts construction.
		sourceSrsWorldBox = dataTransformer.retransform(worldBox);
	}

	@Override
	public final void execute() throws InterruptedException {
		try {
			FeatureProxySet result = queryFeatures();
			if (result != null) {
				ProgressUtilities.checkInterrupted(this);
				transformGeometries(result);
				ProgressUtilities.checkInterrupted(this);
				queryJoinedTables(result);
			}
			// This call is reached with a null result too, so listeners must accept null.
			getQueryResultListener().queryFinished(this, result);
		}
		catch (InterruptedException e) {
			// Rethrown so that the Throwable handler below cannot report an interruption as a
			// query failure.
			throw e;
		}
		catch (Throwable e) {
			// If this throws, InterruptedException leaves execute and queryFailed is not called.
			ProgressUtilities.checkInterrupted(this);
			getQueryResultListener().queryFailed(this, e);
		}
	}

	/**
	 * Runs in array order after the geometries are transformed, so updateables see transformed
	 * coordinates; the first ExecutionFailedException stops the rest and ends in queryFailed.
	 */
	private void queryJoinedTables(IFeatureProxySet result) throws ExecutionFailedException {
		for (IDataAfterGeoRequestUpdateable updateable : updateables) {
			updateable.updateData(result);
		}
	}

	private void transformGeometries(FeatureProxySet result) throws InterruptedException,
			TransformationFailedException {
		for (int i = 0; i < result.getFeatureProxyCount(); i++) {
			// Checked for each feature, so a long loop can stop partway, leaving the earlier
			// proxies already transformed in place.
			ProgressUtilities.checkInterrupted(this);
			IFeatureProxy featureProxy = result.getFeatureProxy(i);
			Geometry geometry = featureProxy.getGeometry();
			Geometry transformedGeometry = dataTransformer.transformGeometry(geometry);
			featureProxy.setGeometry(transformedGeometry);
		}
		// Transformed as well, so the envelope stays in the same coordinates as the geometries.
		if (result.hasPredefinedEnvelope()) {
			result.setPredefinedEnvelope(dataTransformer.transform(result.getPredefinedEnvelope()));
		}
	}

	@Override
	public void cancel() {
		// Only sets the flag that isCanceled returns; this call by itself stops nothing that is
		// running.
		canceled = true;
	}

	@Override
	public boolean isCanceled() {
		return canceled;
	}

	/**
	 * Queries all features. May return null; in that case no geometries are transformed, no joined
	 * tables are queried and null is passed on to the query result listener.
	 */
	protected abstract FeatureProxySet queryFeatures() throws Exception, InterruptedException;

	protected IVectorDataTransformer getDataTransformer() {
		return dataTransformer;
	}

	protected IWorldBox getSourceSrsWorldBox() {
		return sourceSrsWorldBox;
	}
}
