/*
 * Checks that values passed through chained calls on f.a come back from the matching getters of
 * the built f. It also checks that a builder with no calls yields fixed defaults: true twice,
 * false four times, zero four times and null for eleven getters.
 */
package com.ss.android.a.a.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class DownloadModelTest {

    @Test
    public void settersReachTheirGetters() {
        // The same name a is overloaded by argument type, a(String) and a(boolean), and the final
        // call with no arguments builds the model.
        f model = new f.a().a("package").a(false).b(false).b("name").c(true).d(true).a();
        assertEquals(Arrays.asList("package", false, false, "name", true, true),
                Arrays.asList(model.a(), model.g(), model.h(), model.j(), model.k(), model.u()));
    }

    @Test
    public void unsetValuesKeepTheirDefaults() {
        f model = new f.a().a();
        assertEquals(Arrays.asList(true, true, false, false, false, false, 0L, 0L, 0, 0),
                Arrays.asList(model.g(), model.h(), model.i(), model.k(), model.n(), model.u(),
                        model.b(), model.c(), model.l(), model.t()));
        // nCopies(11, null) lines up with the eleven getters listed, all of which must still be
        // null.
        assertEquals(Collections.nCopies(11, null), Arrays.asList(model.a(), model.d(), model.e(),
                model.f(), model.j(), model.m(), model.o(), model.p(), model.q(), model.r(), model.s()));
    }
}
