/*
 * Immutable value implementing c, filled by the nested builder a and read through single-letter
 * getters. Getters b, c, a, d, e, f, g, h and i return the fields with the same letters. Getters
 * j, k, l, m, p and u return fields l, o, p, q, n and r. Getters n, o, q, r, s and t return fixed
 * false, null or 0. The builder has setters only for its c, g, h, l, o and r, so every other field
 * keeps its builder default.
 */
package com.ss.android.a.a.b;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Built only through its builder a; every field is set once in the private constructor.
 */
public class f implements c {
    private long b;
    private long c;
    private String a;
    private String d;
    private String e;
    private Map<String, String> f;
    private boolean g;
    private boolean h;
    private boolean i;
    private boolean j;
    private boolean k;
    private String l;
    private String m;
    private String n;
    private boolean o;
    private int p;
    private String q;
    private boolean r;

    /**
     * Builder fields are renamed on copy: builder a goes into b, builder b into c and builder c
     * into a, while the rest keep their letter.
     */
    private f(a builder) {
        b = builder.a;
        c = builder.b;
        a = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.l;
        m = builder.m;
        n = builder.n;
        o = builder.o;
        p = builder.p;
        q = builder.q;
        r = builder.r;
    }

    @Override
    public long b() {
        return b;
    }

    @Override
    public long c() {
        return c;
    }

    @Override
    public String a() {
        // Returns the string set with builder method a(String), because the constructor stores
        // builder.c here.
        return a;
    }

    @Override
    public String d() {
        return d;
    }

    @Override
    public String e() {
        return e;
    }

    @Override
    public Map<String, String> f() {
        return f;
    }

    @Override
    public boolean g() {
        return g;
    }

    @Override
    public boolean h() {
        return h;
    }

    @Override
    public boolean i() {
        return i;
    }

    @Override
    public String j() {
        // Returns field l, which is the value from builder method b(String).
        return l;
    }

    @Override
    public boolean k() {
        return o;
    }

    @Override
    public int l() {
        return p;
    }

    @Override
    public String m() {
        return q;
    }

    @Override
    public boolean n() {
        return false;
    }

    @Override
    public String o() {
        return null;
    }

    @Override
    public String p() {
        return n;
    }

    @Override
    public com.ss.android.a.a.c.b q() {
        return null;
    }

    @Override
    public List<String> r() {
        return null;
    }

    @Override
    public JSONObject s() {
        return null;
    }

    @Override
    public int t() {
        return 0;
    }

    @Override
    public boolean u() {
        return r;
    }

    public static class a {
        /**
         * Fields map to f through the constructor, not by letter: a, b and c land in f's b, c and
         * a.
         */
        private long a;
        private long b;
        private String c;
        private String d;
        private String e;
        private Map<String, String> f;
        private String l;
        private String m;
        private String n;
        private boolean o;
        private int p;
        private String q;
        private boolean r;
        /**
         * These defaults carry into f when no setter is called. Only g and h have setters here, so
         * every instance gets false for i and true for j and k.
         */
        private boolean g = true;
        private boolean h = true;
        private boolean i = false;
        private boolean j = true;
        private boolean k = true;

        public a a(String c) {
            this.c = c;
            return this;
        }

        public a a(boolean g) {
            this.g = g;
            return this;
        }

        public a b(boolean h) {
            this.h = h;
            return this;
        }

        public a b(String l) {
            this.l = l;
            return this;
        }

        public a c(boolean o) {
            this.o = o;
            return this;
        }

        public a d(boolean r) {
            this.r = r;
            return this;
        }

        /**
         * Copies the builder's current values into a new f at this call.
         */
        public f a() {
            return new f(this);
        }
    }
}
