/*
 * Builds and shows a new bottom sheet each time show is called, with one WheelView fed by the
 * caller's adapter. The outcome comes back through OnPickListener. Confirm reports the wheel's
 * current row, while the cancel button and any other cancel of the dialog, such as the back key,
 * end in onCancel.
 */
package mall.zgtc.com.smp.view.pick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import mall.zgtc.com.smp.R;

/**
 * The bottom dialog of {@link CityPicker} and the station picker: a title, one wheel, cancel and
 * confirm.
 */
public class WheelDialog {

    public interface OnPickListener {
        /** The row chosen; not called when the wheel is empty (its data has not arrived yet). */
        void onPick(int index);

        void onCancel();
    }

    public static void show(Context context, String title, int visibleItems, boolean cyclic,
                            final ArrayWheelAdapter<?> adapter, final OnPickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ActionAnimDialogStyle);
        // The view is inflated without a parent; the dialog's window sets its size just below.
        View view = LayoutInflater.from(context).inflate(R.layout.picker_wheel, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // This is set after setContentView so that the window spans the screen width and is only
        // as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ((TextView) view.findViewById(R.id.picker_title)).setText(title);
        final WheelView wheelView = view.findViewById(R.id.picker_wheel);
        wheelView.setVisibleItems(visibleItems);
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(cyclic);

        view.findViewById(R.id.picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing rather than cancelling keeps onCancel from firing on confirm.
                dialog.dismiss();
                // The index is a row of the adapter, which the caller maps back to its own list.
                if (adapter.getItemsCount() > 0) {
                    listener.onPick(wheelView.getCurrentItem());
                }
            }
        });
        view.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs the OnCancelListener below, so this button and the back key share
                // one path to onCancel.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.onCancel();
            }
        });
        dialog.show();
    }
}
