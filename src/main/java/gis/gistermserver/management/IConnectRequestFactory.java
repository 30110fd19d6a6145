/*
 * Turns a set of connection parameters into a ConnectRequest.
 */
package gis.gistermserver.management;

public interface IConnectRequestFactory {

	public ConnectRequest createConnectRequest(IConnectionParameters params );
	
}
