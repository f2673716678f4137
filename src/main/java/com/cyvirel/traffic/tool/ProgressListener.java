/*
 * Receives a progress value; each adapter's listener stores it and refreshes its list.
 */
package com.cyvirel.traffic.tool;

public  interface ProgressListener {
        
        public  void onProgress(int progress);
}
