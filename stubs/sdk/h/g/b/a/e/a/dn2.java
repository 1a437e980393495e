// Stand-in for the Google Mobile Ads SDK's obfuscated classes that InterAdGG and OpAdGG call
// (not to be had here): their names kept, only the members called.
package h.g.b.a.e.a;

import java.util.HashSet;
import java.util.Set;

/** A request builder; d holds the test devices. */
public final class dn2 {
    public final Set<String> d = new HashSet<>();
}
