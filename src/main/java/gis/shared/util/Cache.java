package gis.shared.util;

/**
 * <p>Title: Cache</p>
 *
 * <p>Description: Interface definition of your own cache.</p>
 */
public interface Cache
{
  /**
   * SimpleCache reads this size as an upper limit on the number of entries.
   */
  public abstract void setCacheSize(int size);
  public abstract int getCacheSize();
  public abstract Object getObject(Object id);
  public abstract void putObject(Object id, Object obj);
}
