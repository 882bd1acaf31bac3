/*
 * Entry activity that reads the saved agree_rule flag and either goes straight on or shows the
 * dialog and waits on the EventBus for the user's answer. AppAgreeEvent leads to startMain,
 * AppFinishEvent closes the screen.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvanex.environment.App;
import com.syvanex.environment.dialog.TipDialog;
import com.syvanex.environment.event.AppAgreeEvent;
import com.syvanex.environment.event.AppFinishEvent;
import com.syvanex.environment.utils.SpUtil;

import de.greenrobot.event.EventBus;

/**
 * The app's start: the agreement (TipDialog) until it has been given, then the SDKs' set-up and
 * the main screen.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((boolean) SpUtil.getParam(this, "agree_rule", false)) {
            startMain();
            return;
        }
        // Registration happens only on the dialog path, since only then does this activity wait
        // for an answer.
        EventBus.getDefault().register(this);
        new TipDialog(this).show();
    }

    public void onEventMainThread(AppAgreeEvent event) {
        startMain();
    }

    public void onEventMainThread(AppFinishEvent event) {
        finish();
    }

    private void startMain() {
        // Default data is requested before MainActivity starts, and finish() takes the launcher
        // off the back stack so Back does not return to it.
        App.getDefaultData();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
