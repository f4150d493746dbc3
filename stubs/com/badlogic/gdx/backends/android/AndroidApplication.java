// Stand-in for the game engine's (libGDX) Android host, not the engine itself: an activity that
// sets the statics of b.f.a.Gdx, creates its ApplicationListener, renders it once a frame on the main
// looper, turns the content view's touches and keys into the input's fields and processor calls,
// and pauses, resumes and disposes it with the activity. It draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import b.f.a.Gdx;

import com.badlogic.gdx.ApplicationListener;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements SensorEventListener {
    public static final long FRAME_MILLIS = 16;

    public ApplicationListener listener;
    public AndroidGraphics graphics;
    public AndroidInput input;
    public View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> events = new ArrayList<>();
    private final Runnable frame = this::frame;
    private boolean running, paused;
    private long lastFrame;

    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        graphics = new AndroidGraphics(metrics.widthPixels, metrics.heightPixels);
        input = new AndroidInput((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        input.accelerometerAvailable = accelerometer() != null;
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.audio = new AndroidAudio();
        Gdx.input = input;
        Gdx.files = new AndroidFiles(getAssets());
        view = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                touch(event);
                return true;
            }
        };
        view.setFocusableInTouchMode(true);
        setContentView(view);
        view.requestFocus();
        // libGDX calls create and then resize on its render thread once the GL surface exists;
        // this stub calls both right here, on the caller's thread, before any frame is scheduled.
        listener.create();
        listener.resize(graphics.width, graphics.height);
    }

    /** Logs a message under a tag. */
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    private Sensor accelerometer() {
        return ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        graphics.deltaTime = (now - lastFrame) / 1000f;
        lastFrame = now;
        List<Runnable> pending;
        synchronized (input) {
            pending = new ArrayList<>(events);
            events.clear();
        }
        for (Runnable event : pending) {
            event.run();
        }
        listener.render();
        input.justTouched = false;
        if (running) {
            // libGDX renders continuously on its GL thread at the display's pace, while here each
            // frame is posted to the main looper 16 ms after the last one ends, so frames come
            // further apart.
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    private void queue(Runnable event) {
        synchronized (input) {
            events.add(event);
        }
    }

    private void touch(MotionEvent event) {
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        int x = (int) event.getX(index), y = (int) event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                queue(() -> {
                    input.touchX[pointer] = x;
                    input.touchY[pointer] = y;
                    input.justTouched = true;
                    if (input.processor != null) input.processor.touchDown(x, y, pointer, 0);
                });
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                queue(() -> {
                    input.touchX[pointer] = x;
                    input.touchY[pointer] = y;
                    if (input.processor != null) input.processor.touchUp(x, y, pointer, 0);
                });
                break;
            case MotionEvent.ACTION_MOVE:
                queue(() -> {
                    input.touchX[pointer] = x;
                    input.touchY[pointer] = y;
                    if (input.processor != null) input.processor.touchDragged(x, y, pointer);
                });
                break;
            default:
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (input == null) {
            return super.dispatchKeyEvent(event);
        }
        int keycode = event.getKeyCode();
        char character = (char) event.getUnicodeChar();
        queue(() -> {
            if (input.processor == null) return;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                input.processor.keyDown(keycode);
                if (character != 0) input.processor.keyTyped(character);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                input.processor.keyUp(keycode);
            }
        });
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        System.arraycopy(event.values, 0, input.accelerometerValues, 0, 3);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        if (input.accelerometerAvailable) {
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).registerListener(this, accelerometer(), SensorManager.SENSOR_DELAY_GAME);
        }
        if (paused) {
            listener.resume();
        }
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener == null) return;
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        running = false;
        paused = true;
        handler.removeCallbacks(frame);
        listener.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.dispose();
    }
}
