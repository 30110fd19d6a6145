package gis.gistermserver.abstraction;

/** Interface for the different states of a feature in a collection. Define
 * public access to the feature states of this class.
 * Abstraction for the different states of an adressable 
 * feature in a collection talble: {@link #FEATURE_TO_BE_DELETED},
 * {@link #FEATURE_DELETED}, {@link #FEATURE_IN_USE}, {@link #FEATURE_NEW}.
 */
public interface IFeatureCollectionFeatureState
{
	/** Specify that the feature to which this id was attached should be deleted.
	 * 
	 */
	public static final int FEATURE_TO_BE_DELETED = -1;

	/** Specify that the feature to which this id was attached is deleted.
	 * 
	 */
	public static final int FEATURE_DELETED = 0;

	/** Specify that the feature to which this id was attached is currently in use.
	 * 
	 */
	public static final int FEATURE_IN_USE = 1;
	
	/** Specify that the feature is new.
	 * 
	 */
	public static final int FEATURE_NEW = 2;
}
