/*
 * Streams a CanvasView's drawing as a WebRTC video source. A Timer calls captureFrame at the
 * current rate. Each call renders the view, scales it so its shorter side is 1080 pixels, converts
 * it to NV21 through CanvasState.toNv21 and passes the frame to the observer saved by initialize,
 * so initialize must run before startCapture. Changes reset an idle counter. After more than 20
 * idle renders the cached bytes are resent at 2 fps until a movement callback raises the rate to
 * 20.
 */
package app.audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.jalvetor.tmvaas.ui.customView.canvasview.CanvasView;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.webrtc.CapturerObserver;
import org.webrtc.NV21Buffer;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class CanvasCapturer implements VideoCapturer {

    /**
     * Replaced on each start or rate change and set to null by stopCapture; only the synchronized
     * methods swap it.
     */
    public Timer timer = null;

    public float frameRate = 0f;

    public CapturerObserver observer;

    public TimerTask captureTask = new TimerTask() {
        @Override
        public void run() {
            captureFrame();
        }
    };

    /**
     * Runs on the timer thread and emits nothing while the view has zero width or height. A change
     * (drawing, movement, or no frame yet) renders fresh and resets the idle count. The next 21
     * idle ticks still re-render, and after that the cached bytes are resent.
     */
    public void captureFrame() {
        CanvasState canvasState = (CanvasState) state;
        VideoFrame videoFrame = null;
        if (canvasState.canvasView.getHeight() != 0 && canvasState.canvasView.getWidth() != 0) {
            // VideoFrame wants nanoseconds, so the elapsed-realtime milliseconds are converted.
            long capture_time_ns = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            if (canvasState.canvasView.isDrawing || canvasState.canvasView.movementDetected.getValue() || canvasState.nv21Data == null) {
                canvasState.frameCount = 0;
                // Clears the flag so the next tick counts as idle unless movement is posted again;
                // postValue applies it later on the main thread.
                canvasState.canvasView.movementDetected.postValue(false);
                // Keeps the view's aspect ratio with the shorter side at 1080: a 500x1000 view
                // gives 1080x2160, and a 1000x500 view gives 2160x1080.
                int width = 1080;
                int height = 1080;
                if (canvasState.canvasView.getWidth() < canvasState.canvasView.getHeight()) {
                    float ratio_bitmap = (float) canvasState.canvasView.getHeight() / canvasState.canvasView.getWidth();
                    height = (int) (((float) width) * ratio_bitmap);
                } else {
                    float ratio_bitmap = (float) canvasState.canvasView.getWidth() / canvasState.canvasView.getHeight();
                    width = (int) (((float) height) * ratio_bitmap);
                }

                Bitmap b = Bitmap.createBitmap(canvasState.canvasView.getWidth(), canvasState.canvasView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                canvasState.canvasView.draw(c);

                canvasState.scaledBitmap = Bitmap.createScaledBitmap(b, width, height, false);
                canvasState.width = canvasState.scaledBitmap.getWidth();
                canvasState.height = canvasState.scaledBitmap.getHeight();

                ByteBuffer buffer = ByteBuffer.allocate(canvasState.scaledBitmap.getByteCount());
                canvasState.scaledBitmap.copyPixelsToBuffer(buffer);

                canvasState.nv21Data = canvasState.toNv21(canvasState.scaledBitmap.getWidth(), canvasState.scaledBitmap.getHeight(), canvasState.scaledBitmap);

                // The byte array stays in CanvasState so idle frames can resend it; rotation is 0.
                videoFrame = new VideoFrame(new NV21Buffer(canvasState.nv21Data, canvasState.width, canvasState.height, null), 0, capture_time_ns);
            } else {
                if (canvasState.frameCount > 20) {
                    // setFrameRate replaces this timer from the timer's own thread and does
                    // nothing once the rate is already 2.
                    CanvasCapturer.this.setFrameRate(2);
                    videoFrame = new VideoFrame(new NV21Buffer(canvasState.nv21Data, canvasState.width, canvasState.height, null), 0, capture_time_ns);
                } else {
                    int width = 1080;
                    int height = 1080;
                    if (canvasState.canvasView.getWidth() < canvasState.canvasView.getHeight()) {
                        float ratio_bitmap = (float) canvasState.canvasView.getHeight() / canvasState.canvasView.getWidth();
                        height = (int) (((float) width) * ratio_bitmap);
                    } else {
                        float ratio_bitmap = (float) canvasState.canvasView.getWidth() / canvasState.canvasView.getHeight();
                        width = (int) (((float) height) * ratio_bitmap);
                    }

                    Bitmap b = Bitmap.createBitmap(canvasState.canvasView.getWidth(), canvasState.canvasView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(b);
                    canvasState.canvasView.draw(c);

                    canvasState.scaledBitmap = Bitmap.createScaledBitmap(b, width, height, false);
                    canvasState.width = canvasState.scaledBitmap.getWidth();
                    canvasState.height = canvasState.scaledBitmap.getHeight();

                    ByteBuffer buffer = ByteBuffer.allocate(canvasState.scaledBitmap.getByteCount());
                    canvasState.scaledBitmap.copyPixelsToBuffer(buffer);

                    canvasState.nv21Data = canvasState.toNv21(canvasState.scaledBitmap.getWidth(), canvasState.scaledBitmap.getHeight(), canvasState.scaledBitmap);

                    canvasState.frameCount++;
                    videoFrame = new VideoFrame(new NV21Buffer(canvasState.nv21Data, canvasState.width, canvasState.height, null), 0, capture_time_ns);
                }
            }
        }
        if (videoFrame == null) {
            return;
        }
        // Release drops this method's reference after delivery; an observer that keeps the frame
        // must retain it.
        observer.onFrameCaptured(videoFrame);
        videoFrame.release();
    }
    public final CaptureState state;

    public CanvasCapturer(CanvasView canvas, Fragment fragment) {
        // CanvasState observes the fragment's view lifecycle, so the fragment must already have a
        // view when this runs.
        this.state = new CanvasState(canvas, fragment);
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        this.frameRate = framerate;
        // a TimerTask can be scheduled only once, so every start gets a new one
        captureTask = new TimerTask() {
            @Override
            public void run() {
                captureFrame();
            }
        };
        timer.schedule(captureTask, 0, 1000 / framerate);
    }

    /**
     * The period is computed in float, so 2 fps gives 500 ms and 20 fps gives 50 ms; the new timer
     * fires at once.
     */
    public synchronized void setFrameRate(float framerate) {
        // state is null until the CanvasState constructor returns, so a movement callback that
        // arrives during registration is ignored.
        if (state == null) return;
        if (this.frameRate != framerate) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            timer = new Timer();
            captureTask = new TimerTask() {
                @Override
                public void run() {
                    captureFrame();
                }
            };
            timer.schedule(captureTask, 0, (long) (1000 / framerate));
            this.frameRate = framerate;
        }
    }

    @Override
    public synchronized void stopCapture() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public interface CaptureState {
    }

    /**
     * Non-static so its observer can call setFrameRate and read the outer state field.
     */
    public class CanvasState implements CaptureState {

        public CanvasView canvasView = null;

        public int width = 0;
        public int height = 0;

        public Bitmap scaledBitmap = null;

        /**
         * Null until the first render, which sends captureFrame down the rendering path.
         */
        public byte[] nv21Data = null;

        public int frameCount = 0;

        public CanvasState(CanvasView canvasView, Fragment fragment) {
            this.canvasView = canvasView;
            // Only true values act, raising capture to 20 fps; the drop back to 2 fps happens in
            // captureFrame.
            canvasView.movementDetected.observe(fragment.getViewLifecycleOwner(), isMovementDetected -> {
                if (state == null) return;
                if (isMovementDetected) {
                    setFrameRate(20);
                }
            });
        }

        /**
         * Builds NV21: a width*height Y plane, then one V,U byte pair for each 2x2 block, taken
         * from its top-left pixel, for width*height*3/2 bytes in all; alpha is ignored. White
         * (255,255,255) gives y = (56228 >> 8) + 16 = 235 and u = v = 128.
         */
        public byte[] toNv21(int width, int height, Bitmap bitmap) {
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);

            byte[] yuv = new byte[width * height * 3 / 2];
            int y_index = 0;
            int uv_index = width * height;

            int r, g, b, y, u, v;
            int index = 0;
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {

                    r = (argb[index] & 0xff0000) >> 16;
                    g = (argb[index] & 0xff00) >> 8;
                    b = (argb[index] & 0xff) >> 0;
                    y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                    u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;

                    // Clamps to 0..255 before the byte cast, which would otherwise wrap.
                    yuv[y_index++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));
                    if (j % 2 == 0 && i % 2 == 0 && uv_index < yuv.length) {
                        yuv[uv_index++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
                        yuv[uv_index++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));
                    }
                    index++;
                }
            }
            // Recycles the given bitmap, so scaledBitmap cannot be used after this returns.
            bitmap.recycle();
            return yuv;
        }
    }
}
