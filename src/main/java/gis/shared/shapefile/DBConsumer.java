package gis.shared.shapefile;

/**
 * Receives the records of a dBase file one after the other, see
 * {@link DBFileStreamAccess#readFile(DBConsumer)}.
 */
public interface DBConsumer {

  public void consume(DBEntity entity);
}
