/*
 * Groups feature edits on one layer into a transaction run through an edit strategy. create starts
 * the strategy's transaction, then insertNew, remove and applyGeometryChanges pass each edit to
 * the strategy without throwing, and commitOrRollback ends it. Every edit goes through tryToEdit,
 * which keeps only the first failure in the shared exceptionCapsule field, while later edits still
 * reach the strategy. At the end, a stored failure makes the strategy roll back and is rethrown;
 * otherwise the strategy commits.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IAttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;

import java.io.IOException;

import net.gallanix.commons.core.util.IExceptionThrowingBlock;

public class FeatureLayerEditTransaction implements IFeatureLayerEditTransaction {

	private final IFeatureLayerEditStrategy editStrategy;
	private final IFeatureLayer featureLayer;
	/**
	 * Null until the first failed edit; once set it is never replaced, so commitOrRollback reports
	 * the earliest failure.
	 */
	private IExceptionCapsule exceptionCapsule;

	/**
	 * The only way to obtain an instance; if the strategy's startTransaction fails, the exception
	 * propagates and no transaction object is returned.
	 */
	public static FeatureLayerEditTransaction create(IFeatureLayerEditStrategy editStrategy, IFeatureLayer featureLayer)
			throws TransactionFailedException {
		FeatureLayerEditTransaction transaction = new FeatureLayerEditTransaction(editStrategy, featureLayer);
		transaction.start();
		return transaction;
	}

	private FeatureLayerEditTransaction(IFeatureLayerEditStrategy editStrategy, IFeatureLayer featureLayer) {
		this.editStrategy = editStrategy;
		this.featureLayer = featureLayer;
	}

	private void start() throws TransactionFailedException {
		editStrategy.startTransaction(featureLayer);
	}

	@Override
	public void commitOrRollback() throws TransactionFailedException, IOException, GeometryValidationException,
			FeatureSaveException {
		if (exceptionCapsule != null) {
			editStrategy.rollbackTransaction(featureLayer);
			// Every capsule throws, so after the rollback control never reaches the commit below.
			exceptionCapsule.rethrow();
		}
		editStrategy.commitTransaction(featureLayer);
	}

	@Override
	public void insertNew(final IFeatureLayerAndThemeLayerId featureLayerSelection, final Geometry geometry,
			final IAttributeValuePairList attributes) {
		tryToEdit(new IExceptionThrowingBlock<Exception>() {
			@Override
			public void execute() throws Exception {
				// The strategy takes the concrete list; other lists are copied pair by pair.
				AttributeValuePairList values = attributes instanceof AttributeValuePairList
						? (AttributeValuePairList) attributes
						: new AttributeValuePairList(attributes.transform(AttributeValuePair.class, pair -> pair));
				// A refused duplicate attribute set is stored like a failure, so the caller can correct it.
				if (editStrategy.insertNew(featureLayerSelection, geometry, values) == FeatureSaveResult.ILLEGAL_DUPLICATE_ATTRIBUTE_SET) {
					// Thrown inside the block so that tryToEdit captures it like any other
					// failure; insertNew itself returns normally.
					throw new FeatureSaveException();
				}
			}
		});
	}

	@Override
	public void remove(final IFeatureLayerAndThemeLayerId featureLayerSelection, final IFeatureProxy[] featureProxies) {
		tryToEdit(new IExceptionThrowingBlock<Exception>() {
			@Override
			public void execute() throws Exception {
				editStrategy.remove(featureLayerSelection, featureProxies);
			}
		});
	}

	@Override
	public void applyGeometryChanges(final IFeatureLayerAndThemeLayerId featureLayerSelection,
			final IFeatureProxy featureProxy, final Geometry geometry) {
		tryToEdit(new IExceptionThrowingBlock<Exception>() {
			@Override
			public void execute() throws Exception {
				editStrategy.applyGeometryChanges(featureLayerSelection, featureProxy, geometry);
			}
		});
	}

	/**
	 * Catch order matters: the specific checked types and RuntimeException come before Exception,
	 * so only other checked exceptions are wrapped in a RuntimeException on rethrow.
	 */
	private void tryToEdit(IExceptionThrowingBlock<Exception> block) {
		try {
			// Nothing escapes from here, so callers of the edit methods learn of failures only at
			// commitOrRollback.
			block.execute();
		}
		catch (final FeatureSaveException e) {
			setExceptionCapsuleIfFirst(new IExceptionCapsule() {
				@Override
				public void rethrow() throws FeatureSaveException {
					throw e;
				}
			});
		}
		catch (final GeometryValidationException e) {
			setExceptionCapsuleIfFirst(new IExceptionCapsule() {
				@Override
				public void rethrow() throws GeometryValidationException {
					throw e;
				}
			});
		}
		catch (final IOException e) {
			setExceptionCapsuleIfFirst(new IExceptionCapsule() {
				@Override
				public void rethrow() throws IOException {
					// The captured exception is rethrown as the cause of a fresh IOException, not
					// as itself.
					throw new IOException(e);
				}
			});
		}
		catch (final RuntimeException e) {
			setExceptionCapsuleIfFirst(new IExceptionCapsule() {
				@Override
				public void rethrow() {
					throw e;
				}
			});
		}
		catch (final Exception e) {
			setExceptionCapsuleIfFirst(new IExceptionCapsule() {
				@Override
				public void rethrow() {
					throw new RuntimeException("unexpected checked exception", e); //$NON-NLS-1$
				}
			});
		}
	}

	private void setExceptionCapsuleIfFirst(IExceptionCapsule newExceptionCapsule) {
		if (exceptionCapsule == null) {
			exceptionCapsule = newExceptionCapsule;
		}
	}

	/**
	 * Defers rethrowing a captured exception until commitOrRollback while keeping its checked
	 * type.
	 */
	interface IExceptionCapsule {
		void rethrow() throws IOException, GeometryValidationException, FeatureSaveException;
	}
}
