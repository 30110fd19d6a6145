/*
 * Holds the service name, title and abstract read from a capabilities document.
 * WmsServerDescription returns the title as the server's print name, so the title should be set
 * before that is asked.
 */
package de.gallanix.gis.services.wms.capabilities;

public class WmsServiceMetadata {

  private String name;

  private String title;

  private String serviceAbstract;

  public String getName() {
    return name;
  }

  public String getServiceAbstract() {
    return serviceAbstract;
  }

  public String getTitle() {
    return title;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setServiceAbstract(final String serviceAbstract) {
    this.serviceAbstract = serviceAbstract;
  }

  public void setTitle(final String title) {
    this.title = title;
  }
}
