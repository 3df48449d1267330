/*
 * A one-method callback that hands OfflineKey values to the code that registered it.
 */
package com.ralronia.aegis.player.exoplayer;

import com.ralronia.aegis.player.exoplayer.model.OfflineKey;

/**
 * Receives the offline license keys of offline media once it has loaded.
 */
public interface OfflineKeyListener {
    void onOfflineKeys(OfflineKey[] keys);
}
