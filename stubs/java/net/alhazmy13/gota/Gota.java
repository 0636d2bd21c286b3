// Stand-in for Gota (net.alhazmy13.gota.Gota), a runtime-permission helper
package net.alhazmy13.gota;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks for the permissions not yet granted through a headless fragment and reports the answer. */
public final class Gota {
    private Gota() { }

    public interface OnRequestPermissionsBack { void onRequestBack(int requestCode, GotaResponse response); }

    public static class Builder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private int requestId;
        private OnRequestPermissionsBack listener;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder withPermissions(String... permissions) { this.permissions = permissions; return this; }
        public Builder requestId(int requestId) { this.requestId = requestId; return this; }
        public Builder setListener(OnRequestPermissionsBack listener) { this.listener = listener; return this; }

        /** Already granted: answers at once. Otherwise the system asks and the answer comes back later. */
        public void check() {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
            if (denied.isEmpty()) {
                if (listener != null) listener.onRequestBack(requestId, new GotaResponse(Arrays.asList(permissions), new ArrayList<String>()));
                return;
            }
            PermissionFragment f = new PermissionFragment();
            f.listener = listener;
            f.requestId = requestId;
            f.permissions = permissions;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "gota_" + requestId).commitNowAllowingStateLoss();
            f.requestPermissions(denied.toArray(new String[0]), requestId);
        }
    }

    /** Receives the permission answer for its activity, reports it and removes itself. */
    public static class PermissionFragment extends Fragment {
        OnRequestPermissionsBack listener;
        int requestId;
        String[] permissions;

        @Override public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : permissions) (ContextCompat.checkSelfPermission(getActivity(), p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
            for (int i = 0; i < perms.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && denied.remove(perms[i])) granted.add(perms[i]);
            }
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) listener.onRequestBack(requestId, new GotaResponse(granted, denied));
        }
    }
}
