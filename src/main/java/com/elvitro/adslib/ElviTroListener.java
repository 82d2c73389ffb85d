/*
 * Result of ElviTroTool.init, delivered on the main thread after the config fetch.
 */
package com.elvitro.adslib;

public interface ElviTroListener {
    void onSuccess();

    void onFail(MosError error);
}
