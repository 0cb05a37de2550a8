/*
 * Shared check for these tests: the intent must be a VIEW action whose data URI has the expected
 * app id as its id query parameter.
 */
package galsavio.ganesh_3d_rotate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

/** Reads back a started store link. */
final class StorePage {
    private StorePage() {
    }

    static void assertOpens(String appId, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(appId, started.getData().getQueryParameter("id"));
    }
}
