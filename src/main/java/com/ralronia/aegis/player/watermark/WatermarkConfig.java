package com.ralronia.aegis.player.watermark;

/**
 * Configuration for a watermark to be displayed.
 */
public class WatermarkConfig {

    final String text;
    final int color;
    final int alpha;
    final int sizeDp;
    final int showMs, hideMs;
    /**
     * Constructs a WatermarkConfig instance.
     *
     * @param text watermark text
     * @param color color for text
     * @param alpha opacity for text. Values closer to 0 are more transparent
     * @param sizeDp size of text in dp units
     * @param showMs Amount of time text remains visible, in milliseconds
     * @param hideMs Amount of time text remains hidden, in milliseconds. 0 indicates no-hide
     */
    public WatermarkConfig(String text, int color, double alpha,
                           int sizeDp, int showMs, int hideMs
    ) {
        this.text = text;
        this.color = color;
        // Alpha is a fraction from 0 to 1 scaled to 0..255; e.g. 0.5 becomes 127. Anything outside
        // that range, including NaN, becomes fully opaque.
        if (alpha>=0f && alpha<=1f) {
            this.alpha = (int) (alpha * 0xff);
        } else {
            this.alpha = 0xff;
        }
        this.sizeDp = sizeDp;
        this.showMs = showMs;
        this.hideMs = hideMs;
    }

}
