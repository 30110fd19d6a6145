/*
 * Resolves the template's data source reference into a ConnectRequest once, while the object is
 * being constructed. A visitor chooses the connection parameters by kind of reference: default
 * database parameters for the standard reference, selector parameters from the conversion context,
 * or parameters looked up by the reference's id. It hands them to the subclass's
 * createConnectRequest, and subclasses read the result through getConnectRequest.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.visualizer.spatial.generation.model.FromSelectorDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.GisTermStandardDataSourceReference;
import de.gallanix.cadenza.visualizer.spatial.generation.model.IDataSourceReferenceVisitor;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpecifiedDataSourceReference;

import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.DbConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

public abstract class SpatialDataSourceReferenceConverter {

	/**
	 * Set only inside the visitor callback. It stays null if accept calls none of the callbacks.
	 */
	private ConnectRequest connectRequest;

	public SpatialDataSourceReferenceConverter(
			final SpatialVisualizationModel model) {
		model.getTemplate().getDataSourceReference()
				.accept(new IDataSourceReferenceVisitor() {
					@Override
					public void visitGistermStandardDataSourceReference(
							GisTermStandardDataSourceReference dataSourceReference) {
						// The standard reference goes through createGisTermStandardDataSource, so
						// a subclass can replace these default parameters.
						connectRequest = createConnectRequest(createGisTermStandardDataSource(model
										.getContext()));
					}

					@Override
					public void visitFromSelectorDataSourceReference(
							FromSelectorDataSourceReference dataSourceReference) {
						ISpatialConversionContext conversionContext = model.getContext();
						connectRequest = createConnectRequest(conversionContext
										.createSelectorConnectionParameters());
					}

					@Override
					public void visitSpecifiedDataSourceReference(
							SpecifiedDataSourceReference dataSourceReference) {
						// The context builds the parameters from the id stored in the reference.
						connectRequest = createConnectRequest(model.getContext()
										.createConnectionParameters(dataSourceReference.getId()));
					}
				});
	}

	/**
	 * Called from this superclass's constructor, before the subclass's own fields are initialised,
	 * so implementations must not depend on those fields.
	 */
	protected abstract ConnectRequest createConnectRequest(
			IConnectionParameters connectionParameters);

	protected ConnectRequest getConnectRequest() {
		return connectRequest;
	}

	/**
	 * The default builds DbConnectionParameters with a freshly created Authorization and ignores
	 * the context.
	 */
	protected IConnectionParameters createGisTermStandardDataSource(
			ISpatialConversionContext context) {
		return new DbConnectionParameters(new Authorization());
	}

}
