/*
 * Operations of an SDO layer writer: a consumer for incoming entities, access to invalid entities,
 * validation, commit and rollback, each of which may throw SdoLayerWriterException.
 */
package de.gallanix.gis.sdo.interchange;

public interface ISdoLayerWriter {

	public ISdoEntityConsumer getSdoEntityConsumer() throws SdoLayerWriterException;

	public IIterableSdoEntities getInvalidEntities() throws SdoLayerWriterException;

	public boolean validate() throws SdoLayerWriterException;

	public void commit() throws SdoLayerWriterException;

	public void rollback() throws SdoLayerWriterException;
}
