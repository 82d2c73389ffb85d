// Stand-in for the TT ad SDK: the download-model interface (read-only getters) that
// com.ss.android.a.a.b.f implements.
package com.ss.android.a.a.b;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface c {
    long b();

    long c();

    String a();

    String d();

    String e();

    Map<String, String> f();

    boolean g();

    boolean h();

    boolean i();

    String j();

    boolean k();

    int l();

    String m();

    boolean n();

    String o();

    String p();

    com.ss.android.a.a.c.b q();

    List<String> r();

    JSONObject s();

    int t();

    boolean u();
}
