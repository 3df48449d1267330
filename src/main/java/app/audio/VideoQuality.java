/*
 * Capture presets of width, height, frames per second and bitrate; SUPER_LOW keeps LOW's 320x240
 * size but uses 10 fps and a lower bitrate.
 */
package app.audio;

public enum VideoQuality {
    HD(1280, 720, 15, 1280000L),
    MEDIUM(720, 480, 15, 640000L),
    LOW(320, 240, 15, 256000L),
    SUPER_LOW(320, 240, 10, 192000L);

    public final int width;
    public final int height;
    public final int frameRate;
    public final long bitrate;

    private VideoQuality(int width, int height, int frameRate, long bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }
}
