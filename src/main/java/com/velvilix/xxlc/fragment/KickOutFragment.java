/*
 * Shows a single shared dialog that cannot be cancelled and tells the user the session was ended
 * elsewhere. The message key is chosen from a code: 2 selects login_overtime_other and other
 * values select alter_password_other. showKickOut records the code and shows the shared instance
 * only while the showing flag is false. onCreateView builds the view and hands the confirm tap to
 * KickOutLogoutClickListener.
 */
package com.velvilix.xxlc.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velvilix.cusview.StartAlignRunnable;
import com.velvilix.util.ColorCache;
import com.velvilix.util.ConfigCache;
import com.velvilix.util.Logger;
import com.velvilix.xxlc.R;

/**
 * 账户退出弹窗
 */
public class KickOutFragment extends DialogFragment {

    private View rootView;
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static KickOutFragment instance;
    /**
     * While true, showKickOut does nothing, so repeated kick-out calls open a single dialog.
     */
    boolean showing;

    public static KickOutFragment getInstance() {
        if (instance == null) {
            instance = new KickOutFragment();
        }
        return instance;
    }

    /**
     * On a later show, the view that already exists is retitled directly. Codes 1 and 2 set text
     * here, and any other code leaves the previous message.
     */
    public void showKickOut(final Activity activity, final int code) {
        if (!showing) {
            showing = true;
            kickCode = code;
            // messageView exists only after onCreateView has run. On the first show onCreateView
            // sets the text from the stored code.
            if (messageView != null) {

                switch (code) {
                    case 1:
                        messageView.setText(ConfigCache.getInstance().translate("alter_password_other"));
                        break;
                    case 2:
                        messageView.setText(ConfigCache.getInstance().translate("login_overtime_other"));
                        break;
                }

            }
            KickOutFragment.getInstance().show(activity.getFragmentManager(), "kickout");
        }
    }

    /**
     * Null until onCreateView has run.
     */
    TextView messageView;
    private TextView confirmView;
    private int kickCode;

    /**
     * 创建弹窗控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed and the window background made transparent before inflation.
        // setCancelable(false) leaves the confirm button as the only way to close the dialog.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setCancelable(false);
            rootView = inflater.inflate(R.layout.fragment_kickout, container);
            TextView tv = (TextView) rootView.findViewById(R.id.title_text);
            tv.setText(ConfigCache.getInstance().translate("dialog_prompt"));
            TextView rTv = (TextView) rootView.findViewById(R.id.pReadText);
            rTv.setText(ConfigCache.getInstance().translate("know"));
            messageView = (TextView) rootView.findViewById(R.id.message_text);
            messageView.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
            messageView.setText(ConfigCache.getInstance().translate(kickCode == 2 ? "login_overtime_other" : "alter_password_other"));
            // Posted to the view's queue, so it runs after this method has set the text.
            messageView.post(new StartAlignRunnable(messageView));
            confirmView = (TextView) rootView.findViewById(R.id.pReadText);
            confirmView.setTextColor(ColorCache.getInstance().parseColor("#3b3b3b"));
            confirmView.setText(ConfigCache.getInstance().translate("at_once_loging"));
            confirmView.setOnClickListener(new KickOutLogoutClickListener(this));
        } catch (Exception e) {
            // Any error is only logged, and whatever rootView holds is returned.
            Logger.error("KickOutFragment", "onCreateView has error:" + e.getMessage());
        }
        return rootView;
    }



}
