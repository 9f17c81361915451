/*
 * Stand-in for the ads client's settings (adclient.ClientSettings is its renamed part): a flag
 * reads as the value it holds.
 */
package adclient;

import com.google.android.gms.internal.ads.st;

public final class ClientSettings {
    private static final ClientSettings FLAGS = new ClientSettings();

    private ClientSettings() {
    }

    public static ClientSettings getFlags() {
        return FLAGS;
    }

    /** The flag's value. */
    public Object a(st flag) {
        return flag.e();
    }
}
