/*
 * Loads the named class by reflection, creates it once through its no-argument constructor, and
 * returns a provider that hands out that same instance on every call. Any failure, such as a
 * missing class, an inaccessible constructor or a class that is not an IGeometryFactory, is
 * rethrown as IllegalStateException with the cause attached.
 */
package gis.spatialadapter.adapters.jdbc;

import gis.spatialadapter.IGeometryFactory;

import net.gallanix.commons.core.util.Ensure;

public class GeometryFactoryProviderFactory {

  /** factory method to instantiate a geometryFactory provider */ 
  public static IGeometryFactoryProvider createGeometryFactoryProvider(
      final String geometryFactoryClassName) {
    
    Ensure.ensureArgumentNotNull(geometryFactoryClassName);
    
    try {
      final IGeometryFactory geometryFactory = 
        (IGeometryFactory) Class.forName(geometryFactoryClassName).newInstance();
      return new IGeometryFactoryProvider() {
        public IGeometryFactory getGeometryFactory() {
          return geometryFactory;
        }      
      };
    } catch (Exception exception) {
      throw new IllegalStateException(
          "Unable to create geometryFactory", exception);
    } 
    
  }

}
