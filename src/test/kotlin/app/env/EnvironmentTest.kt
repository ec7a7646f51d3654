/*
 * Checks Environment2.fromValue and toValue on an alias pair, on names with a numeric suffix and
 * on unknown input.
 */
package app.env

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** The environment choice that points the app at a backend: names, aliases and the fallback. */
@RunWith(HostRunner::class)
class EnvironmentTest {
    @Test fun aliasesAndFallback() {
        assertEquals(Environment2.UAT1, Environment2.fromValue("debug"))
        assertEquals(Environment2.UAT1, Environment2.fromValue("uat1"))
        assertEquals("uat1", Environment2.toValue(Environment2.UAT1))
        // Matching is not exact: uat47 maps to DEV and stage8 to STG, while empty or unknown text
        // falls back to STG.
        assertEquals(Environment2.DEV, Environment2.fromValue("uat47"))
        assertEquals(Environment2.STG, Environment2.fromValue("stage8"))
        assertEquals(Environment2.STG, Environment2.fromValue(""))
        assertEquals(Environment2.STG, Environment2.fromValue("nonsense"))
    }
}
