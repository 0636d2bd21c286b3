// Stand-in for Gota (net.alhazmy13.gota.GotaResponse)
package net.alhazmy13.gota;

import java.util.List;

/** Which of the requested permissions were granted and which denied. */
public class GotaResponse {
    private final List<String> granted, denied;

    public GotaResponse(List<String> granted, List<String> denied) {
        this.granted = granted;
        this.denied = denied;
    }

    public boolean isAllGranted() { return denied.isEmpty(); }
}
