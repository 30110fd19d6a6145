package de.gallanix.gis.gisterm.connection.http;

import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;

import java.io.IOException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Builds the HTTP client and the GET and POST requests for web map requests. Every method gets the
 * request context, which implementations may use or ignore. Query parameters for POST may be null;
 * the GET contract gives no such allowance.
 */
public interface IHttpConnectionFactory {

	/**
	 * This method creates a new HttpClient instance.
	 * 
	 */
	public abstract HttpClient createHttpClient();

	/**
	 * This method creates a new GetMethod instance.
	 * 
	 * @param onlineResource  the resource to connect to
	 * @param nameValuePairs  the encoded query parameters
	 */
	public abstract GetMethod createGetMethod(
			String onlineResource, 
			NameValuePair[] nameValuePairs,
			IWebMapRequestContext requestContext) throws IOException, DecoderException;

	/**
	 * This method creates a new PostMethod instance
	 * 
	 * @param requestXml  the content to be send within the request
	 * @param onlineResource  the resource to connect to
	 * @param nameValuePairs  the parameters to be send within the post request
	 */
	public abstract PostMethod createPostMethod(
			String requestXml, 
			String onlineResource,
			NameValuePair[] nameValuePairs,
			IWebMapRequestContext requestContext)
			throws IOException;

}
