package gis.gistermserver.management;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.DefaultGISFeatureFactory;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.GISFeatureFactory;
import gis.gisterm.map.GISFeatureProxy;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureResultSet;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GeometryAttributeMetaData;
import gis.gistermserver.abstraction.SpatialAttribute;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts server features into GISterm feature proxies and works out the geometry type of each
 * proxy and of the whole set.
 */
public class FeatureMapper {

	private static Logger logger = Logging.getLogger(FeatureMapper.class);
/**
 * Convert {@link FeatureResultSet} to a {@link FeatureProxySet}.
 *
 * Convenience method, @see FeatureMapper#mapResultSet(FeatureResultSet, GISFeatureFactory)
 *
 * @param featureResultSet {@link FeatureResultSet} to map, must not be <code>null</code>.
 * @return result, won't be <code>null</code>.
 */
public static FeatureProxySet mapResultSet( FeatureResultSet featureResultSet ) {
	return mapResultSet( featureResultSet, null );
}

/**
 * Convert {@link FeatureResultSet} to a {@link FeatureProxySet}.
 *
 * <p> When using the {@link DefaultGISFeatureFactory} a dynamic 
 *     feature factory is tried. Checks for a feature-specific class
 *     $applicationRoot.$type_FeatureFactory where:
 *     $applicationRoot is the application root from the gisterm properties
 *     and $type is the feature type display name.
 *  
 * @param result {@link FeatureResultSet} to map, must not be <code>null</code>.
 * @param preferedFeatureFactory factory to use, the default factory is used if <code>null</code>.
 * @return result, won't be <code>null</code>. 
 */
public static FeatureProxySet mapResultSet( FeatureResultSet result, GISFeatureFactory preferedFeatureFactory ) {

	FeatureProxySet resultPrimitives = new FeatureProxySet();
	
	// A null factory falls back to DefaultGISFeatureFactory, and the warning is printed to
	// standard output rather than to the logger.
	GISFeatureFactory featurefactory = preferedFeatureFactory;
	if (featurefactory == null) {
		System.out.println("GIStermServer warning: No GISFeatureFactory set!");
		featurefactory = new DefaultGISFeatureFactory();
	}
	
	// A null application root turns off the per-type factory lookup below, so every feature uses
	// the factory chosen above.
	String applicationRoot = GIStermModule.getInstance().getProperties().getApplicationRoot();
	
	// Caches the factory per feature type so reflection runs at most once for each type. It relies
	// on FeatureType equals and hashCode.
	Map<FeatureType, GISFeatureFactory> ff_lookup = new HashMap<FeatureType, GISFeatureFactory>();
					
	// Shared across all features: a feature with no typed geometry gets the type last seen on an
	// earlier feature.
	GeometryType geometryType = GeometryType.NONE;
	
	GISFeatureFactory baseFactory = featurefactory;
	for (int i = 0; i < result.getFeatureCount(); i++) {
		Feature feature = result.getFeatureByIndex(i);
		featurefactory = baseFactory;
		
		if (featurefactory instanceof DefaultGISFeatureFactory
			&& applicationRoot != null )
		{
			String featureFactoryClassName = null;
			try {

				// Example: display name " Roads (main) " with root "app" gives
				// "app.Roads__main__FeatureFactory".
				String fClassName = feature.getType().getDisplayName().trim();
				fClassName = fClassName.replace(' ', '_');
				fClassName = fClassName.replace('(', '_');
				fClassName = fClassName.replace(')', '_');
				fClassName = fClassName.replace('?', '_');

				featureFactoryClassName = applicationRoot + "." + fClassName + "_FeatureFactory";

				if( ff_lookup.containsKey(feature.getType()) ) {
						featurefactory = ff_lookup.get(feature.getType());
				} else {
					
					Class<?> 		featureFactoryClass;
									featureFactoryClass = Class.forName(featureFactoryClassName);
					
					// The class needs an accessible no-argument constructor. A class that isn't a
					// GISFeatureFactory throws ClassCastException, which is not caught here.
					featurefactory = (GISFeatureFactory) featureFactoryClass.newInstance();
					
					ff_lookup.put(feature.getType(), featurefactory);
					
				}
			} 
			catch (InstantiationException e) {
				logger.warn(e);
				// Caches the factory already in use so the failed type isn't looked up again.
				ff_lookup.put(feature.getType(), featurefactory);
			} 
			catch (IllegalAccessException iae) {
				// Not cached, so the lookup is repeated for every later feature of this type.
				logger.warn("Class "+featureFactoryClassName+" not accessible!", iae);			
			} 
			catch (IllegalArgumentException iae) {
				logger.warn("Class name "+featureFactoryClassName+" not possible!", iae);			
			} 
			catch (ClassNotFoundException cnfe) {
				logger.debug("Class "+featureFactoryClassName+" not found!", cnfe);
				// A missing class is the normal case, so it is only logged at debug level and then
				// cached.
				ff_lookup.put(feature.getType(), featurefactory);
			}
		}
				
		GISFeatureProxy proxy = featurefactory.newGISFeatureProxy( feature );
		// One reference is added per proxy created from the feature.
		feature.incrementReferenceCount();

		int nrAtts = 0;
		for (SpatialAttribute spatialAttribute : feature.getAllGeometries()) {
			nrAtts++;
			GeometryAttributeMetaData gatt = (GeometryAttributeMetaData) spatialAttribute.getAttributeType();
			if (getBaseType( gatt ) != null) {
				geometryType  = gatt.getGeometryType();
			}
			proxy.setGeometry( spatialAttribute.getGeometry() );
			
		}
		
		// Two or more geometries make the proxy COMPLEX. With zero or one it takes the running
		// geometryType.
		if (nrAtts > 1 ) {
			proxy.setGeometryType(GeometryType.COMPLEX);
		} else {
			proxy.setGeometryType(geometryType);
		}

		resultPrimitives.addFeatureProxy(proxy);
	}

	// The set's type is set only for homogeneous results, and it is the type of the last typed
	// geometry seen.
	if (result.isHomogeneous() ) {
		resultPrimitives.setGeometryType(geometryType);
	}
	return resultPrimitives;
}

/**
 * Returns null when the attribute has no geometry type, so that attribute doesn't change the
 * running type.
 */
private static BaseGeometryType getBaseType( GeometryAttributeMetaData gatt ) {
	return gatt.getGeometryType() == null ? null : gatt.getGeometryType().getBaseType(); 
}

/**
 * Map features coming from the server to a {@link FeatureProxySet}.
 *
 * @param features must not be <code>null</code>
 * @return result won't be <code>null</code>
 */
public static FeatureProxySet mapResultSet(Feature[] features) {
	FeatureProxySet resultPrimitives = new FeatureProxySet();

	GISFeatureFactory featurefactory = new DefaultGISFeatureFactory();

	GeometryType geometryType = GeometryType.NONE;

	for (Feature feature : features) {
		GISFeatureProxy proxy = featurefactory.newGISFeatureProxy(feature);

		int nrAtts = 0;
		for (SpatialAttribute spatialAttribute : feature.getAllGeometries()) {
			nrAtts++;
			GeometryAttributeMetaData gatt = (GeometryAttributeMetaData) spatialAttribute.getAttributeType();
			if (getBaseType(gatt) != null) {
				geometryType = gatt.getGeometryType();
			}
			proxy.setGeometry(spatialAttribute.getGeometry());
	}
		
		if (nrAtts > 1) {
		proxy.setGeometryType( GeometryType.COMPLEX);
	} else {
			proxy.setGeometryType( geometryType );
	}
		
		resultPrimitives.addFeatureProxy(proxy);
	}
	resultPrimitives.setGeometryType( geometryType );
	return resultPrimitives;
}

}
