// Stand-in for com.shizhefei.fragment.LazyFragment (LuckyJayce's ViewPagerIndicator, not on Maven Central;
// obfuscated in the app as b(Bundle), g(), a(View), a_(int) and the field a_3). A support Fragment that
// builds its content (onCreateViewLazy) only once it is visible to the user, inside a frame made at once.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    protected LayoutInflater inflater;
    private FrameLayout root;
    private View contentView;
    private Bundle savedState;
    private boolean created;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint())
            createLazy();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null && !created)
            createLazy();
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created)
            onDestroyViewLazy();
        created = false;
        root = null;
        contentView = null;
    }

    public void setContentView(View view) {
        root.removeAllViews();
        root.addView(view);
        contentView = view;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
