package games.framework.input;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the touches and keys that reach the view on the UI thread for the screens to read on
 * the GL thread.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {
    final List<TouchEvent> pending = new ArrayList<>();
    final List<TouchEvent> touchEvents = new ArrayList<>();
    final List<KeyEvent> keyEvents = new ArrayList<>();
    boolean touchesRead;

    public Input(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int index = event.getActionIndex();
        TouchEvent touch = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touch.type = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                touch.type = 2;
                break;
            default:
                touch.type = 1;
        }
        touch.x = (int) event.getX(index);
        touch.y = (int) event.getY(index);
        pending.add(touch);
        return true;
    }

    /**
     * Keys are gathered but not taken, so the activity still sees them.
     */
    @Override
    public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
        keyEvents.add(event);
        return false;
    }

    /**
     * Takes in the touches that reached the view since the last update. The ones already read by
     * getTouchEvents are dropped first, so a second update in one frame loses nothing.
     */
    public synchronized void update() {
        if (touchesRead) {
            touchEvents.clear();
            touchesRead = false;
        }
        touchEvents.addAll(pending);
        pending.clear();
    }

    public List<TouchEvent> getTouchEvents() {
        touchesRead = true;
        return touchEvents;
    }

    /**
     * The keys that reached the view since the last call.
     */
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = new ArrayList<>(keyEvents);
        keyEvents.clear();
        return events;
    }
}
