/*
 * Contract for named server services, initialized with the owning GisTermServer.
 */
package gis.gistermserver;

public interface GisTermServerService{
	public String getServiceName();
	public void initService(GisTermServer remoteModule) throws Exception;
	public void destroyService();
}
