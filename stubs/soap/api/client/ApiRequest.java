// Stand-in for a SOAP request class under the name its callers use: a ksoap2 SoapObject (its
// callers use the inherited addProperty).
package soap.api.client;

import org.ksoap2.serialization.SoapObject;

public class ApiRequest extends SoapObject {
	public ApiRequest(String namespace, String name) {
		super(namespace, name);
	}
}
