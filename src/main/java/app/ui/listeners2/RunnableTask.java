/*
 * Dismisses a BaseActivity's no-internet snackbar from any thread: kind 0 only posts a kind 1 task
 * for the same activity to the UI thread, and kind 1 does the dismissal there.
 */
package app.ui.listeners2;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.ixratix.mit.ui.activities.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableTask implements Runnable {

    public final int kind;
    public final BaseActivity target;

    public RunnableTask(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0:
                BaseActivity baseActivity = target;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // runOnUiThread runs the task at once when called on the UI thread and queues it
                // otherwise.
                baseActivity
                        .runOnUiThread(new RunnableTask(baseActivity, 1));
                break;

            default:
                BaseActivity baseActivity2 = target;

                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                BaseTransientBottomBar baseTransientBottomBar =
                        baseActivity2.noInternetSnackBar;
                // A snackbar that was never assigned throws UninitializedPropertyAccessException
                // instead of being skipped.
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("noInternetSnackBar");
                    throw null;
                }
                break;
        }
    }
}
