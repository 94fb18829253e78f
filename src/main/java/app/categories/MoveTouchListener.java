package app.categories;

import android.view.MotionEvent;
import android.view.View;

import com.ixratix.mit.ui.main_screens.ArticleDetailsActivity;

public final class MoveTouchListener implements View.OnTouchListener {
    public static final MoveTouchListener INSTANCE = new MoveTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Drag events are consumed so the view ignores them, while all other events pass through.
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }
}
