// Stand-in for the TT ad SDK: an empty type that the download model's q() returns.
package com.ss.android.a.a.c;

public interface b {
}
