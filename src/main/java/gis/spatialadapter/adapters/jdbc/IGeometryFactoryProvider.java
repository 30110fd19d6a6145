/*
 * Supplies a geometry factory of type T; each implementation decides whether a call returns a new
 * or a shared instance.
 */
package gis.spatialadapter.adapters.jdbc;

import gis.spatialadapter.IGeometryFactory;

public interface IGeometryFactoryProvider<T extends IGeometryFactory> {
  public T getGeometryFactory();  
}
