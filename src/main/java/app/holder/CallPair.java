/*
 * Immutable pairing of an HTTP request with its response, kept together in two final public
 * fields.
 */
package app.holder;

import app.net.http.HttpRequest;
import app.net.http.HttpResponse;

public final class CallPair {

	public final HttpRequest request;
	public final HttpResponse response;

	public CallPair(HttpRequest request, HttpResponse response) {
		this.request = request;
		this.response = response;
	}

}
