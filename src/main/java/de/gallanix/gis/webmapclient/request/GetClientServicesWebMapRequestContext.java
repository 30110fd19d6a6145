/*
 * Server-related context for a client-services request; it carries no layer and no state.
 */
package de.gallanix.gis.webmapclient.request;

public class GetClientServicesWebMapRequestContext extends AbstractServerRelatedWebMapRequestContext {
}
