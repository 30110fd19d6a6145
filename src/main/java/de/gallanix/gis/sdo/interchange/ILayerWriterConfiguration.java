/*
 * Generic settings for a staged layer write, where L is the layer description, A the attribute
 * description, T the error geometry type and G the target geometry class. It names the staging and
 * error tables with their columns and supplies clean-up, validation and commit callbacks plus
 * converters to arc entities.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.ITargetGeometryToArcEntityConverter;
import de.gallanix.gis.sdo.interchange.shapefile.IArcEntitytoArcEntityConverter;

public interface ILayerWriterConfiguration<L, A, T, G> {

	/**
	 * Name of the error-message column, which implementations insert into SQL text unquoted.
	 */
	static final String ERROR_MESSAGE_COLUMN = "ERROR";

	public L getLayerDescription();

	public String getSchemaName();

	public String getStagingTableName();

	public Iterable<A> getStagingTableAttributeDescriptions();

	public String getGeometryColumnName();

	public String getErrorTableName();

	public Iterable<A> getErrorTableAttributeDescriptions();

	public Iterable<A> getInvalidEntityAttributeDescriptions();

	public ICleanUpStrategy getCleanUpStrategy();

	public ILayerValidationStrategy getLayerValidationStrategy();

	public ICommitStrategy getCommitStrategy();

	public IArcEntitytoArcEntityConverter getArcEntitytoArcEntityConverter();

	public T getErrorGeometryType();

	public ITargetGeometryToArcEntityConverter<G> getTargetGeometryToArcEntityConverter();

}
