/*
 * Runs the driver query off the main thread. It builds a SOAP request from the ServiceUrls
 * namespace and method, then adds a key, the activity's driving number and its archive number. It
 * sends the request through ApiClient.sendRequest, stores the response text in the activity's
 * result, and posts returnRes to the activity's handler for display.
 */
package com.cyvirel.traffic.driver;

import org.ksoap2.serialization.SoapObject;

import com.cyvirel.traffic.model.ServiceUrls;
import com.cyvirel.traffic.tool.ApiClient;

class QueryRunnable implements Runnable
{
  final PecDrivNoDabhResultActivity activity;

  QueryRunnable(final PecDrivNoDabhResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    final String namespace = ServiceUrls.baseUrl;
    final String method = ServiceUrls.searchDrivingNoMethod;
    final String serviceUrl = ServiceUrls.trafficSearchServiceUrl;
    final String url = ServiceUrls.searchDrivingNoUrl;
    final SoapObject request = new SoapObject(namespace, method);
    request.addProperty("keyNo", "YOUR_CLIENT_KEY");
    request.addProperty("DrivingNo", this.activity.drivingNo);
    request.addProperty("DABH", this.activity.archiveNo);
    // Blocks this worker thread until the call returns, so the network call never holds up the
    // main thread.
    this.activity.result = ApiClient.sendRequest(serviceUrl, url, request);
    System.out.println(this.activity.result);
    // Posting instead of calling returnRes directly keeps all view updates on the main thread.
    this.activity.handler.post(this.activity.returnRes);
  }
}
