// Stand-in for the obfuscated SOAP request class the app calls a.a.a.h: a ksoap2 SoapObject whose
// b(name, value) adds a property.
package a.a.a;

import org.ksoap2.serialization.SoapObject;

public class h extends SoapObject {
	public h(String namespace, String name) {
		super(namespace, name);
	}

	public h b(String name, Object value) {
		addProperty(name, value);
		return this;
	}
}
