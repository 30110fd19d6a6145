package gis.shared.util;

/**
 * Implement this interface for jdbc GISAdapter to get a default Implementation for getID
 * Title: IDProvider<br>
 * Description: Implement this interface to get an unhashcode equivalent for the connection<br>
 * This Implemetation can be used for the ConnectionManager to identify each connection uniquely<br>
 * CAUTION: The implementation strategy without hashcode will fail, if there is more one textually identical connection.<br>
 */

public interface IDProvider {

    /**
     * Provide a unique ID that is equivalent to a hashcode<br>
     * The Implemetation can be used for the ConnectionManager to identify each connection uniquely<br>
     * CAUTION: The implementation strategy without hashcode will fail, if there is more one textually identical connection.<br>
     * This will be the case, if you use different databases with the same host/port, which store the same tables<br>
     * Make sure that you DO NOT USE THIS WAY IN CONNECTION POOLING<br>
     * This is NO PROBLEM, if you use the same database over and over again but the same user can view different
     * tables in different databases.<br>
     * @return String containing an ID
     */
    public String getID();

    /**
     * Indicates the DataProviderclass from which this connection originated.<br>
     * The classname is assigned as the name of the FeatureWriter to remove the Featurewriter from the layer,
     * if the layer is magnified with a Cache adapter.
     * @return String classname
     */
    public String getDataProviderClassName();

}
