package com.velvilix.xxlc;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.jungly.gridpasswordview.GridPasswordView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class ProbeH10Test {
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.wares_name);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "(no dialog)";
        StringBuilder b = new StringBuilder(); collect(d.getWindow().getDecorView(), b); return b.toString();
    }
    static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { T t = find(((ViewGroup) v).getChildAt(i), c); if (t != null) return t; }
        return null;
    }
    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver.backend();
        String phone = AppDriver.newPhone();
        AppDriver.openInvestorAccount(phone, "abc123", "135790", 2000000);
        AppDriver app = new AppDriver();
        TabHostAct home = app.startApp();
        app.logIn(phone, "abc123").findViewById(R.id.rl_right).performClick();
        app.runUntil(TabHostAct.class, 3000);
        app.run(2000);
        System.out.println("SCREEN1\n" + app.screenText());
        app.screenshot("h10-shelf");
        ListView car = home.findViewById(R.id.slstview_car_p);
        System.out.println("CAR rows " + car.getChildCount());
        row(car, "车易贷-201601期").findViewById(R.id.status).performClick();
        app.run(3000);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        app.screenshot("h10-invest");
        ((TextView) app.top().findViewById(R.id.amountEdit)).setText("300");
        app.top().findViewById(R.id.confirmInvesment).performClick();
        app.run(3000);
        System.out.println("DIALOG " + dialogText());
        GridPasswordView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridPasswordView.class);
        grid.getImeView().setText("135790");
        app.run(3000);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        app.screenshot("h10-success");
        System.out.println("DIALOG2 " + dialogText());
        app.run(3000);
        System.out.println("DIALOG3 " + dialogText());
        app.top().findViewById(R.id.completed).performClick();
        app.run(2000);
        System.out.println("TOP " + app.top() + "\n" + app.screenText());
        System.out.println("REMAIN " + ((com.velvilix.bean.FinanceBean) ((android.widget.HeaderViewListAdapter) car.getAdapter()).getItem(2)).getRemain());
    }
}
