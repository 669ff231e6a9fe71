// Stands for the state behind com.google.android.gms.ads.AdRequest.Builder (R8 name; d: test-device ids, b: network
// extras by adapter class name).
package y2;

import android.os.Bundle;

import java.util.HashSet;

public final class c2_2 {
    public final HashSet<String> d = new HashSet<>();
    public final Bundle b = new Bundle();
}
