// Stand-in for a SOAP request class under the name its callers use: a ksoap2 SoapObject whose
// put adds a property.
package api.client.request;

import org.ksoap2.serialization.SoapObject;

public class ApiRequest extends SoapObject {
	public ApiRequest(String namespace, String name) {
		super(namespace, name);
	}

	public ApiRequest put(String name, Object value) {
		addProperty(name, value);
		return this;
	}
}
