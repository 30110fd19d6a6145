/*
 * Orders feature types by their ordering element and falls back to comparing display names when
 * neither type has one. FeatureType.addSubType sorts its sub types with the shared instance.
 */
package gis.gistermserver.abstraction;

import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.util.Comparator;

public class FeatureTypeComparator implements Comparator<IFeatureType> {

  private static FeatureTypeComparator instance;

  private FeatureTypeComparator(){

  }

  public static FeatureTypeComparator instance(){
    if ( instance == null ){
      instance = new FeatureTypeComparator();
    }
    return instance;
  }

  @Override
  public int compare( IFeatureType f1, IFeatureType f2 ) {

    final Comparable o1 = f1.getOrderingElement();
    final Comparable o2 = f2.getOrderingElement();

    // A type that has an ordering element sorts before one that has none, so comparing 3 with null
    // returns -1.
    if ( o1 != null && o2 != null )
      return o1.compareTo( o2 );
    else if ( o1 == null && o2 != null )
      return 1;
    else if ( o1 != null && o2 == null )
      return -1;
    else // both are null ...
      return getFallbackComparison( f1, f2 );
  }


  private static final int getFallbackComparison( IFeatureType f1, IFeatureType f2 ) {
    // compare by display name
    return f1.getDisplayName().compareTo( f2.getDisplayName() );
  }
}
