/*
 * Builds Apache HttpClient objects for web map requests: a client using the provider's current
 * proxy, GET methods whose URL query is merged with extra parameters, and POST methods carrying an
 * XML body. For GET, the URL's query is decoded into a map keyed by upper-cased name, and the
 * given parameters are then laid over it, so given values win on name clashes that differ only in
 * case.
 */
package de.gallanix.gis.gisterm.connection.http;

import de.gallanix.cadenza.core.properties.IProxy;
import de.gallanix.cadenza.http.HttpUtilities;
import de.gallanix.cadenza.http.IProxyProvider;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.Range;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

public class HttpConnectionFactory implements IHttpConnectionFactory {

	/**
	 * Asked for its proxy on every createHttpClient call, so a proxy change reaches clients
	 * created afterwards.
	 */
	private final IProxyProvider proxyProvider;

	public HttpConnectionFactory(IProxyProvider proxyProvider) {
		Ensure.ensureArgumentNotNull(proxyProvider);
		this.proxyProvider = proxyProvider;
	}

	@Override
	public HttpClient createHttpClient() {
		IProxy proxy = proxyProvider.getProxy();
		return HttpUtilities.createHttpClient(proxy);
	}

	@Override
	public GetMethod createGetMethod(String onlineResource, NameValuePair[] queryParameters, IWebMapRequestContext context) throws DecoderException {
		GetMethod method = new GetMethod(onlineResource);
		String queryString = method.getQueryString();
		// Parameters already in the URL are kept, and a given parameter replaces one with the same
		// key. Keys are upper-cased, so a given "LAYERS" replaces a URL "layers".
		Map<String, NameValuePair> fullParameters = parseQueryString(queryString);
		for (NameValuePair parameter : queryParameters) {
			fullParameters.put(parameter.getName().toUpperCase(), parameter);
		}
		// The order of the resulting query follows the HashMap, not the URL or array order.
		method.setQueryString(fullParameters.values().toArray(new NameValuePair[fullParameters.size()]));
		return method;
	}

	private Map<String, NameValuePair> parseQueryString(String queryString) throws DecoderException {
		Map<String, NameValuePair> pairs = new HashMap<String, NameValuePair>();
		// A URL without a query yields an empty map, so only the given parameters are sent.
		if (queryString == null) {
			return pairs;
		}
		URLCodec codec = new URLCodec("UTF-8");
		String[] parameters = queryString.split("&");
		for (String parameter : parameters) {
			String[] nameAndValue = parameter.split("=");
			// Each piece must hold a name and at most one value: "a=b=c" splits into three parts
			// and fails here, and a malformed escape makes decode throw DecoderException.
			Ensure.ensureTrue("could not parse parameter '" + parameter + "'", new Range(1, 2).contains(nameAndValue.length));
			String name = codec.decode(nameAndValue[0]).toUpperCase();
			String value = ""; //$NON-NLS-1$
			if (nameAndValue.length > 1) {
				value = codec.decode(nameAndValue[1]);
			}
			// A name repeated in the URL, in any case, keeps only its last value.
			pairs.put(name, new NameValuePair(name, value));
		}
		return pairs;
	}

	@Override
	public PostMethod createPostMethod(String requestXml, String onlineResource, NameValuePair[] queryParameters, IWebMapRequestContext context) {
		PostMethod method = new PostMethod(onlineResource);
		// Parameters are optional for POST; null skips setting a query.
		if (queryParameters != null) {
			method.setQueryString(queryParameters);
		}
		method.setRequestEntity(new StringRequestEntity(requestXml));
		return method;
	}
}
