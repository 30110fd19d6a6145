/*
 * Base for queries sent to the server. It holds a required query ID and an optional geometric
 * condition, both fixed at construction. clone makes a shallow copy, so a clone shares the same ID
 * and condition objects.
 */
package gis.gistermserver.management;

import gis.gistermserver.abstraction.QueryId;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

@SuppressWarnings("serial")
public abstract class ServerQuery implements Serializable, Cloneable {

  private final QueryId queryId;
  private final GeometricCondition condition;

  public ServerQuery(QueryId queryId, GeometricCondition cond) {
    super();
    // Only the query ID is checked for null; the condition may be null.
    Ensure.ensureArgumentNotNull(queryId);

    this.queryId = queryId;
    condition = cond;
  }

  /**
   * @deprecated Use {@linkplain #getQueryId()} instead
   */
  @Deprecated
  public final QueryId getID() {
    return getQueryId();
  }

  public final QueryId getQueryId() {
    return queryId;
  }

  public GeometricCondition getCondition() {
    return condition;
  }

  @Override
  public synchronized Object clone() {
    // The class implements Cloneable, so Object.clone is not expected to throw here. The
    // InternalError marks that case as one that should not happen.
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

}
