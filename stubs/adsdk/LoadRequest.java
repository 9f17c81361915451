/*
 * Stand-in for the ads SDK's request base class (adsdk.LoadRequest is its renamed part): the data
 * that a load hands to the loader.
 */
package adsdk;

import android.os.Bundle;

public class LoadRequest {
    private final Bundle requestData = new Bundle();

    public Bundle getRequestData() {
        return requestData;
    }
}
