/*
 * Holds one offline license in three final strings that the constructor sets once.
 * OfflineKeyListener receives these in arrays.
 */
package com.ralronia.aegis.player.exoplayer.model;

/**
 * The offline license of one downloaded media: its key set id (Base64) and the license URL it was
 * obtained from (used to release it).
 */
public final class OfflineKey {
    public final String mediaId;
    public final String keySetId;
    public final String licenseUrl;

    public OfflineKey(String mediaId, String keySetId, String licenseUrl) {
        this.mediaId = mediaId;
        this.keySetId = keySetId;
        this.licenseUrl = licenseUrl;
    }
}
