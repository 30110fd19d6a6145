/*
 * Carries the outcome of filtering object ids: a required list of accepted ids and a rejected list
 * that may be null.
 */
package gis.spatialadapter.management;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * Holds the accepted and, optionally, the rejected object ids of a filter.
 */
public class ObjectIdFilterResult
{

  private final List<Object> acceptedIds;
  private final List<Object> rejectedIds;

  public ObjectIdFilterResult(final List<Object> acceptedIds)
  {
    // No rejected list is kept in this case, so getRejectedIds returns null.
    this(acceptedIds, null);
  }

  public ObjectIdFilterResult(final List<Object> acceptedIds,
      final List<Object> rejectedIds)
  {
    super();
    Ensure.ensureArgumentNotNull(acceptedIds);
    this.acceptedIds = acceptedIds;
    this.rejectedIds = rejectedIds;
  }

  public List<Object> getAcceptedIds()
  {
    return acceptedIds;
  }

  public List<Object> getRejectedIds()
  {
    return rejectedIds;
  }
}
