// Stand-in for the GDT ad SDK: the sizes a banner can have.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
