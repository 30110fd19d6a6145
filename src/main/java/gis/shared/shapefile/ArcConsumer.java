/*
 * Receives one entity and its row index; may throw ArcShapeException.
 */
package gis.shared.shapefile;

public interface ArcConsumer
{
	public void consume(ArcDBEntity entity, int rowIndex) throws ArcShapeException;
}
