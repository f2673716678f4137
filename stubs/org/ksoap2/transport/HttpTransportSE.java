// Stand-in for ksoap2's HttpTransportSE: POSTs the envelope's request to the endpoint URL with
// the SOAPAction header and hands the reply to the envelope.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	/**
	 * Ignored here; in ksoap2, debug makes call keep requestDump and responseDump.
	 */
	public boolean debug;
	final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] request = envelope.createRequestData();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(60000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setFixedLengthStreamingMode(request.length);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(request);
		}
		if (connection.getResponseCode() >= 400) {
			throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
		}
		try (InputStream in = connection.getInputStream()) {
			envelope.parseBody(in);
		} finally {
			connection.disconnect();
		}
	}
}
