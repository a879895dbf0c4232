/*
 * Shows a title-less dialog with translated title, message and confirm texts; the confirm tap
 * dismisses it and starts TaskActivity. getInstance hands out one static instance, and the showing
 * flag, set in show(Activity) and cleared in onDismiss, makes repeat show calls do nothing while
 * the dialog is up.
 */
package com.velvilix.xxlc.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velvilix.util.ConfigCache;
import com.velvilix.util.IntentUtil;
import com.velvilix.xxlc.R;
import com.velvilix.xxlc.TaskActivity;

/**
 * 周周任务红包提示: a weekly-task bonus is waiting ("activebonus"); the button opens the weekly task
 * screen, where it is claimed. One shared instance, shown at most once at a time.
 */
public class TaskFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Created lazily on the first getInstance and never reset here, so every caller shares the
     * same object.
     */
    private static TaskFragment instance;
    boolean showing;

    public static TaskFragment getInstance() {
        if (instance == null) {
            instance = new TaskFragment();
        }
        return instance;
    }

    public void show(Activity activity) {
        if (!showing && activity != null) {
            showing = true;
            show(activity.getFragmentManager(), "task");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Reuses the kick-out dialog's layout; only its three texts differ.
        View rootView = inflater.inflate(R.layout.fragment_kickout, container);
        ((TextView) rootView.findViewById(R.id.title_text)).setText(ConfigCache.getInstance().translate("money_reward_task"));
        ((TextView) rootView.findViewById(R.id.message_text)).setText(ConfigCache.getInstance().translate("get_more_reward"));
        TextView confirmView = (TextView) rootView.findViewById(R.id.pReadText);
        confirmView.setText(ConfigCache.getInstance().translate("go_on"));
        confirmView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The activity is held in a local before dismiss, so the launch below keeps its context
        // once the dialog is gone.
        Activity activity = getActivity();
        dismiss();
        IntentUtil.startActivity(activity, TaskActivity.class);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing here covers every way the dialog closes (button, back key, outside tap), so the
        // next show call works again.
        showing = false;
    }
}
