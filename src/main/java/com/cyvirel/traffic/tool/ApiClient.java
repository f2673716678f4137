/*
 * Sends one SOAP request over HTTP with ksoap2 and returns the first property of the response body
 * as a string, or a fixed failure XML string when no usable body arrives.
 */
package com.cyvirel.traffic.tool;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ApiClient {
	public static String sendRequest(final String path, final String function, final SoapObject apiRequest) {
		// This default is returned whenever any later step throws, so callers always get an XML
		// string, here with errorNo 500.
		String response = "<result><success>false</success><errorNo>500</errorNo><errorMessage>服务器未响应</errorMessage></result>";
		try {  
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);  
            envelope.bodyOut = apiRequest;  
            envelope.dotNet = true;  
            envelope.setOutputSoapObject(apiRequest);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(path);  
            androidHttpTransport.debug = true;
            // A call that fails before a response is parsed leaves bodyIn unset, so the lines
            // below throw and the outer catch keeps the default result.
            try {
            	androidHttpTransport.call(function, envelope);
            } catch(Exception e) {
            	e.printStackTrace();
            }
            SoapObject soapObject=(SoapObject)envelope.bodyIn; 
            response = soapObject.getProperty(0).toString();
        } catch (Exception e) {  

        };  
        return response;
	}
}
